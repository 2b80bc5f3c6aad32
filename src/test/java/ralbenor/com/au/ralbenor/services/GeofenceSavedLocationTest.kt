/*
 * Checks the refresh's fallback when location permission was never granted. A latitude and
 * longitude are saved as strings in the user prefs. The venues request must then carry those
 * coordinates, and TestLocationService must end up with no fence.
 */
package ralbenor.com.au.ralbenor.services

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
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.services.GeofenceDriver.venueCalls

/** Without location permission the refresh asks for the venues near the saved location and adds no fence. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
class GeofenceSavedLocationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun setUp() = GeofenceDriver.setUpBackend()

    @After
    fun finish() = AppDriver.finishAll()

    @Test
    fun withoutLocationPermissionTheSavedLocationIsAskedAndNoFenceIsAdded() {
        // commit writes synchronously, so the values are in place before the refresh reads them;
        // the strings must parse to the doubles asserted below.
        AppDriver.app.getSharedPreferences("userDetailsPrefs", android.content.Context.MODE_PRIVATE).edit()
            .putString("last_known_location_latitude_key", "-33.86").putString("last_known_location_longitude_key", "151.2").commit()

        GeofenceDriver.startAndRunTheRefresh { venueCalls().isNotEmpty() }
        AppDriver.settle(500)

        // single() also checks that exactly one venues request was made; its JSON body holds the
        // coordinates, each compared within 1e-9.
        val asked = venueCalls().single().json()
        assertEquals(-33.86, asked.get("latitude").asDouble, 1e-9)
        assertEquals(151.2, asked.get("longitude").asDouble, 1e-9)
        assertTrue(TestLocationService.fences.isEmpty())
    }
}
