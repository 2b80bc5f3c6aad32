/*
 * Starts the Krux event aggregator and sends page views and button taps to it, adding a hashed
 * user token when an access token is stored. init must run before any track call. Otherwise the
 * lateinit userDetailsPersistence throws UninitializedPropertyAccessException. Consent results go
 * to KruxConsentImpl.instance, and segment strings delivered by the SDK are kept in mSegments.
 */
package ralbenor.com.au.ralbenor.tracking.krux

import android.content.Context
import android.os.Bundle
import com.krux.androidsdk.aggregator.KruxEventAggregator
import com.krux.androidsdk.aggregator.KruxSegments
import java.security.MessageDigest
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.tracking.Analytics

object Krux {
    private var mSegments: String? = null
    private lateinit var userDetailsPersistence: UserDetailsPersistence

    fun init(context: Context) {
        // The SDK calls getSegments with the segment string, which replaces any earlier value.
        val segments = object: KruxSegments {
            override fun getSegments(s: String?) {
                mSegments = s
            }
        }

        // The access token is read through this persistence on every track call, so a later
        // sign-in or sign-out affects the next event.
        val sharedPrefs = context.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)
        userDetailsPersistence = UserDetailsPersistence(sharedPrefs)

        KruxEventAggregator.initialize(context, "YOUR_KRUX_CONFIG_ID", segments, true, "config-service-staging.krxd.net", null, KruxConsentImpl.instance)
    }

    fun trackPageView(pageType: Analytics.PageType, bundle: Bundle? = null) {
        // The caller's bundle and the user bundle are passed as separate arguments, and either may
        // be null.
        KruxEventAggregator.trackPageView(pageType.value, bundle, getUserBundle())
    }

    fun trackButtonTap(buttonType: Analytics.ButtonType, bundle: Bundle? = null) {
        KruxEventAggregator.fireEvent(buttonType.value, getUserBundle(bundle))
    }

    // Adds a SHA-256 digest of the user's access token to the bundle; null when no user is signed in
    private fun getUserBundle(bundle: Bundle? = null): Bundle? {
        val accessToken = userDetailsPersistence.accessToken
        if(!accessToken.isNullOrEmpty()) {
            val userBundle = bundle ?: Bundle()
            userBundle.putString("userToken", sha256Hex(accessToken))
            return userBundle
        }
        return null
    }

    /**
     * Each digest byte becomes two lowercase hex digits, so a 32-byte SHA-256 digest gives 64
     * characters; for example, byte 0x0a becomes "0a".
     */
    private fun sha256Hex(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
