package ralbenor.com.au.ralbenor.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import si.C_2
import si.E_2
import si.w_2

class NetworkInterceptor(
    private val app: Application
) : w_2 {
    override fun a(chain: w_2.a_2): E_2 {
        var request = chain.f()
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // A null network counts as offline. While connected or connecting, responses may be reused
        // for 60 seconds. Offline, only cached responses are allowed, even stale ones.
        val newRequest: C_2 = if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            request.k()
                .e("Cache-Control", "public, max-age=60")
                .b()
        } else {
            // If no network cached data up to 7 days old
            request.k()
                .e("Cache-Control", "public, only-if-cached, max-stale=604800")
                .b()
        }

        return chain.a(newRequest)
    }
}
