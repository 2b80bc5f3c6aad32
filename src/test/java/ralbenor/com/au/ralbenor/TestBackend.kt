package ralbenor.com.au.ralbenor

import ralbenor.backend.BackendServer

/**
 * Starts the backend stand-in once (per Robolectric sandbox, which tests with the same config share) and
 * points the app's one backend setting at it. Touch [server] before any app class reads BuildConfig.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer(0).start().also { System.setProperty("ralbenor.backend.url", it.baseUrl) }
    }
}
