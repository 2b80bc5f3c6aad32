/*
 * Resets the WebView cookie store, then writes sign-in and consent cookies for ten fixed shop
 * domains so later WebView pages see the current state. Each group of cookies is followed by a
 * flush.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange

import android.net.Uri
import android.webkit.CookieManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CookieManagerHelper {

    /**
     * Existing cookies are always removed first. With a null token no auth cookie remains, and
     * without consent no consent cookie remains. The null callbacks mean the removals are not
     * awaited.
     */
    fun syncAuthCookies(signInToken: String?, isGdprConsentRequired: Boolean?, gdprTicketExchangeAccepted: Boolean) {
        // Clear existing cookies
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        // Set the new auth cookies
        if (signInToken != null) {
            // URI-encoding keeps characters such as ";" or "=" in the token from breaking the
            // cookie string. The leading dot also covers subdomains.
            CookieManager.getInstance().setCookie(".shop-alpha.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-bravo.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-charlie.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-delta.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-echo.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-foxtrot.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-golf.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-hotel.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-india.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().setCookie(".shop-juliet.example", "X-Auth-Token=" + Uri.encode(signInToken))
            CookieManager.getInstance().flush()
        }

        // Handle GDPR consent
        if (isGdprConsentRequired == true && gdprTicketExchangeAccepted) {
            // Provide consent cookie
            val requiredCookie = "{" +
                    "\"consent_date\":\"" +
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }
                        .format(Date()) + "\"," +
                    "\"consent_type\":1" +
                    "}"
            CookieManager.getInstance().setCookie(".shop-alpha.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-bravo.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-charlie.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-delta.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-echo.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-foxtrot.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-golf.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-hotel.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-india.example", "_evidon_consent_cookie=" + requiredCookie)
            CookieManager.getInstance().setCookie(".shop-juliet.example", "_evidon_consent_cookie=" + requiredCookie)
            // flush asks CookieManager to write the store to persistent storage now.
            CookieManager.getInstance().flush()
        }
    }
}
