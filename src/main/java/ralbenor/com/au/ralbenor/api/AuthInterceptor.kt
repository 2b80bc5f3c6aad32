package ralbenor.com.au.ralbenor.api

import okhttp3.Interceptor
import okhttp3.Response
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence

class AuthInterceptor(
    private val getToken: () -> Unit,
    private val refreshToken: () -> Unit,
    private val configDatabase: ConfigDatabase,
    private val userDetailsPersistence: UserDetailsPersistence,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request) // Initial request
        // A missing key becomes NOT_FOUND, which no real URL starts with, so no request then
        // counts as an MFA call.
        val mfaBaseUrl = configDatabase.getConfigDao().getValueByName("mfaBaseUrl") ?: "NOT_FOUND"

        // This runs for the first request after launch, then on any 401 or 403 except from a path
        // ending in token, so token calls never loop into a refresh.
        if (!userDetailsPersistence.tokenRefreshedAtLaunch || ((request.url.pathSegments.last() != "token") && (response.code == 403 || response.code == 401))) {
            // Mark the launch-time token refresh as done
            userDetailsPersistence.setTokenRefreshedAtLaunch(true)

            // A 401 from the MFA host is returned unchanged; every other case here refreshes and
            // retries.
            if (!request.url.toString().startsWith(mfaBaseUrl, ignoreCase = true) || response.code != 401) {

                // check the existence of signin token to decide on calling refresh token
                if (userDetailsPersistence.signinToken != null) {
                    // Close the initial response and refresh the token
                    response.close()
                    // Refresh the token
                    refreshToken.invoke()
                } else {
                    response.close()
                    getToken.invoke()
                }

                // Proceed with the original request after refreshing the tokens
                return chain.proceed(request)
            }
        }
        // Otherwise return the original response
        return response
    }
}
