/*
 * Handles geofence transition intents in the background and reports each entered geofence to the
 * backend. enqueueWork hands an intent to the job queue, and onHandleWork decodes it as a
 * GeofencingEvent. It stops on an error event, and for an enter transition it posts one request
 * per triggering geofence, using the injected HTTP client, the config link and the stored tokens.
 */
package ralbenor.com.au.ralbenor.services

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import com.google.android.gms.location.GeofencingEvent
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ralbenor.com.au.ralbenor.api.API
import ralbenor.com.au.ralbenor.api.OkHttpFactory
import ralbenor.com.au.ralbenor.models.GeofenceEventRequest
import ralbenor.com.au.ralbenor.models.GeofenceEventResponse
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.util.createService

@AndroidEntryPoint
class GeofenceTransitionsJobIntentService : Hilt_GeofenceTransitionsJobIntentService() {
    companion object {
        private val TAG = GeofenceTransitionsJobIntentService::class.java.name

        /**
         * Every enqueue for this service must use the same job id, which is why the id is fixed
         * here.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(
                context, GeofenceTransitionsJobIntentService::class.java,
                573, intent
            )
        }
    }

    @Inject
    lateinit var okHttpFactory: OkHttpFactory

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    /**
     * Created on first use, which comes after Hilt has injected okHttpFactory; building it earlier
     * would read an uninitialised lateinit.
     */
    private val geofenceApiLazy = lazy {
        createService(
            okHttpFactory.getAuthClient(),
            API.Geofence::class.java,
            ralbenor.com.au.ralbenor.BuildConfig.BACKEND_URL
        )
    }

    private val geofenceApi
        get() = geofenceApiLazy.value

    /**
     * Runs on a JobIntentService worker thread. A null event skips both the error check and the
     * when, so nothing happens.
     */
    override fun onHandleWork(intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent != null) {
            if (geofencingEvent.hasError()) {
                Log.e(TAG, "Geofence error: ${GeofenceErrorMessages.messageForCode(geofencingEvent.errorCode)}")
                return
            }
        }

        // Test that the reported transition was of interest.
        when (geofencingEvent?.geofenceTransition) {
            // enter transition
            1 -> {
                // Each geofence gets its own request. Requests are fired and not awaited, so
                // onHandleWork returns, and the job may finish, before the responses arrive.
                geofencingEvent?.triggeringGeofences?.let {
                    for (geofence in it) {
                        Log.i(TAG, "Geofence entered: ${geofence.requestId}, sending to server")

                        // The link comes from the config key geofenceVenueMessages, and missing
                        // tokens are sent as the literal text null. The empty error consumer on
                        // subscribe stops RxJava from routing the already-logged failure to its
                        // global error handler.
                        geofenceApi.postGeofenceEvent(
                            configRepository.getLinkUrl("geofenceVenueMessages"),
                            GeofenceEventRequest(
                                userDetailsPersistence.pushToken ?: "null",
                                geofence.requestId,
                                userDetailsPersistence.signinToken ?: "null",
                                "ExampleApp",
                                "Entry"
                            )
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { response: GeofenceEventResponse ->
                                Log.d(TAG, "Geofence enter event sent, response: ${response.result}")
                            }
                            .doOnError { error ->
                                Log.e(
                                    TAG,
                                    "Geofence error: ${GeofenceErrorMessages.messageForException(error as Exception)}",
                                    error
                                )
                            }
                            .subscribe({ }, { })
                    }
                }
            }
        }
    }
}
