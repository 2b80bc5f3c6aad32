/*
 * Runs the account jobs through the whole app under Robolectric against TestBackend. The jobs are
 * sign in, sign out, forgot password, MFA, registration and account deletion. Each test starts on
 * Home's User tab through startOnUserTab, acts with AppDriver clicks and setText on the views, and
 * waits with idleUntil for the UI or for backend records such as password resets, sent MFA codes
 * and stored customers. awaitFragment searches the whole fragment tree, including child fragments,
 * until the wanted fragment is visible. MFA is turned on per test in the server config, and finish
 * turns it off again before closing every activity.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.SignIn
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.mfa.BottomSheetMFADialogFragment
import java.util.UUID

/**
 * The account jobs (sign in, forgot password, sign out, MFA), each from the app's start:
 * the launcher is followed to Home, then the User tab is opened, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountJobsTest {
    /**
     * Reads the server once before any test so the backend exists before the first app start.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    private val server get() = TestBackend.server

    /**
     * MFA is switched off after every test so the next one starts without it unless it turns MFA
     * on itself.
     */
    @After
    fun finish() {
        server.config.values["enableMFA"] = false
        AppDriver.finishAll()
    }

    // region sign in

    @Test
    fun signInWithTheRightPasswordShowsTheSignedInUserTab() {
        val email = SignIn.newCustomer("Ada")
        val home = startOnUserTab()

        // newCustomer registers the customer on the backend first, so submit can sign in with the
        // default password.
        SignIn.submit(home, email)

        val loggedIn = awaitFragment<UserLoggedInFragment>(home)
        assertTrue(userFragment(home).isVisible)
        // The greeting uses the first name the customer was created with.
        assertEquals("Hi Ada", loggedIn.requireView().findViewById<TextView>(R.id.text6).text.toString())
        assertEquals(email, loggedIn.userFacade.getUserDetails()?.emailAddress)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndEmptyFieldsAreRefused() {
        val email = SignIn.newCustomer("Bo")
        val home = startOnUserTab()

        // Empty fields: nothing is sent.
        val calls = server.requests.size
        // An empty password must stop the form before any sign-in endpoint is called.
        SignIn.submit(home, email, "")
        AppDriver.settle(500)
        assertTrue(server.requests.drop(calls).none { it.path.contains("oauth2/token") || it.path.isEmpty() || it.path == "m-signin/" })

        SignIn.submit(home, email, "wrong-password")
        AppDriver.idleUntil("the sign-in error") { snackbarText(home) != null }
        // Only the start of the snackbar is compared, so text after the error string does not
        // matter.
        assertTrue(snackbarText(home)!!.startsWith(home.getString(R.string.error_login)))
        assertFalse(loginGroup(home).userFacade.isLoggedIn())
        assertTrue(loginGroup(home).isVisible)
    }

    // endregion

    // region sign out

    @Test
    fun signOutClearsTheSessionAndShowsTheLoginView() {
        val email = SignIn.newCustomer("Cy")
        val home = startOnUserTab()
        SignIn.submit(home, email)
        val loggedIn = awaitFragment<UserLoggedInFragment>(home)
        // Cached ticket data is stored first, so the test can see that sign-out overwrites it.
        val ticketPrefs = home.getSharedPreferences("ticketPrefs", Context.MODE_PRIVATE)
        ticketPrefs.edit().putString("ticketShareSearchKey", "{\"orders\":[]}").putString("ticketKey", "{}").commit()

        AppDriver.click(home, "Sign out")
        // The first click opens the sign-out confirmation; clickAny presses its Sign out button.
        AppDriver.clickAny("Sign out")
        AppDriver.settle(300)

        assertFalse(loggedIn.userFacade.isLoggedIn())
        assertNull(loggedIn.userDetailsPersistence.getUserDetails())
        // After sign-out the cached ticket keys hold the string "null" instead of the stored JSON.
        assertEquals("null", ticketPrefs.getString("ticketShareSearchKey", null))
        assertEquals("null", ticketPrefs.getString("ticketKey", null))
        assertTrue(loginGroup(home).isVisible)
        assertFalse(userFragment(home).isVisible)
        // The login group is shown with SignInFragment as its child, so the next sign-in starts
        // from the form.
        assertNotNull(loginGroup(home).childFragmentManager.findFragmentByTag(SignInFragment::class.java.name))
    }

    // endregion

    // region forgot password

    @Test
    fun forgotPasswordForAKnownEmailShowsTheConfirmation() {
        val email = SignIn.newCustomer("Di")
        val home = startOnUserTab()
        val forgot = openForgotPassword(home)

        requestReset(forgot, email)

        // Success shows the confirmation and disables the email field.
        AppDriver.idleUntil("the confirmation") { forgot.requireView().findViewById<View>(R.id.forgot_password_welcome_t_v).isShown }
        assertFalse(forgot.requireView().findViewById<View>(R.id.user_forgot_password_e_t).isEnabled)
        // The backend's last recorded reset is for this email.
        assertEquals(email, server.customers.passwordResets.last())
    }

    @Test
    fun forgotPasswordRefusesAMalformedEmailAndReportsAnUnknownOne() {
        val home = startOnUserTab()
        val forgot = openForgotPassword(home)
        val view = forgot.requireView()

        // A malformed email keeps the send button disabled, so nothing can be requested.
        view.findViewById<EditText>(R.id.user_forgot_password_e_t).setText("not-an-email")
        AppDriver.settle(100)
        assertFalse(view.findViewById<View>(R.id.forgot_password_btn).isEnabled)

        // A random address that no customer has, so the backend reports it as unknown.
        val unknown = "nobody-${UUID.randomUUID()}@example.test"
        requestReset(forgot, unknown)
        AppDriver.idleUntil("the not-available message") { snackbarText(home) != null }
        assertEquals(home.getString(R.string.error_forgot_password_not_available), snackbarText(home))
        // An unknown email gets the not-available snackbar, no confirmation and no recorded reset.
        assertFalse(view.findViewById<View>(R.id.forgot_password_welcome_t_v).isShown)
        assertFalse(unknown in server.customers.passwordResets)
    }

    // endregion

    // region MFA

    @Test
    fun mfaWrongCodeThenRightCodeOpensTheProfileAndVerifiesTheSession() {
        // Set before signing in, so the fetched config turns MFA on and the session starts
        // unverified.
        server.config.values["enableMFA"] = true
        val email = SignIn.newCustomer("Eve")
        val home = startOnUserTab()
        SignIn.submit(home, email)
        val loggedIn = awaitFragment<UserLoggedInFragment>(home)

        val mfa = openMfa(home, loggedIn, email)
        // Uses "000000" unless that is the code just sent, and "111111" otherwise; the two differ,
        // so the code entered is always wrong.
        enterCode(mfa, "000000".takeUnless { it == server.customers.sentCodes[email]!!.last() } ?: "111111")
        AppDriver.idleUntil("the incorrect-code message") { otpMessage(mfa) == "Incorrect code entered." }
        // A wrong code leaves the session waiting for MFA.
        assertTrue(loggedIn.userDetailsPersistence.isMfaSession())

        enterCode(mfa, server.customers.sentCodes[email]!!.last())
        // The right code opens the profile, marks the session verified and closes the dialog.
        awaitFragment<ViewUpdateProfileFragment>(home)
        assertFalse(loggedIn.userDetailsPersistence.isMfaSession())
        assertFalse(mfa.isAdded)
    }

    @Test
    fun mfaLocksTheCodeAfterTheLastAttempt() {
        server.config.values["enableMFA"] = true
        val email = SignIn.newCustomer("Fay")
        val home = startOnUserTab()
        SignIn.submit(home, email)
        val loggedIn = awaitFragment<UserLoggedInFragment>(home)
        val mfa = openMfa(home, loggedIn, email)
        // Chosen the same way as above, so every attempt is wrong.
        val wrong = if (server.customers.sentCodes[email]!!.last() == "000000") "111111" else "000000"

        // Uses every attempt but the last, each answered with the incorrect-code message.
        repeat(server.customers.maxAttempts - 1) {
            enterCode(mfa, wrong)
            AppDriver.idleUntil("the incorrect-code message") { otpMessage(mfa) == "Incorrect code entered." }
            // Clearing the label makes the next wait see a new message, not the one left by the
            // previous attempt.
            mfa.requireView().findViewById<TextView>(R.id.otpLabelMessage).text = ""
        }
        enterCode(mfa, wrong)
        // The final wrong attempt shows the maximum-attempts message and disables submit.
        AppDriver.idleUntil("the last-attempt message") { otpMessage(mfa).startsWith("Incorrect code. You have reached the maximum") }
        assertFalse(mfa.requireView().findViewById<View>(R.id.submitCode).isEnabled)

        // Even the right code is refused for the locked session.
        enterCode(mfa, server.customers.sentCodes[email]!!.last())
        AppDriver.idleUntil("the error message") { otpMessage(mfa) == "Something went wrong. Please request a new code." }
        // The locked session stays unverified and the dialog stays open.
        assertTrue(loggedIn.userDetailsPersistence.isMfaSession())
        assertTrue(mfa.isAdded)
    }

    // endregion

    // region register

    @Test
    fun registerWithTheMandatoryConsentSignsTheNewCustomerIn() {
        // A random address, so registration cannot clash with a customer made by another test.
        val email = "gil-${UUID.randomUUID()}@example.test"
        val home = startOnUserTab()
        val registration = openRegistration(home)
        fillRegistration(registration, email, email, SignIn.PASSWORD)
        // single() fails unless the form shows exactly one checkbox, the mandatory consent.
        val consent = registration.checkBoxes.single()
        // The request count before the attempts, so each check sees only registrations sent since.
        val calls = server.requests.size

        // Without the mandatory consent nothing is sent.
        submitRegistration(home)
        // Without consent, the checkbox shows an error and no registration is sent.
        assertNotNull(consent.error)
        assertTrue(server.requests.drop(calls).none { it.path == "customers/register" })

        // Nor with a confirmation email that differs.
        AppDriver.click(home, "Marketing")
        assertTrue(consent.isChecked)
        fillRegistration(registration, email, "other-$email", SignIn.PASSWORD)
        submitRegistration(home)
        val confirmEmail = registration.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.textInputLayout1)
        // Mismatched emails are refused on the confirmation field's layout, and still nothing is
        // sent.
        assertEquals("Emails do not match", confirmEmail.error)
        assertTrue(server.requests.drop(calls).none { it.path == "customers/register" })

        fillRegistration(registration, email, email, SignIn.PASSWORD)
        submitRegistration(home)
        // With valid fields and consent, the new customer is signed in straight away.
        val loggedIn = awaitFragment<UserLoggedInFragment>(home)
        assertEquals("Hi Gil", loggedIn.requireView().findViewById<TextView>(R.id.text6).text.toString())
        val stored = server.customers.customer(email)!!
        // The signed-in details carry the customerId the backend stored, and the phone number is
        // stored as typed.
        assertEquals(loggedIn.userFacade.getUserDetails()?.customerId, stored["customerId"].asInt)
        assertEquals("0412345678", stored["phones"].asJsonArray[0].asJsonObject["number"].asString)
    }

    @Test
    fun registrationFieldsAreCheckedByTheConfigsValidations() {
        val home = startOnUserTab()
        val registration = openRegistration(home)
        val view = registration.requireView()
        // The email is malformed on both email fields and the password is too short, while the
        // consent is checked, so only the field checks can refuse the form.
        fillRegistration(registration, "not-an-email", "not-an-email", "short")
        AppDriver.click(home, "Marketing")
        val calls = server.requests.size

        submitRegistration(home)

        // The email and password layouts show their errors, R.id.textInputLayout3 shows none, and
        // the submit button ends up disabled with nothing sent.
        assertEquals("Enter a valid email", view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.textInputLayout2).error)
        assertEquals("Enter a valid password", view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.textInputLayout6).error)
        assertNull(view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.textInputLayout3).error)
        assertFalse(view.findViewById<View>(R.id.ralbenorButton).isEnabled)
        assertTrue(server.requests.drop(calls).none { it.path == "customers/register" })
    }

    // endregion

    // region delete account

    @Test
    fun deleteAccountAfterMfaOpensTheConfiguredPage() {
        server.config.values["enableMFA"] = true
        val email = SignIn.newCustomer("Hal")
        val home = startOnUserTab()
        SignIn.submit(home, email)
        val loggedIn = awaitFragment<UserLoggedInFragment>(home)

        // Delete account also goes through the MFA dialog; the code must be sent before it is
        // entered.
        AppDriver.click(home, "Delete account")
        val mfa = awaitFragment<BottomSheetMFADialogFragment>(home)
        AppDriver.idleUntil("the MFA code to be sent") { otpMessage(mfa).startsWith("It may take") }
        enterCode(mfa, server.customers.sentCodes[email]!!.last())

        // The right code starts the web activity with the configured deleteAccount link on the
        // server's base URL, and it leaves the session verified.
        val page = AppDriver.nextStarted()
        assertEquals(ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity::class.java.name, page.component?.className)
        assertEquals(server.baseUrl + server.config.links["deleteAccount"], page.getStringExtra("extra_url"))
        assertFalse(loggedIn.userDetailsPersistence.isMfaSession())
    }

    // endregion

    // region helpers

    private fun openRegistration(home: HomeActivity): RegistrationFragment {
        // Waits until the registration fragment is visible before returning it.
        AppDriver.click(home, "Register")
        return awaitFragment(home)
    }

    /**
     * Fills first name, last name, email, confirmation email, both password fields with the same
     * value, and the phone. The settle lets the form's checks react before submitting.
     */
    private fun fillRegistration(registration: RegistrationFragment, email: String, confirmEmail: String, password: String) {
        val view = registration.requireView()
        view.findViewById<EditText>(R.id.editText3).setText("Gil")
        view.findViewById<EditText>(R.id.editText4).setText("Tester")
        view.findViewById<EditText>(R.id.editText2).setText(email)
        view.findViewById<EditText>(R.id.edit_text_confirm_email).setText(confirmEmail)
        view.findViewById<EditText>(R.id.editText6).setText(password)
        view.findViewById<EditText>(R.id.edit_text_password).setText(password)
        view.findViewById<EditText>(R.id.editText7).setText("0412345678")
        AppDriver.settle(100)
    }

    /**
     * The settle lets the validation or the request start before the test checks the result.
     */
    private fun submitRegistration(home: HomeActivity) {
        AppDriver.click(home, "Sign up")
        AppDriver.settle(300)
    }

    /** The app's start, followed to Home, then the User tab. */
    private fun startOnUserTab(): HomeActivity {
        // Every account test starts here, with the login group checked as visible so that later
        // failures are not about the start.
        val home = AppDriver.startAtHome()
        SignIn.openUserTab(home)
        assertTrue(loginGroup(home).isVisible)
        return home
    }

    /**
     * The cast throws if no fragment has the tag, so a missing login group fails at once.
     */
    private fun loginGroup(home: HomeActivity) =
        home.supportFragmentManager.findFragmentByTag(LoginGroupFragment::class.java.name) as LoginGroupFragment

    private fun userFragment(home: HomeActivity) =
        home.supportFragmentManager.findFragmentByTag(UserFragment::class.java.name) as UserFragment

    /**
     * Looks again on every idle step and stops only when a matching fragment is visible. The last
     * match is returned, so the cast to T holds whenever the wait succeeds.
     */
    private inline fun <reified T : Fragment> awaitFragment(home: HomeActivity): T {
        var found: Fragment? = null
        AppDriver.idleUntil("${T::class.java.simpleName} to show") {
            found = findFragment(T::class.java, home.supportFragmentManager.fragments)
            found?.isVisible == true
        }
        return found as T
    }

    /**
     * Depth first: each fragment is checked, and if it does not match, its child fragments are
     * searched; the first match wins.
     */
    private fun findFragment(type: Class<out Fragment>, fragments: List<Fragment>): Fragment? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it else findFragment(type, it.childFragmentManager.fragments) }

    private fun openForgotPassword(home: HomeActivity): ForgotPasswordFragment {
        AppDriver.click(home, "Forgot password?")
        return awaitFragment(home)
    }

    /**
     * The button is asserted enabled before the click, so a refused email fails here instead of as
     * a timeout later.
     */
    private fun requestReset(forgot: ForgotPasswordFragment, email: String) {
        val view = forgot.requireView()
        view.findViewById<EditText>(R.id.user_forgot_password_e_t).setText(email)
        AppDriver.settle(100)
        assertTrue(view.findViewById<View>(R.id.forgot_password_btn).isEnabled)
        AppDriver.click(forgot.requireActivity(), "Send link")
    }

    /** Opens the account details behind the MFA gate and waits for the code to be sent. */
    private fun openMfa(home: HomeActivity, loggedIn: UserLoggedInFragment, email: String): BottomSheetMFADialogFragment {
        assertTrue(loggedIn.userDetailsPersistence.isMfaSession())
        AppDriver.click(home, "Account details")
        val mfa = awaitFragment<BottomSheetMFADialogFragment>(home)
        AppDriver.idleUntil("the MFA code to be sent") { server.customers.sentCodes[email] != null && otpMessage(mfa).startsWith("It may take") }
        return mfa
    }

    /**
     * clickAny presses Submit in whatever window shows it, such as the bottom sheet.
     */
    private fun enterCode(mfa: BottomSheetMFADialogFragment, code: String) {
        val view = mfa.requireView()
        view.findViewById<EditText>(R.id.code).setText(code)
        AppDriver.clickAny("Submit")
    }

    /**
     * Empty once the dialog's view is gone, so waits on the message stay false instead of
     * throwing.
     */
    private fun otpMessage(mfa: BottomSheetMFADialogFragment) =
        mfa.view?.findViewById<TextView>(R.id.otpLabelMessage)?.text?.toString().orEmpty()

    /**
     * Looks through the whole window for the snackbar's text view; null while none is shown.
     */
    private fun snackbarText(activity: Activity): String? =
        findText(activity.window.decorView, com.google.android.material.R.id.snackbar_text)

    /**
     * Depth first over the view tree, returning the first shown TextView with the id.
     */
    private fun findText(view: View, id: Int): String? {
        if (view.id == id && view is TextView && view.isShown) return view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), id)?.let { return it }
        return null
    }

    // endregion
}
