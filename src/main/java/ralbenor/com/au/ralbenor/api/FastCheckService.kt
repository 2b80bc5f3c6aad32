/*
 * Passes the OkHttpFactory auth client, API::class.java and BuildConfig.BACKEND_URL to
 * createService and casts its result to API, keeping both privately.
 */
package ralbenor.com.au.ralbenor.api

import ralbenor.com.au.ralbenor.BuildConfig
import ralbenor.com.au.ralbenor.util.createService

class FastCheckService (okHttpFactory: OkHttpFactory) {
    @Suppress("UNCHECKED_CAST")
    private val okHttpClient = okHttpFactory.getAuthClient()
    private val apiService = createService(okHttpClient,
        API::class.java, BuildConfig.BACKEND_URL) as API
}
