/*
 * Launches the app through its launcher intent against the shared TestBackend server and checks
 * what the splash does. It fetches config before starting HomeActivity and shows an error screen
 * with a working retry when the config call fails. It also signs the user out when the stored
 * session has expired. Each test compares only the requests made after its own mark, since the
 * server's request log keeps growing across tests.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralbenor.backend.Reply
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.ScreenDump
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.home.HomeActivity

/** The launch gate — config from the backend, the error screen and its retry, session expiry. */
@RunWith(RobolectricTestRunner::class)
class LaunchGateTest {
    private val server = TestBackend.server

    companion object {
        /**
         * Reading TestBackend.server here makes its set-up run once, before any test launches the
         * app.
         */
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    /**
     * The config route is restored before activities finish, so a test that swapped it for a
     * failing one leaves the next test the normal reply.
     */
    @After
    fun finish() {
        server.config.register(server) // the real config route again, if a test replaced it
        AppDriver.finishAll()
    }

    /**
     * Skips the first mark requests and formats the rest as "METHOD path status", for example "GET
     * config 200".
     */
    private fun callsSince(mark: Int) = server.requests.drop(mark).map { "${it.method} ${it.path} ${it.status}" }

    @Test
    fun loadsConfigFromTheBackendThenGoesHome() {
        val mark = server.requests.size
        AppDriver.launch(AppDriver.launcherIntent())
        // The splash starts Home only after config loads, so the next started activity shows that
        // config got through.
        val next = AppDriver.nextStarted()

        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // Passing the call list as the message shows every request made when the assertion fails.
        assertTrue(callsSince(mark).toString(), "GET config 200" in callsSince(mark))
        val auth = AppDriver.app.getSharedPreferences("authPrefs", Context.MODE_PRIVATE)
        assertEquals(server.config.configUrl, auth.getString("config_url", null))
    }

    @Test
    fun failedConfigShowsTheErrorScreenAndRetryGoesOn() {
        // Every GET config now gets 503, so the splash cannot pass the gate.
        server.route("GET", "config") { Reply(503, mapOf("message" to "unavailable")) }
        val splash = AppDriver.launch(AppDriver.launcherIntent())
        AppDriver.idleUntil("the error screen") { "Try again" in ScreenDump.visibleText(splash) }
        assertTrue("An error occurred. Please try again." in ScreenDump.visibleText(splash))
        // While the error screen shows, no activity has been started.
        assertNull(org.robolectric.Shadows.shadowOf(AppDriver.app).peekNextStartedActivity())

        // The working route returns before the tap, so the retry's config call succeeds.
        server.config.register(server)
        AppDriver.click(splash, "Try again")

        assertEquals(HomeActivity::class.java.name, AppDriver.nextStarted().component!!.className)
    }

    @Test
    fun anExpiredSessionSignsTheUserOut() {
        server.tokens.addUser("fan@example.test", "secret")
        // Signing in on the server gives tokens it knows, unlike the made-up ones in the refusal
        // test.
        val grant = server.tokens.signIn("fan@example.test", "secret")!!
        val user = AppDriver.app.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)
        // A session_date 60,000 ms before now makes the stored session expired at launch.
        user.edit()
            .putString("access_token", grant.accessToken).putString("refresh_token", grant.refreshToken)
            .putString("signin_token", grant.signinToken).putString("jwt_token", grant.jwt)
            .putString("session_date", (System.currentTimeMillis() - 60_000).toString())
            .commit()

        AppDriver.launch(AppDriver.launcherIntent())
        // Home is launched so its userFacade can report the signed-out state.
        val home = AppDriver.launch(AppDriver.nextStarted()) as HomeActivity

        assertNull(user.getString("access_token", null))
        assertNull(user.getString("signin_token", null))
        assertFalse(home.userFacade.isLoggedIn())
    }

    /** The token refresh at launch is refused (400): the config call fails with it and the splash shows its error screen. */
    @Test
    fun aSessionTheBackendRefusesToRefreshShowsTheErrorScreen() {
        val user = AppDriver.app.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)
        // A session_date 3,600,000 ms ahead keeps the session unexpired, so launch tries to
        // refresh tokens the server never issued.
        user.edit()
            .putString("access_token", "at-stale").putString("refresh_token", "rt-stale")
            .putString("signin_token", "st-unknown").putString("jwt_token", "jwt-stale")
            .putString("session_date", (System.currentTimeMillis() + 3_600_000).toString())
            .commit()
        val mark = server.requests.size

        val splash = AppDriver.launch(AppDriver.launcherIntent())
        AppDriver.idleUntil("the error screen") { "Try again" in ScreenDump.visibleText(splash) }
        assertTrue("An error occurred. Please try again." in ScreenDump.visibleText(splash))
        // The refused refresh is logged as "POST m-signin/oauth2/token 400".
        assertTrue(callsSince(mark).toString(), "POST m-signin/oauth2/token 400" in callsSince(mark))
        assertNull(org.robolectric.Shadows.shadowOf(AppDriver.app).peekNextStartedActivity())
    }
}
