package ralbenor.com.au.ralbenor

import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Shadows.shadowOf

/**
 * The default FirebaseApp as it comes up on a device. Robolectric reads only the app's own manifest, so what
 * the Firebase libraries' manifests add to the merged one (the component registrars of the Firebase SDKs in the
 * build) is declared here first; the ids are placeholders, as the build has no google-services.json.
 */
object TestFirebase {
    private val registrars = listOf(
        "com.google.firebase.FirebaseCommonKtxRegistrar",
        "com.google.firebase.ktx.FirebaseCommonLegacyRegistrar",
        "com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar",
        "com.google.firebase.installations.FirebaseInstallationsRegistrar",
        "com.google.firebase.datatransport.TransportRegistrar",
        "com.google.firebase.sessions.FirebaseSessionsRegistrar",
        "com.google.firebase.crashlytics.CrashlyticsRegistrar",
        "com.google.firebase.messaging.FirebaseMessagingRegistrar",
    )

    fun init(context: Context): FirebaseApp {
        // Firebase's own background threads can fail here where a device has services Robolectric lacks (the
        // sessions service binds to nothing); Crashlytics hands such a failure on to the default handler, which
        // on the JVM must exist or the test JVM exits: it only prints.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
        }
        FirebaseApp.getApps(context).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }?.let {
            if (it.applicationContext === context.applicationContext) return it
            FirebaseApp.clearInstancesForTest()
        }
        val discovery = ServiceInfo().apply {
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        }
        shadowOf(context.packageManager).addOrUpdateService(discovery)
        val options = FirebaseOptions.Builder()
            .setApplicationId("1:000000000000:android:0000000000000000")
            .setApiKey(context.getString(R.string.google_api_key))
            .setProjectId("ralbenor-test")
            .setGcmSenderId(context.getString(R.string.braze_firebase_sender_id_key))
            .build()
        return FirebaseApp.initializeApp(context, options)
    }
}
