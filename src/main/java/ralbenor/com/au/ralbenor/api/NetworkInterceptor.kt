/*
 * Sets each request's Cache-Control header by connectivity. With a network, responses may be
 * reused for 60 seconds; without one, only the cache is consulted.
 */
package ralbenor.com.au.ralbenor.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkInterceptor(
    private val app: Application
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Connectivity is checked per request, so the header follows the network state at send
        // time.
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        val newRequest: Request = if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            request.newBuilder()
                .header("Cache-Control", "public, max-age=60")
                .build()
        } else {
            // If no network cached data up to 7 days old
            request.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=604800")
                .build()
        }

        // With only-if-cached and no usable entry, OkHttp answers with a 504 instead of going to
        // the network.
        return chain.proceed(newRequest)
    }
}
