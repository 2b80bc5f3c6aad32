/*
 * Turns a 200 whose body starts exactly with {"error": (no leading whitespace) into a 500 so
 * callers treat it as failure; peekBody leaves the body readable.
 */
package ralbenor.com.au.ralbenor.api

import okhttp3.Interceptor
import okhttp3.Response

class ErrorWith200Interceptor : Interceptor {
    companion object {
        private const val ERROR_BODY = "{\"error\":"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        if (response.code == 200 && response.peekBody(ERROR_BODY.length.toLong()).string() == ERROR_BODY) {
            response = response.newBuilder().code(500).build()
        }
        return response
    }
}
