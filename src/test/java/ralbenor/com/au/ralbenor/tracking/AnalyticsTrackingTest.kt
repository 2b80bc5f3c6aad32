package ralbenor.com.au.ralbenor.tracking

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend

/**
 * The screens' tracking reaches Firebase Analytics (the real SDK, measuring in-app): from the app's start
 * to Home, where consent isn't required so collection is switched on, the dashboard's page and the tab the user
 * picks are recorded. What the SDK records is read through its own measurement-event listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AnalyticsTrackingTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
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
    fun pagesOfTheScreensAreRecorded() {
        val home = AppDriver.follow(AppDriver.launcherIntent())
        AppDriver.idleUntil("the dashboard's page") { "Shows_Page" in recorded }

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigationUser
        AppDriver.idleUntil("the account tab's page") { "User_Tab" in recorded }
    }
}
