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
 * J32 rule: where the config requires consent, Firebase Analytics records nothing until the user accepts in the
 * consent prompt; withdrawing consent (what the consent screen's toggle calls) switches collection off again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AnalyticsConsentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server.config.values["gdprConsentRequired"] = true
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
    fun nothingIsRecordedUntilConsentIsGivenAndAfterItIsWithdrawn() {
        val home = AppDriver.follow(AppDriver.launcherIntent())
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        AppDriver.settle(1500)
        tabs.selectedItemId = R.id.navigationUser
        AppDriver.settle(500)
        assertEquals(emptyList<String>(), recorded.filter { it.endsWith("_Page") || it.endsWith("_Tab") })

        AppDriver.clickAny("Accept")
        assertTrue((home as RalbenorActivity<*>).sharedPreferences.getBoolean("user_gdpr_accepted", false))
        tabs.selectedItemId = R.id.navigationTickets
        AppDriver.idleUntil("the tickets tab's page") { "Tickets_Tab" in recorded }

        (home as RalbenorActivity<*>).saveGdprConsent(false)
        recorded.clear()
        tabs.selectedItemId = R.id.navigationHome
        AppDriver.settle(1000)
        assertEquals(emptyList<String>(), recorded.filter { it.endsWith("_Page") || it.endsWith("_Tab") })
    }
}
