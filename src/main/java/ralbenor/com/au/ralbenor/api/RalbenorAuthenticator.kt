/*
 * Answers an OkHttp auth challenge by running the refresh callback, then retrying the failed
 * request with a Bearer token read afterwards from AuthPersistence. A failure on the token
 * endpoint returns null, so OkHttp stops retrying.
 */
package ralbenor.com.au.ralbenor.api

import android.util.Log
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ralbenor.com.au.ralbenor.persistence.AuthPersistence

class RalbenorAuthenticator(
    private val authPersistence: AuthPersistence,
    private val refreshTokenCallback: () -> Unit
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        // A failing request to the token endpoint itself cannot be retried
        return if (response.request.url.pathSegments.last() == "token") {
            Log.e(RalbenorAuthenticator::class.java.name, "Couldn't refresh Auth Token!")
            null
        } else {
            refreshTokenCallback.invoke()
            // Read after the callback returns, so the callback must already have stored the new
            // token.
            val token = authPersistence.getAccessToken()
            response.request.newBuilder().header("Authorization", "Bearer $token").build()
        }

    }

}
