/*
 * Adds headers to each outgoing request: Accept always, Accept-Language for the config URL or when
 * an override is set, and, if the request lacks an Authorization header, a bearer token plus keys
 * chosen by which FastCheck URL the request starts with. Sales-offer and basket URLs come from
 * FastCheckConfigManager, tokens from UserDetailsPersistence and keys from string resources.
 * header() replaces an existing value of the same name instead of adding a second.
 */
package ralbenor.com.au.ralbenor.api

import android.app.Application
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.persistence.AuthPersistence
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckConfigManager

class FastCheckHeaderInterceptor(
    private val authPersistence: AuthPersistence,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val app: Application,
    private val language: Language,
    private val correlationid: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("Accept", app.getString(R.string.app_api_version_v1))

        if (chain.request().url.toString().contains(authPersistence.getConfigUrl())) {
            requestBuilder.header("Accept-Language", language.detectLanguage())
        } else {
            language.languageOverride?.let { requestBuilder.header("Accept-Language", it) }
        }
        if (!chain.request().headers.names().contains("Authorization")) {
            // Both URLs must already be set in FastCheckConfigManager before any request without
            // Authorization passes through, since !! throws on null even for URLs outside
            // FastCheck.
            val salesOfferUrl = FastCheckConfigManager.getSalesOfferUrl()!!
            val basketUrl = FastCheckConfigManager.getBasketUrl()!!
            // Sales-offer calls send only the FastCheck token, with no fallback; prefix checks
            // ignore case.
            if (chain.request().url.toString().startsWith(salesOfferUrl, true)) {
                userDetailsPersistence.fastcheckJwtToken?.let {
                    requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                }
                requestBuilder.header("x-api-key", app.getString(R.string.fast_check_sales_offer_token))
                requestBuilder.header("correlationid", correlationid)
            } else if (chain.request().url.toString().startsWith(basketUrl, true)) {
                val fastcheckToken = userDetailsPersistence.fastcheckJwtToken
                val atvToken = userDetailsPersistence.jwtToken
                // Basket calls prefer the FastCheck token over jwtToken; with neither, the key and
                // correlationid are still sent without Authorization.
                if (fastcheckToken != null) {
                    requestBuilder.header("Authorization", "Bearer ${fastcheckToken.trim()}")
                } else if (atvToken != null) {
                    requestBuilder.header("Authorization", "Bearer ${atvToken.trim()}")
                }
                Log.e("signinToken", "-> ${if (atvToken != null) "<redacted>" else "null"}")
                requestBuilder.header("x-api-key", app.getString(R.string.new_basket_api_key))
                requestBuilder.header("correlationid", correlationid)
            } else {
                userDetailsPersistence.fastcheckJwtToken?.let {
                    requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                }
                requestBuilder.header("x-api-key", app.getString(R.string.config_api_key))
                requestBuilder.header("x-client-id", app.getString(R.string.fast_check_api_client_id))
                requestBuilder.header("x-client-secret", app.getString(R.string.fast_check_api_client_secret))
                userDetailsPersistence.signinToken?.let {
                    requestBuilder.header("token", it.trim())
                }
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
