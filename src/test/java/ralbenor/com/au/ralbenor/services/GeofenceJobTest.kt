package ralbenor.com.au.ralbenor.services

import android.Manifest
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ralbenor.com.au.ralbenor.services.GeofenceDriver.venueCalls

/**
 * The app's start keeps an hourly GeofenceWorker run (WorkManager, through the app's worker factory); a run
 * asks the backend for the venues near the device's last known location and registers a fence for each with the
 * device's location service; when the device enters one, the transition reaches GeofenceBroadcastReceiver, which
 * enqueues GeofenceTransitionsJobIntentService, and the job posts the venue event to the backend.
 * The location service is the test's own ([TestLocationService], through Robolectric's shadow of LocationServices).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
class GeofenceJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    private val app get() = AppDriver.app
    private val userPrefs get() = app.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() = GeofenceDriver.setUpBackend()

    @After
    fun finish() {
        AppDriver.finishAll()
        RxJavaPlugins.setErrorHandler(null)
    }

    private fun eventCalls() = synchronized(TestBackend.server.requests) { TestBackend.server.requests.filter { it.path == "geofences/messages" } }

    @Test
    fun nearVenuesGetFencesAndAnEntryIsPostedToTheBackend() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        userPrefs.edit().putBoolean("push_notifications_enabled_key", true).putString("device_push_token", "fcm-token-1").commit()

        GeofenceDriver.startAndRunTheRefresh { TestLocationService.fences.size == 2 }

        val asked = venueCalls().single().json()
        assertEquals(here.latitude, asked.get("latitude").asDouble, 1e-9)
        assertEquals(here.longitude, asked.get("longitude").asDouble, 1e-9)
        val fences = TestLocationService.fences.associateBy { it.geofence.requestId }
        assertEquals(setOf("ARENA1", "PARK2"), fences.keys)
        assertEquals(150f, fences.getValue("ARENA1").geofence.radius)
        assertEquals(-33.8470, fences.getValue("PARK2").geofence.latitude, 1e-9)
        assertTrue(fences.values.all { it.geofence.transitionTypes == Geofence.GEOFENCE_TRANSITION_ENTER })
        assertTrue(fences.values.all { it.initialTrigger == GeofencingRequest.INITIAL_TRIGGER_ENTER })
        // The location used is kept for runs without a fix or permission.
        assertEquals(here.latitude.toString(), userPrefs.getString("last_known_location_latitude_key", null))

        // PARK2 has since left the backend's venues, which refuses its entry: the app goes on, with no error left
        // for RxJava's global handler (which on a device ends the app).
        TestBackend.server.geofences.venues.removeAll { it.venueCode == "PARK2" }
        val undelivered = Collections.synchronizedList(mutableListOf<Throwable>())
        RxJavaPlugins.setErrorHandler { undelivered += it }
        TestLocationService.transition("PARK2", location(-33.8471, 151.0631))
        TestLocationService.transition("ARENA1", location(-33.8689, 151.2092))
        AppDriver.settle(200)
        GeofenceDriver.runTransitionsJob { eventCalls().size == 2 && eventCalls().all { it.status != 0 } }
        AppDriver.settle(200)
        assertEquals(listOf(200, 404), eventCalls().map { it.status }.sorted())
        assertEquals("errors left to RxJava's global handler", emptyList<Throwable>(), undelivered.toList())

        val event = events().single()
        assertEquals("ARENA1", event.venueCode)
        assertEquals("fcm-token-1", event.devicePushToken)
        assertEquals("null", event.signInToken)
        assertEquals("Entry", event.action)
    }
}
