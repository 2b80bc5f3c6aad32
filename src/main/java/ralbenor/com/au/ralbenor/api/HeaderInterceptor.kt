/*
 * Adds headers to each outgoing request for the main backend: Accept always, Accept-Language for
 * the config URL or when an override is set, and, when the request has no Authorization header
 * yet, a bearer token and keys picked by which configured base URL the request starts with. The
 * base URLs are read from ConfigDatabase on every request; tokens come from UserDetailsPersistence
 * first, with AuthPersistence as a fallback in some branches. Branches are tried in order, so a
 * URL matching an earlier prefix never reaches a later one.
 */
package ralbenor.com.au.ralbenor.api

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.persistence.AuthPersistence
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence

class HeaderInterceptor(
        private val authPersistence: AuthPersistence,
        private val userDetailsPersistence: UserDetailsPersistence,
        private val app: Application,
        private val configDatabase: ConfigDatabase,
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

            // A missing key becomes NOT_FOUND, so its startsWith check fails for ordinary http and
            // https URLs and that branch is skipped.
            val ticketsBaseUrl = configDatabase.getConfigDao().getValueByName("ticketsBaseUrl") ?: "NOT_FOUND"
            val evidonCaaSUrl = configDatabase.getConfigDao().getValueByName("evidonCaaSUrl") ?: "NOT_FOUND"
            val countriesAndRegions = configDatabase.getConfigDao().getValueByName("countriesAndRegions") ?: "NOT_FOUND"
            val registerCustomer = configDatabase.getConfigDao().getValueByName("registerCustomer") ?: "NOT_FOUND"
            val updateCustomer = configDatabase.getConfigDao().getValueByName("updateCustomer") ?: "NOT_FOUND"
            val viewCustomer = configDatabase.getConfigDao().getValueByName("viewCustomer") ?: "NOT_FOUND"
            val basketUrl = configDatabase.getConfigDao().getValueByName("basketUrl") ?: "NOT_FOUND"
            val mfaBaseUrl = configDatabase.getConfigDao().getValueByName("mfaBaseUrl") ?: "NOT_FOUND"
            val dynamicSearch = configDatabase.getConfigDao().getValueByName("dynamicSearch") ?: "NOT_FOUND"
            // Only the text before ? is kept, so a search URL carrying its own query still
            // matches; a value a/search?q=x gives a/search, and a value without ? leaves
            // NOT_FOUND.
            val dynamicSearchPrefix = if (dynamicSearch.contains("?")) {
                dynamicSearch.split("?").first()
            } else {
                "NOT_FOUND"
            }

            // URLs under ticketsBaseUrl prefer the user's JWT, then the client JWT; with neither,
            // no Authorization is added.
            if (chain.request().url.toString().startsWith(ticketsBaseUrl, true)) {
                val token = userDetailsPersistence.jwtToken ?: authPersistence.getClientJwtToken()
                token?.let {
                    requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                }
            } else if (chain.request().url.toString().startsWith(mfaBaseUrl, true)) {
                val token = userDetailsPersistence.jwtToken
                token?.let {
                    requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                }
                requestBuilder.header("x-api-key", app.getString(R.string.config_api_key))
                requestBuilder.header("x-api-version", "2")
            } else if (chain.request().url.toString().startsWith(basketUrl, true)) {
                val token = userDetailsPersistence.jwtToken
                token?.let {
                    requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                }
                requestBuilder.header("x-api-key", app.getString(R.string.new_basket_api_key))
                requestBuilder.header("correlationid", correlationid)
            } else if (chain.request().url.toString().startsWith(evidonCaaSUrl, true)) {
                // EvidonCaaS requests get no extra headers
            } else {
                // Each token prefers the user's value over the one in AuthPersistence.
                val accessToken = userDetailsPersistence.accessToken ?: authPersistence.getAccessToken()
                val jwtToken = userDetailsPersistence.jwtToken ?: authPersistence.getClientJwtToken()
                // These startsWith checks are case-sensitive, unlike the branches above;
                // countries, customer and dynamic-search URLs take the access token.
                when {
                    chain.request().url.toString().startsWith(countriesAndRegions) -> {
                        accessToken?.let {
                            requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                        }
                    }
                    chain.request().url.toString().startsWith(registerCustomer) -> {
                        accessToken?.let {
                            requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                        }
                    }
                    chain.request().url.toString().startsWith(updateCustomer) -> {
                        accessToken?.let {
                            requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                        }
                    }
                    chain.request().url.toString().startsWith(viewCustomer) -> {
                        accessToken?.let {
                            requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                        }
                    }
                    chain.request().url.toString().startsWith(dynamicSearchPrefix) -> {
                        accessToken?.let {
                            requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                        }
                    }
                    else -> {
                        // The JWT wins when present; header() returns the builder, so the access
                        // token is used only when jwtToken is null.
                        if (jwtToken == null || requestBuilder.header("Authorization", "Bearer ${jwtToken.trim()}") == null) {
                            accessToken?.let {
                                requestBuilder.header("Authorization", "Bearer ${it.trim()}")
                            }
                        }
                    }
                }
                // Every URL in this final branch also gets the config key, client id and secret
                // and any signin token under token, whatever Authorization was chosen above.
                requestBuilder.header("x-api-key", app.getString(R.string.config_api_key))
                requestBuilder.header("x-client-id", app.getString(R.string.app_access_v1))
                requestBuilder.header("x-client-secret", app.getString(R.string.app_access_v2))
                userDetailsPersistence.signinToken?.let {
                    requestBuilder.header("token", it.trim())
                }
            }
        }

        // Only the rebuilt request proceeds; this interceptor never retries, so 401 handling is
        // left to AuthInterceptor when it is on the client.
        return chain.proceed(requestBuilder.build())
    }
}
