/*
 * Wraps one FirebaseAnalytics instance and the stored user details in a single object, so that
 * every analytics call in the app goes through here. initialize must run before any other call,
 * because every other method reads the lateinit fields and would throw
 * UninitializedPropertyAccessException otherwise. Collection starts disabled and is switched on
 * later through setAnalyticsEnabled. Button and page events go through attachUserToken, and token
 * events always keep their bundle. Device, notification and plain events pass the caller's bundle
 * unchanged.
 */
package ralbenor.com.au.ralbenor.tracking.firebase

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.util.sha256Hex

object Firebase {

    /**
     * Assigned only in initialize, with collection turned off.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Backed by the private "userDetailsPrefs" preferences file and read on every token-attaching
     * call.
     */
    private lateinit var userDetailsPersistence: UserDetailsPersistence

    // Adds a hash of the stored user token to the bundle; without a token the bundle is only passed on when forced.
    private fun attachUserToken(bundle: Bundle?, forcePassBundle: Boolean): Bundle? {
        val token = userDetailsPersistence.accessToken
        return if (token.isNullOrEmpty()) {
            // For example, with no token logButtonEvent sends its event with null parameters,
            // while logTokenEvent still sends the caller's bundle.
            if (forcePassBundle) bundle else null
        } else {
            // An existing bundle is changed in place, so the caller's own Bundle also gains
            // "userToken". A null bundle is replaced by a fresh one holding only that key.
            bundle?.apply {
                // The value sent is the output of sha256Hex, never the raw token.
                putString("userToken", sha256Hex(token))
            } ?: Bundle().apply { 
                putString("userToken", sha256Hex(token)) 
            }
        }
    }

    fun setAnalyticsEnabled(isEnable: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(isEnable)
    }

    fun requestAppInstanceId(onComplete: OnCompleteListener<String?>) {
        firebaseAnalytics.appInstanceId.addOnCompleteListener(onComplete)
    }

    fun initialize(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context).apply {
            // Collection stays off until consent is handled in RalbenorActivity.
            setAnalyticsCollectionEnabled(false)
        }
        userDetailsPersistence = UserDetailsPersistence(
            sharedPreferences = context.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)
        )
    }

    fun setUserId(id: String?) {
        firebaseAnalytics.setUserId(id)
    }

    fun logButtonEvent(buttonType: Analytics.ButtonType, bundle: Bundle?) {
        // If there is no token, the caller's parameters are dropped, not just left without a
        // token.
        firebaseAnalytics.logEvent(buttonType.value, attachUserToken(bundle, forcePassBundle = false))
    }

    fun logDeviceStatus(bundle: Bundle?) {
        firebaseAnalytics.logEvent("device_status", bundle)
    }

    fun logEvent(eventName: String, bundle: Bundle? = null) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun logTokenEvent(name: String, bundle: Bundle?) {
        // Forced, so the bundle is logged even when no token is stored.
        firebaseAnalytics.logEvent(name, attachUserToken(bundle, forcePassBundle = true))
    }

    fun logNotificationEvent(notificationType: Analytics.NotificationType, bundle: Bundle?) {
        firebaseAnalytics.logEvent(notificationType.value, bundle)
    }

    fun logPageEvent(pageType: Analytics.PageType, bundle: Bundle?) {
        firebaseAnalytics.logEvent(pageType.value, attachUserToken(bundle, forcePassBundle = false))
    }
}
