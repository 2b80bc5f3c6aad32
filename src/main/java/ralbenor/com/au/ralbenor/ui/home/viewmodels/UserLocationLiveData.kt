/*
 * Publishes the device location as LiveData, fed by the fused location provider while the LiveData
 * has active observers. onActive calls startLocationUpdates, which starts a dedicated
 * HandlerThread whose looper receives the callback's results. It also requests the cached last
 * location and saves any non-null one through the lazily built persistence. Every update goes
 * through postValue, so values from the background thread and from the task listener reach
 * observers on the main thread. onInactive unregisters the callback and quits the thread, so a
 * later onActive builds a fresh one.
 */
package ralbenor.com.au.ralbenor.ui.home.viewmodels

import android.content.Context
import android.location.Location
import android.os.HandlerThread
import android.provider.Settings
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence

/**
 * request defaults to DEFAULT_REQUEST, which asks for a single fix; passing fastRequest() gives
 * repeating updates every 20 s, and as often as every 5 s.
 */
class UserLocationLiveData(context: Context, private val request : LocationRequest = DEFAULT_REQUEST) : LiveData<Location?>() {

    /**
     * Built on first access, which happens only when the lastLocation task succeeds with a
     * non-null location.
     */
    val userDetailsPersistence: UserDetailsPersistence by lazy {
        createPersistence(context)
    }

    private val fusedLocationClient  = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Holds the thread whose looper delivers callback results; null while inactive.
     */
    private var handlerThread: HandlerThread? = null

    private fun updateLocation(location: Location?) {
        postValue(location)
    }

    /**
     * Invoked on the looper of the thread started in startLocationUpdates.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // One result can call updateLocation twice, and lastLocation is applied last.
            locationResult.locations?.firstOrNull()?.let { updateLocation(it) }
            locationResult.lastLocation?.let { updateLocation(it) }
        }

        override fun onLocationAvailability(p0: LocationAvailability) {
            super.onLocationAvailability(p0)

            // Only a false p0.isLocationAvailable clears the value to null. A true one keeps the last location.
            if (p0.isLocationAvailable){
                return
            }else{
                updateLocation(null)
            }
        }

    }

    override fun onActive() {
        super.onActive()
        startLocationUpdates()
    }

    override fun onInactive() {
        super.onInactive()

        fusedLocationClient.removeLocationUpdates(locationCallback)
        // quitSafely lets messages already due run before the looper stops; nulling the field
        // means the next startLocationUpdates has no old thread to quit.
        handlerThread?.quitSafely()
        handlerThread = null
    }

    /**
     * Any location mode other than off counts as enabled; a missing setting is logged and treated
     * as disabled. It reads from the context argument, not the constructor's.
     */
    fun  isLocationEnabled(context : Context) : Boolean{
        try {
           return Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
        }  catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            return false
        }
    }

     fun startLocationUpdates() {

        // The new thread must be started before its looper can be handed to
        // requestLocationUpdates; any thread left from an earlier call is quit only after that.
        val newHandlerThread = HandlerThread(
            "fusedLocationClientThread"
        )
        newHandlerThread.start()
        handlerThread?.quitSafely()
        handlerThread = newHandlerThread

        fusedLocationClient.requestLocationUpdates(request, locationCallback, newHandlerThread.looper)


        // Every result reaches postValue, including null. Only non-null locations are saved.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            postValue(location)
            if (location != null) {
                userDetailsPersistence.saveLastKnownLocation(location)
            }
        }

    }

    /**
     * Unlike onInactive, this leaves the handler thread running.
     */
    fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    companion object {

        /**
         * Same values as FAST_REQUEST plus the setNumUpdates(1) call.
         */
        private val DEFAULT_REQUEST: LocationRequest = run {
            val sLocationRequest: LocationRequest = LocationRequest()
            sLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            sLocationRequest.setNumUpdates(1)
            sLocationRequest.setInterval(20000L)
            sLocationRequest.setFastestInterval(5000L)
            sLocationRequest
        }

        private val SLOW_REQUEST: LocationRequest = run {
            val request: LocationRequest = LocationRequest()
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            request.setInterval(120000L)
            request.setFastestInterval(60000L)
            request
        }

        private val FAST_REQUEST: LocationRequest = run {
            val request: LocationRequest = LocationRequest()
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            request.setInterval(20000L)
            request.setFastestInterval(5000L)
            request
        }

        fun fastRequest(): LocationRequest {
            return FAST_REQUEST
        }

    }

    /**
     * Opens the private userDetailsPrefs preferences file and wraps it; only the lazy delegate
     * calls this.
     */
    private fun createPersistence(context: Context): UserDetailsPersistence {
        val userDetailsSharedPreferences =
            context.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)
        return UserDetailsPersistence(userDetailsSharedPreferences)
    }

}
