/*
 * Checks which geofence transitions reach the backend. Fine location is granted and a device
 * location is simulated, so the refresh registers two fences with TestLocationService. An exit, an
 * error and an entry are then fired through the fences' PendingIntents. After the transitions job
 * runs, exactly one event must be posted, and it is for the entered fence.
 */
package ralbenor.com.au.ralbenor.services

import android.Manifest
import android.location.LocationManager
import com.google.android.gms.location.Geofence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.services.GeofenceDriver.events
import ralbenor.com.au.ralbenor.services.GeofenceDriver.here
import ralbenor.com.au.ralbenor.services.GeofenceDriver.location

/** Of the transitions the location service delivers, only an entry is posted; an exit or an error is not. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
class GeofenceRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // Only reads the server, so it exists before the first test of the class runs.
            TestBackend.server
        }
    }

    private val app get() = AppDriver.app

    @Before
    fun setUp() = GeofenceDriver.setUpBackend()

    @After
    fun finish() = AppDriver.finishAll()

    @Test
    fun onlyAnEntryIsPostedNotAnExitOrAnError() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        // Both fences must be registered first, because transition looks its fence up with single
        // and fails otherwise.
        GeofenceDriver.startAndRunTheRefresh { TestLocationService.fences.size == 2 }

        TestLocationService.transition("PARK2", location(-33.8471, 151.0631), Geofence.GEOFENCE_TRANSITION_EXIT)
        // With an error code, the intent carries only that code and no transition, fence or
        // location.
        TestLocationService.transition("PARK2", here, errorCode = 1000)
        TestLocationService.transition("ARENA1", here, Geofence.GEOFENCE_TRANSITION_ENTER)
        AppDriver.settle(200)
        GeofenceDriver.runTransitionsJob { events().isNotEmpty() }
        // The extra settling lets any further post arrive, so single() below would catch it.
        AppDriver.settle(500)

        // Without a push token (notifications off) or a sign-in, both go as the string "null".
        val event = events().single()
        assertEquals("ARENA1", event.venueCode)
        assertEquals("null", event.devicePushToken)
    }
}
