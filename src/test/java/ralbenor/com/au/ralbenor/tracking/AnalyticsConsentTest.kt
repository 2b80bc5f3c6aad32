/*
 * Checks consent handling when the backend config sets gdprConsentRequired. Firebase Analytics
 * must record no page or tab events until the prompt's Accept is clicked, and none again after
 * saveGdprConsent(false). Recorded names come from listenToMeasuredEvents, registered before each
 * test. The consent flag is set once for the whole class.
 */
package ralbenor.com.au.ralbenor.tracking

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.RalbenorActivity

/**
 * Where the config requires consent, Firebase Analytics records nothing until the user accepts in the
 * consent prompt; withdrawing consent (what the consent screen's toggle calls) switches collection off again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AnalyticsConsentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // Set before any activity starts, so the first config the app loads already requires
            // consent.
            TestBackend.server.config.values["gdprConsentRequired"] = true
        }
    }

    private lateinit var recorded: MutableList<String>

    @Before
    fun listen() {
        recorded = listenToMeasuredEvents()
    }

    @After
    fun finish() = AppDriver.finishAll()

    @Test
    fun nothingIsRecordedUntilConsentIsGivenAndAfterItIsWithdrawn() {
        val home = AppDriver.follow(AppDriver.launcherIntent())
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        AppDriver.settle(1500)
        tabs.selectedItemId = R.id.navigationUser
        AppDriver.settle(500)
        // Only names ending in _Page or _Tab are compared; any other recorded events are left out
        // of the check.
        assertEquals(emptyList<String>(), recorded.filter { it.endsWith("_Page") || it.endsWith("_Tab") })

        AppDriver.clickAny("Accept")
        // Accept is expected to store user_gdpr_accepted in the activity's shared preferences.
        assertTrue((home as RalbenorActivity<*>).sharedPreferences.getBoolean("user_gdpr_accepted", false))
        tabs.selectedItemId = R.id.navigationTickets
        AppDriver.idleUntil("the tickets tab's page") { "Tickets_Tab" in recorded }

        (home as RalbenorActivity<*>).saveGdprConsent(false)
        // Cleared after withdrawing, so only what is recorded from the next tab switch on is
        // checked.
        recorded.clear()
        tabs.selectedItemId = R.id.navigationHome
        AppDriver.settle(1000)
        assertEquals(emptyList<String>(), recorded.filter { it.endsWith("_Page") || it.endsWith("_Tab") })
    }
}
