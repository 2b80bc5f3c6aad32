/*
 * Keeps the app's registered geofences in line with a remote list of venues near the device.
 * doWork checks fine-location permission. With it, doWork checks location settings and reads the
 * fused provider's last location, saving it for later runs. Without it, or when no location is
 * returned, it uses the location saved earlier. The location goes to
 * GeofenceRepository.fetchGeofences: a response is mapped to GeofenceItemEntity, and a failure
 * falls back to the stored geofences. updateGeofences then removes the fences registered under one
 * cached broadcast PendingIntent and adds the new set under that same intent, while the companion
 * schedules the worker as a single hourly job.
 */
package ralbenor.com.au.ralbenor.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ralbenor.com.au.ralbenor.dagger.ChildWorkerFactory
import ralbenor.com.au.ralbenor.models.GeofenceResponseItem
import ralbenor.com.au.ralbenor.persistence.GeofenceItemEntity
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.repository.GeofenceRepository
import ralbenor.com.au.ralbenor.ui.home.viewmodels.UserLocationLiveData

/**
 * A [Worker] that handles updating app provided geofences based on users location and a remote API.
 */
class GeofenceWorker(
    private val geofenceRepository: GeofenceRepository,
    private val configRepository: ConfigRepository,
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Filled on first use by getOrCreatePendingIntent, so the remove and add calls in one run
     * share the same intent.
     */
    private var geofencePendingIntent: PendingIntent? = null

    /**
     * Built once per worker from UserLocationLiveData.fastRequest(); doWork asks the settings
     * client whether current device settings can serve this request.
     */
    private val settingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(UserLocationLiveData.fastRequest())
        .build()

    /**
     * Lazy, so the client is only created once geofences are actually updated.
     */
    val geofencingClient by lazy { createGeofencingClient() }
    /**
     * Holds the fetch subscription until handleGeofenceResponse or onFetchFailure clears it.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Lazy wrapper over the private "userDetailsPrefs" preferences, used to read and save the last
     * known location.
     */
    val userDetailsPersistence: UserDetailsPersistence by lazy {
        createUserDetailsPersistence()
    }

    /**
     * Checks the location settings, then fetches geofences for the last known or the saved location.
     */
    override fun doWork(): Result {
        // Permission decides between asking the settings and location services and going straight
        // to the saved location.
        when {
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {

                val settingsClient = LocationServices.getSettingsClient(appContext)
                val locationSettingsResponseTask = settingsClient.checkLocationSettings(
                    settingsRequest
                )
                // Both listeners run later, after doWork has returned; success and failure each
                // end in fetchLastLocation.
                locationSettingsResponseTask
                    .addOnSuccessListener {
                        onSettingsEnabled(it)
                    }
                    .addOnFailureListener {
                        onSettingsFailure(it)
                    }
            }
            else -> {
                Log.d(
                    GeofenceWorker::class.java.name,
                    "App does not have location access, using last saved values"
                )
                // getSavedLocation can be null (nothing saved yet), and then fetchGeofences does
                // nothing, leaving existing geofences untouched.
                fetchGeofences(getSavedLocation())
            }
        }

        // Success is returned as soon as the steps above are started, and no later outcome in the
        // callbacks changes this result.
        return Result.success()
    }

    /**
     * The response itself is not inspected; reaching this listener is enough to go on to the last
     * location.
     */
    private fun onSettingsEnabled(it: LocationSettingsResponse) {
        Log.d(GeofenceWorker::class.java.name, "Location service enabled")
        fetchLastLocation()
    }

    private fun onSettingsFailure(it: Exception) {
        Log.e(
            GeofenceWorker::class.java.name,
            "Location not available, using saved location to fetch geofences",
            it
        )
        // Unlike the success path, the settings failure is recorded in Crashlytics before still
        // trying the last location.
        FirebaseCrashlytics.getInstance().recordException(it)
        fetchLastLocation()
    }

    private fun fetchGeofences(location: Location?) {
        // A null location means no request is made and no geofences are changed.
        location?.let {
            Log.d(
                GeofenceWorker::class.java.name,
                "Starting geofence fetch ${it.latitude}, ${it.longitude}"
            )

            // The request is subscribed on the io scheduler and its result or error is delivered
            // on the main thread.
            val fetchAndStoreDisposable =
                geofenceRepository.fetchGeofences(
                    it.latitude,
                    it.longitude
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            handleGeofenceResponse(it)
                        },
                        {
                            onFetchFailure(it)
                        })

            // Kept in compositeDisposable so the subscription can be disposed once its result is
            // handled.
            fetchAndStoreDisposable.addDisposable()
        }
    }

    /**
     * The failure is logged and recorded, then the geofences stored earlier are registered again,
     * so the device still gets fences from a previous fetch.
     */
    private fun onFetchFailure(e: Throwable) {
        Log.d(GeofenceWorker::class.java.name, "Geofence fetch failure", e)
        FirebaseCrashlytics.getInstance().recordException(e)

        val storedGeofences = geofenceRepository.getStoredGeofences()
        updateGeofences(storedGeofences)

        // Disposes the finished subscription; clear keeps the container usable for later adds.
        compositeDisposable.clear()
    }

    private fun handleGeofenceResponse(
        list: List<GeofenceResponseItem>
    ) {
        Log.d(GeofenceWorker::class.java.name, "Geofence fetch result: $list")

        // Only venue code, coordinates and radius are kept from each response item; an empty list
        // yields no geofences to add.
        val geofenceItemEntityList = list.map {
            GeofenceItemEntity(
                it.venueCode,
                it.venueLatitude,
                it.venueLongitude,
                it.geofenceRadius
            )
        }
        updateGeofences(geofenceItemEntityList)

        compositeDisposable.clear()
    }

    /**
     * Reached only from the settings listeners, which run only on the path where doWork found fine
     * location granted.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        LocationServices.getFusedLocationProviderClient(appContext)
            .lastLocation.addOnSuccessListener {
                // The last location is null when the provider has no recent fix.
                when (it == null) {
                    true -> {
                        Log.d(
                            GeofenceWorker::class.java.name,
                            "Location not available, using saved location to fetch geofences"
                        )
                        fetchGeofences(getSavedLocation())
                    }
                    else -> {
                        // Saved so later runs without permission or without a fix can fall back to
                        // it.
                        userDetailsPersistence.saveLastKnownLocation(it)
                        fetchGeofences(it)
                    }
                }
            }?.addOnFailureListener {
                onLastLocationFailure(it)
            }
    }

    /**
     * Same fallback as a null fix, but the exception is also recorded.
     */
    private fun onLastLocationFailure(it: Exception) {
        Log.e(
            GeofenceWorker::class.java.name,
            "Location not available, using saved location to fetch geofences",
            it
        )
        FirebaseCrashlytics.getInstance().recordException(it)
        fetchGeofences(getSavedLocation())
    }

    private fun createGeofencingClient(): GeofencingClient = LocationServices.getGeofencingClient(appContext)

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes getBroadcast hand back the same broadcast
     * intent each time, so removal targets the fences added by earlier runs.
     */
    private fun getOrCreatePendingIntent(): PendingIntent? =
        geofencePendingIntent ?: PendingIntent.getBroadcast(
            appContext,
            0,
            Intent(appContext, GeofenceBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        ).also { geofencePendingIntent = it }

    private fun getSavedLocation(): Location? = userDetailsPersistence.lastKnownLocation

    @SuppressLint("MissingPermission")
    private fun updateGeofences(
        geofenceEntityList: List<GeofenceItemEntity>
    ) {
        Log.d(GeofenceWorker::class.java.name, "Updating app geofences")

        // Removal is started first, then the add below; both are asynchronous and report through
        // their own listeners.
        getOrCreatePendingIntent()?.let { pendingIntent ->
            geofencingClient.removeGeofences(pendingIntent)
                .addOnCompleteListener { task: Task<Void?> ->
                    onGeofencesRemoved(task)
                }
        }

        // Checked again because this method is also reached from the no-permission path and from
        // onFetchFailure; without permission the old fences are still removed but nothing is
        // added.
        ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
            .let { permissionCheckResult: Int ->
            if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                // A venue with geofenceRadius 200 becomes a 200-metre circle around its
                // coordinates, identified by its venue code and firing on enter only.
                val geofenceList = geofenceEntityList.map {
                    // Build geofence with fetched parameters
                    Geofence.Builder()
                        .setRequestId(it.venueCode)
                        .setCircularRegion(
                            it.venueLatitude,
                            it.venueLongitude,
                            it.geofenceRadius.toFloat()
                        )
                        .setTransitionTypes(
                            Geofence.GEOFENCE_TRANSITION_ENTER
                        )
                        .setExpirationDuration(-1) // Never expire
                        .build()
                }
                val builder = GeofencingRequest.Builder()
                // A device already inside a fence at registration gets an enter trigger straight
                // away.
                builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                builder.addGeofences(geofenceList)

                // Finally register the new geofences using a PendingIntent and then attach a listener
                // to track status.
                try {
                    // The catch only sees exceptions thrown while starting the call, which go to
                    // Crashlytics; failures of the task itself reach onGeofencesAdded.
                    getOrCreatePendingIntent()?.let { pendingIntent ->
                        geofencingClient.addGeofences(
                            builder.build(),
                            pendingIntent
                        ).addOnCompleteListener { task: Task<Void?> ->
                            onGeofencesAdded(task)
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * A failed removal is only logged; the add in updateGeofences goes ahead regardless.
     */
    private fun onGeofencesRemoved(task: Task<Void?>) {
        if (task.isSuccessful) {
            Log.d(GeofenceWorker::class.java.name, "Geofences removed successfully")
        } else {
            // The exception is turned into text and sent as a Crashlytics log line, not as a
            // recorded exception.
            val errorMessage = GeofenceErrorMessages.messageForException(task.exception)
            Log.d(GeofenceWorker::class.java.name, "Geofences remove failed: $errorMessage")
            FirebaseCrashlytics.getInstance().log(errorMessage)
        }
    }

    private fun onGeofencesAdded(task: Task<Void?>) {
        if (task.isSuccessful) {
            Log.d(GeofenceWorker::class.java.name, "Geofences added successfully")
        } else {
            val errorMessage = GeofenceErrorMessages.messageForException(task.exception)
            Log.d(GeofenceWorker::class.java.name, "Geofences add failed: $errorMessage")
            FirebaseCrashlytics.getInstance().log(errorMessage)
        }
    }

    /**
     * MODE_PRIVATE keeps the preferences file readable by this app only.
     */
    private fun createUserDetailsPersistence(): UserDetailsPersistence {
            val prefs = appContext.getSharedPreferences(
                PREFERENCE_FILE_KEY, Context.MODE_PRIVATE
            )
        return UserDetailsPersistence(prefs)
    }

    /**
     * Lets a subscription be added to compositeDisposable by chaining on the Disposable.
     */
    protected fun Disposable.addDisposable() {
        compositeDisposable.add(this)
    }

    companion object {
        private const val PREFERENCE_FILE_KEY = "userDetailsPrefs"

        /**
         * Keeps one periodic run that fetches the venues near the device and re-registers their
         * geofences. A schedule that already exists is kept.
         */
        fun schedule(context: Context) {
            // With KEEP, calling schedule again while "geofence_update" exists leaves the current
            // job and its timing unchanged, so two calls still give one hourly job.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "geofence_update", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(GeofenceWorker::class.java, 1, TimeUnit.HOURS).build()
            )
        }
    }

    /**
     * Holds the injected repositories and builds a worker with them once the app's worker factory
     * supplies the context and parameters.
     */
    class Factory @Inject constructor(
        private val geofenceRepository: GeofenceRepository,
        private val configRepository: ConfigRepository
    ) : ChildWorkerFactory {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return GeofenceWorker(geofenceRepository, configRepository, appContext, params)
        }
    }
}
