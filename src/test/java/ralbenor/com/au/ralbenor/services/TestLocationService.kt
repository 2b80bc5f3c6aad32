package ralbenor.com.au.ralbenor.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * The device's location service (Google Play services' fused location, settings and geofencing), which a
 * Robolectric run doesn't have; [ShadowLocationServices] hands out its clients. It answers from the device's
 * LocationManager, which tests set through Robolectric's ShadowLocationManager (location on/off, last known
 * location), keeps the fences the app registers with their PendingIntent, and fires a transition the way the
 * service does: the PendingIntent, filled in with the GeofencingEvent extras.
 */
object TestLocationService {
    /** A registered fence: the SDK's own Geofence, the request's initial trigger and the PendingIntent. */
    class Fence(val geofence: Geofence, val initialTrigger: Int, val pendingIntent: PendingIntent)

    val fences: MutableList<Fence> = Collections.synchronizedList(mutableListOf())

    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val locationManager get() = app.getSystemService(LocationManager::class.java)

    val geofencing: GeofencingClient = client { method, args ->
        when (method.name) {
            "addGeofences" -> {
                val request = args[0] as GeofencingRequest
                request.geofences.forEach { fence ->
                    fences.removeAll { it.geofence.requestId == fence.requestId }
                    fences += Fence(fence, request.initialTrigger, args[1] as PendingIntent)
                }
                Tasks.forResult<Void>(null)
            }
            "removeGeofences" -> {
                val which = args[0]
                if (which is PendingIntent) fences.removeAll { it.pendingIntent == which }
                else fences.removeAll { it.geofence.requestId in (which as List<*>) }
                Tasks.forResult<Void>(null)
            }
            else -> unsupported(method)
        }
    }

    val settings: SettingsClient = client { method, _ ->
        when (method.name) {
            "checkLocationSettings" ->
                if (locationManager.isLocationEnabled) Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                else Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
            else -> unsupported(method)
        }
    }

    val fused: FusedLocationProviderClient = client { method, _ ->
        when (method.name) {
            "getLastLocation" -> Tasks.forResult(lastKnownLocation())
            // Updates come only from what the test sets as the last known location.
            "requestLocationUpdates", "removeLocationUpdates" -> Tasks.forResult<Void>(null)
            else -> unsupported(method)
        }
    }

    /** The newest last known location of the device's providers, as the fused provider would give it. */
    private fun lastKnownLocation(): Location? =
        locationManager.allProviders.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }

    /**
     * The device crosses the fence [requestId] at [at] ([transition]: enter, exit, dwell): the service sends the
     * fence's PendingIntent with the GeofencingEvent's extras; with [errorCode] it sends that error instead.
     */
    fun transition(requestId: String, at: Location, transition: Int = Geofence.GEOFENCE_TRANSITION_ENTER, errorCode: Int? = null) {
        val fence = fences.single { it.geofence.requestId == requestId }
        val event = Intent()
        if (errorCode != null) event.putExtra("gms_error_code", errorCode)
        else {
            val parcel = Parcel.obtain()
            (fence.geofence as Parcelable).writeToParcel(parcel, 0)
            val bytes = parcel.marshall().also { parcel.recycle() }
            event.putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
                .putExtra("com.google.android.location.intent.extra.triggering_location", at)
        }
        fence.pendingIntent.send(app, 0, event)
    }

    private fun unsupported(method: Method): Nothing = throw UnsupportedOperationException("location service: ${method.name}")

    private inline fun <reified T> client(crossinline answer: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "test ${T::class.java.simpleName}"
                else -> answer(method, args ?: emptyArray())
            }
        } as T
}
