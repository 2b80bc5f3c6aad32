/*
 * Drives the app from launch through sign-in and then checks the customer's profile, opt-in and
 * consent screens against the shared test server. Each test configures the server, signs in a new
 * customer with signedIn and navigates by visible labels through AppDriver. It then asserts both
 * what the screens show and what the server stored or received. The helpers locate fragments, rows
 * and fields by walking the view and fragment trees, and they poll with idleUntil until
 * asynchronous loads finish. The server is shared across tests, so finish resets the config flags
 * that tests switch on.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.ScreenDump
import ralbenor.com.au.ralbenor.SignIn
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.mfa.BottomSheetMFADialogFragment
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorSwitch

/**
 * The signed-in customer's own jobs (profile, opt-ins, consent), each from the app's start: the
 * launcher is followed to Home, the User tab is opened and the customer signs in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ProfileJobsTest {
    /**
     * Runs once per class, before any test in it.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // This only reads the property, so whatever setup its first access does happens before
            // any app starts.
            TestBackend.server
        }
    }

    /**
     * A getter rather than a stored copy, so every use reads the current TestBackend.server.
     */
    private val server get() = TestBackend.server

    /**
     * The server outlives each test, so flags set by one test would otherwise carry into the next;
     * the consent-link test depends on gdprConsentRequired being false here.
     */
    @After
    fun finish() {
        server.config.values["enableMFA"] = false
        server.config.values["gdprConsentRequired"] = false
        AppDriver.finishAll()
    }

    // region profile

    @Test
    fun profileUpdatedAfterMfaIsKeptAndShownWhenReopened() {
        server.config.values["enableMFA"] = true
        // The second element, the logged-in fragment, is not needed here.
        val (home, _, email) = signedIn("Ivy")
        var profile = openBehindMfa<ViewUpdateProfileFragment>(home, email, "Account details")
        // The details load asynchronously, so the email check only runs once the first-name field
        // holds the value signedIn registered.
        AppDriver.idleUntil("the stored details") { text(profile, R.id.fifthEditText) == "Ivy" }
        assertEquals(email, text(profile, R.id.fourthEditText))

        // Fields are addressed by id only; the server asserts that follow show which id feeds
        // which stored field.
        edit(profile, R.id.fifthEditText, "Ivy Rose")
        edit(profile, R.id.seventhEditText, "+61 412 345 678")
        edit(profile, R.id.firstEditText, "1 Test Street")
        edit(profile, R.id.tenthEditText, "Ponsonby")
        edit(profile, R.id.editText12, "1010")
        pick(home, "Choose country", "New Zealand")
        pick(home, "Choose region", "Auckland")
        AppDriver.click(home, "Update")
        // The visible iconImage2 is taken as the sign that the PUT finished, so the stored
        // customer is read only after it appears.
        AppDriver.idleUntil("the save confirmation") { profile.requireView().findViewById<View>(R.id.iconImage2).isShown }

        val stored = server.customers.customer(email)!!
        assertEquals("Ivy Rose", stored["firstName"].asString)
        // The phone is expected as the first entry of the phones array, not as a plain string.
        assertEquals("+61 412 345 678", stored["phones"].asJsonArray[0].asJsonObject["number"].asString)
        val address = stored["addresses"].asJsonArray[0].asJsonObject
        assertEquals("New Zealand", address["country"].asJsonObject["name"].asString)
        assertEquals("Auckland", address["state"].asString)

        // Waiting for the icon to hide lets the confirmation finish before the back press.
        AppDriver.idleUntil("the confirmation to hide") { !profile.requireView().findViewById<View>(R.id.iconImage2).isShown }

        // Back to the profile menu and in again: the session is verified, the view shows what was saved.
        home.onBackPressedDispatcher.onBackPressed()
        awaitFragment<UserLoggedInFragment>(home)
        AppDriver.click(home, "Account details")
        // The type comes from the declared var, so this waits for a fresh
        // ViewUpdateProfileFragment.
        profile = awaitFragment(home)
        AppDriver.idleUntil("the saved details") { text(profile, R.id.fifthEditText) == "Ivy Rose" }
        assertEquals("+61 412 345 678", text(profile, R.id.seventhEditText))
        assertEquals("1 Test Street", text(profile, R.id.firstEditText))
        // Country is shown in editText9 and region in ninthEditText, although they are stored as
        // address country.name and state.
        assertEquals("New Zealand", text(profile, R.id.editText9))
        assertEquals("Auckland", text(profile, R.id.ninthEditText))
        assertEquals("1010", text(profile, R.id.editText12))
    }

    @Test
    fun profileRegionFollowsTheCountryAndInvalidFieldsAreNotSent() {
        // The row is opened with a plain click, so this relies on enableMFA being false, as finish
        // leaves it.
        val (home, _, email) = signedIn("Mo")
        AppDriver.click(home, "Account details")
        val profile = awaitFragment<ViewUpdateProfileFragment>(home)
        AppDriver.idleUntil("the stored details") { text(profile, R.id.fifthEditText) == "Mo" }

        // Picking the same country again keeps the region; another country clears it.
        pick(home, "Choose country", "Australia")
        pick(home, "Choose region", "Victoria")
        pick(home, "Choose country", "Australia")
        // Re-picking Australia keeps Victoria; the switch to New Zealand below leaves an empty
        // region.
        assertEquals("Victoria", text(profile, R.id.ninthEditText))
        pick(home, "Choose country", "New Zealand")
        assertEquals("", text(profile, R.id.ninthEditText))

        // A phone the config's pattern refuses disables the update; a tap marks the field and sends nothing.
        edit(profile, R.id.seventhEditText, "12ab")
        val update = profile.requireView().findViewById<View>(R.id.thirdButton)
        assertFalse(update.isEnabled)
        // The request count is recorded so that only calls made after the tap are checked for a
        // PUT.
        val calls = server.requests.size
        AppDriver.click(home, "Update")
        // A fixed 300 ms pause, because a request that is never sent gives nothing to poll for.
        AppDriver.settle(300)
        assertEquals("Enter a valid phone number", profile.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.seventhInputLayout).error.toString())
        assertTrue(server.requests.drop(calls).none { it.method == "PUT" })
        // The new customer starts with an empty phones array, so size 0 shows nothing was saved.
        assertEquals(0, server.customers.customer(email)!!["phones"].asJsonArray.size())
    }

    // endregion

    // region opt-ins

    @Test
    fun optInsSavedAfterMfaAreShownWhenReopened() {
        server.config.values["enableMFA"] = true
        val (home, _, email) = signedIn("Jo")
        var subscriptions = openBehindMfa<SubscriptionsFragment>(home, email, "Subscriptions")
        AppDriver.idleUntil("the opt-in switches") { switches(subscriptions).isNotEmpty() }
        // single() fails the test unless the server offers exactly one opt-in.
        val newsletter = switches(subscriptions).single()
        assertEquals("Newsletter", newsletter.text.toString())
        assertFalse(newsletter.isChecked)

        AppDriver.click(home, "Newsletter")
        assertTrue(newsletter.isChecked)
        AppDriver.click(home, "Save")
        // Save returns to the account menu, and only then is the stored opt-in read.
        awaitFragment<UserLoggedInFragment>(home)
        val optIn = server.customers.customer(email)!!["optIns"].asJsonArray.single().asJsonObject
        assertEquals(1, optIn["id"].asInt)
        assertTrue(optIn["selected"].asBoolean)

        AppDriver.click(home, "Subscriptions")
        subscriptions = awaitFragment(home)
        AppDriver.idleUntil("the opt-in switches") { switches(subscriptions).isNotEmpty() }
        assertTrue(switches(subscriptions).single().isChecked)
    }

    // endregion

    // region consent

    @Test
    fun consentChoiceIsSavedSentAndSwitchesAnalytics() {
        server.config.values["gdprConsentRequired"] = true
        val (home, loggedIn, _) = signedIn("Kim")
        AppDriver.click(home, "Manage privacy consent")
        val consent = awaitFragment<GDPRConsentsManagementFragment>(home)
        val toggle = consent.requireView().findViewById<SwitchCompat>(R.id.toggle)
        assertFalse(toggle.isChecked)
        // analyticsCollection gives null until the SDK writes its flag, so this waits for an
        // explicit false rather than accepting a missing one.
        AppDriver.idleUntil("analytics off from the start") { analyticsCollection() == false }
        val device = loggedIn.userDetailsPersistence.uniqueId

        // The first pass taps the switch on and the second taps it off, so each value is checked
        // once.
        for (given in listOf(true, false)) {
            val before = server.customers.consents.size
            AppDriver.click(home, "Crash reports")
            assertEquals(given, toggle.isChecked)
            // The size is checked before the last record is read, because the consent is recorded
            // asynchronously.
            AppDriver.idleUntil("the consent record") { server.customers.consents.size > before }
            assertEquals(device to given, server.customers.consents.last())
            // The default is !given, so a missing preference fails the check instead of passing by
            // accident.
            assertEquals(given, consent.sharedPreferences.getBoolean("user_gdpr_accepted", !given))
            AppDriver.idleUntil("analytics collection to follow the consent") { analyticsCollection() == given }
        }

        // Back leaves the consent screen for the account menu, on the same tab.
        home.onBackPressedDispatcher.onBackPressed()
        awaitFragment<UserLoggedInFragment>(home)
        assertTrue("Account details" in ScreenDump.visibleText(home))
    }

    @Test
    fun consentLinkIsHiddenWhenTheConfigDoesNotRequireConsent() {
        // No config is set, so this checks the hidden link under the defaults that finish
        // restores.
        val (home, _, _) = signedIn("Lu")
        assertTrue("Account details" in ScreenDump.visibleText(home))
        assertFalse("Manage privacy consent" in ScreenDump.visibleText(home))
    }

    // endregion

    // region helpers

    /** Firebase Analytics' collection switch, as the measurement SDK keeps it (null until first set). */
    private fun analyticsCollection(): Boolean? =
        AppDriver.app.getSharedPreferences("com.google.android.gms.measurement.prefs", android.content.Context.MODE_PRIVATE)
            .takeIf { it.contains("measurement_enabled_from_api") }?.getBoolean("measurement_enabled_from_api", false)

    /** The app's start, followed to Home, the User tab, and a new customer signed in. */
    private fun signedIn(firstName: String): Triple<HomeActivity, UserLoggedInFragment, String> {
        // Each call registers a new email, so tests do not share customer state.
        val email = SignIn.newCustomer(firstName)
        val home = AppDriver.startAtHome()
        SignIn.signIn(home, email)
        return Triple(home, awaitFragment(home), email)
    }

    /** Taps the profile row [row]; the MFA sheet sends a code, the customer enters it, the screen behind opens. */
    private inline fun <reified T : Fragment> openBehindMfa(home: HomeActivity, email: String, row: String): T {
        AppDriver.click(home, row)
        val mfa = awaitFragment<BottomSheetMFADialogFragment>(home)
        // The label text is the only sign polled for that the server sent a code; the sent code is
        // read right after.
        AppDriver.idleUntil("the MFA code to be sent") {
            mfa.requireView().findViewById<TextView>(R.id.otpLabelMessage).text.startsWith("It may take")
        }
        // This uses the latest code the server recorded for this email, and the !! fails the test
        // if none was sent.
        mfa.requireView().findViewById<EditText>(R.id.code).setText(server.customers.sentCodes[email]!!.last())
        AppDriver.clickAny("Submit")
        return awaitFragment(home)
    }

    /** Taps [button] on the profile and, in the list it opens, the entry [name]. */
    private fun pick(home: HomeActivity, button: String, name: String) {
        AppDriver.click(home, button)
        val list = awaitFragment<CountriesRegionsFragment>(home)
        // The lambda assigns row so that the match found during polling can be clicked afterwards.
        var row: View? = null
        AppDriver.idleUntil("'$name' in the list") { row = findRow(list.requireView(), name); row != null }
        row!!.performClick()
        // This searches nested child managers too, so the picker counts as closed only when it is
        // gone from the whole fragment tree.
        AppDriver.idleUntil("the picker to close") { findFragment(CountriesRegionsFragment::class.java, home.supportFragmentManager.fragments) == null }
    }

    private fun findRow(view: View, name: String): View? = when {
        // A matching label returns its parent, so the click goes to the row container that handles
        // it; hidden views never match.
        view is TextView && view.isShown && view.text.toString() == name -> view.parent as View
        // The search is depth-first, and the first match in child order wins.
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRow(view.getChildAt(it), name) }
        else -> null
    }

    private fun edit(fragment: Fragment, id: Int, value: String) {
        fragment.requireView().findViewById<EditText>(id).setText(value)
        // A 50 ms settle lets text watchers and validation react before the next step.
        AppDriver.settle(50)
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    private fun switches(subscriptions: SubscriptionsFragment): List<RalbenorSwitch> {
        val layout = subscriptions.requireView().findViewById<android.view.ViewGroup>(R.id.contentLayout2)
        // Only direct children of contentLayout2 are checked, and only RalbenorSwitch ones are
        // kept.
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<RalbenorSwitch>()
    }

    private inline fun <reified T : Fragment> awaitFragment(home: HomeActivity): T {
        var found: Fragment? = null
        // Polling also waits for isVisible, because a fragment can already be in the manager
        // before it is shown.
        AppDriver.idleUntil("${T::class.java.simpleName} to show") {
            found = findFragment(T::class.java, home.supportFragmentManager.fragments)
            found?.isVisible == true
        }
        // The type is reified, so the cast is checked against T; found is set by the poll that
        // succeeded.
        return found as T
    }

    /**
     * isInstance also matches subclasses of type, and each fragment's children are searched before
     * its next sibling.
     */
    private fun findFragment(type: Class<out Fragment>, fragments: List<Fragment>): Fragment? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it else findFragment(type, it.childFragmentManager.fragments) }

    // endregion
}
