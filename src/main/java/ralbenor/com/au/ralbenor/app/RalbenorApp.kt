/*
 * Sets up process-wide services at startup: the Callback startup hook, the ReactNativeHostManager
 * host, Firebase analytics, a dashboard view model, a foreground observer for notification
 * channels, Braze or its disabling, and geofence scheduling. Dependencies are injected through the
 * Hilt base class, so viewModelFactory and workerFactory are usable only after super.onCreate()
 * has run. The class also serves as WorkManager's configuration provider, handing it the injected
 * worker factory so that scheduled workers such as the geofence one are built through it.
 */
package ralbenor.com.au.ralbenor.app

import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.Configuration
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.dynatrace.android.callback.Callback
import com.velleto.ReactNativeHostManager
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.dagger.AppWorkerFactory
import ralbenor.com.au.ralbenor.services.FirebaseMessagingService
import ralbenor.com.au.ralbenor.services.GeofenceWorker
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.home.viewmodels.DashboardViewModel

/** Application class: sets up analytics, lifecycle hooks, Braze and the WorkManager configuration. */
class RalbenorApp : Hilt_RalbenorApp(), Configuration.Provider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    /**
     * Passed to ReactNativeHostManager.initialize; each invocation is forwarded to
     * logBundleLoaded.
     */
    private val brazeBuildCallback: (Boolean) -> Unit = { logBundleLoaded(it) }

    private var dashboardViewModel: DashboardViewModel? = null

    override fun onCreate() {
        Callback.onApplicationCreate(this)
        // Hilt injection happens in this call, and viewModelFactory is read below, so that read
        // must stay after it.
        super.onCreate()

        ReactNativeHostManager.initialize(this, brazeBuildCallback)

        Analytics.initFirebase(applicationContext)

        val lifecycleOwner = ProcessLifecycleOwner.get()
        // A new ViewModelStore that nothing else owns is used, so the view model stays alive only
        // through this field rather than through any screen.
        dashboardViewModel = ViewModelProvider(ViewModelStore(), viewModelFactory).get(DashboardViewModel::class.java)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            // The process lifecycle reaches ON_START each time the app as a whole comes to the
            // foreground, so channel setup is called on every such return.
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onEnterForeground() {
                // Notification channels exist only from Android 8.0 (API 26), so older devices
                // skip the call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    FirebaseMessagingService.createChannelsIfNeeded(applicationContext)
                }
            }

        })

        // Configure Braze when it is enabled in resources, otherwise disable the SDK.
        if (this.getString(R.string.use_braze_analytics) == "true") {
            // Get the Firebase sender id
            val firebaseSenderIdKey: String = this.getString(R.string.braze_firebase_sender_id_key)

            val brazeConfig: BrazeConfig = BrazeConfig.Builder()
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setFirebaseCloudMessagingSenderIdKey(firebaseSenderIdKey)
                .setHandlePushDeepLinksAutomatically(true)
                .setIsHtmlInAppMessageHtmlLinkTargetEnabled(false)
                .build()

            Braze.configure(this, brazeConfig)
        } else {
            // Any value other than exactly "true" disables the SDK; the lifecycle listener below
            // is still registered in both cases.
            Braze.disableSdk(this)
        }

        // Register the Braze activity lifecycle callback
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(true, true))

        // The venue geofences are kept fresh by WorkManager, through workerFactory below.
        GeofenceWorker.schedule(this)
    }

    /**
     * Built anew on each read from the injected workerFactory, so it must not be read before
     * injection has run in onCreate.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(workerFactory)
            .build()

    /**
     * Prints a fixed line to standard output, whatever the flag.
     */
    private fun logBundleLoaded(loaded: Boolean) {
        println("Fanx bundle loaded")
    }

}
