package ralbenor.com.au.ralbenor.tracking

import android.content.ComponentName
import android.content.Intent
import com.google.android.gms.measurement.AppMeasurementService
import com.google.android.gms.measurement.api.AppMeasurementSdk
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Collections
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
 * J32: the screens' tracking reaches Firebase Analytics (the real SDK, measuring in-app): from the app's start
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

    private val recorded: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun listen() {
        // The normal permissions the manifest asks for, which a device grants at install.
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        // The app's measurement service runs as Android would run it, for Firebase Analytics to bind to.
        val service = AppMeasurementService::class.java
        val component = ComponentName(AppDriver.app, service)
        val start = Intent("com.google.android.gms.measurement.START").setComponent(component)
        shadowOf(AppDriver.app).setComponentNameAndServiceForBindServiceForIntent(start, component, Robolectric.setupService(service).onBind(start))
        AppMeasurementSdk.getInstance(AppDriver.app).registerOnMeasurementEventListener { _, name, _, _ -> recorded += name }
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
