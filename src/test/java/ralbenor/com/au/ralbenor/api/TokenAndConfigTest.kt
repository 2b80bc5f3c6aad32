package ralbenor.com.au.ralbenor.api

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.dagger.ApiModule
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.facade.UserFacade_Factory
import ralbenor.com.au.ralbenor.persistence.AuthPersistence
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository

/** The token calls and the config fetch, through the app's classes wired as ApiModule provides them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenAndConfigTest {
    /**
     * The server is shared across the sandbox, so its requests, users and clock carry over between
     * tests.
     */
    private val server = TestBackend.server
    private val module = ApiModule()
    private lateinit var app: Application
    private lateinit var authPersistence: AuthPersistence
    private lateinit var userDetails: UserDetailsPersistence
    private lateinit var database: ConfigDatabase
    private lateinit var okHttpFactory: OkHttpFactory
    private lateinit var configRepository: ConfigRepository

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // Reading the server here starts it and sets the backend URL property before any app
            // class is created.
            TestBackend.server
        }
    }

    @Before
    fun wire() {
        app = ApplicationProvider.getApplicationContext()
        authPersistence = module.provideAuthPersistence(app)
        userDetails = module.provideUserDetailsPersistence(app)
        database = module.provideConfigDatabase(app)
        val language = module.provideLanguage(app)
        // The order matters: the OkHttp factory takes the persistences, database and language made
        // above, and the config repository needs that factory.
        okHttpFactory = module.provideOkHttpFactory(app, authPersistence, userDetails, database, language)
        configRepository = module.provideConfigRepository(okHttpFactory, authPersistence, database, language)
    }

    @After
    fun close() = database.close()

    /**
     * Only the requests after the mark count; with a mark of 5 and 8 requests logged, the last
     * three come back as strings like "GET config 200".
     */
    private fun callsSince(mark: Int) = server.requests.drop(mark).map { "${it.method} ${it.path} ${it.status}" }

    /** A customer signed in through UserFacade, after the launch's config fetch. */
    private fun signedIn(email: String): UserFacade {
        server.tokens.addUser(email, "secret")
        // The config fetch comes first so the app token and config URL are stored before the user
        // service sends anything.
        configRepository.fetchAndApplyConfig().blockingGet()
        val userFacade = UserFacade_Factory.newInstance(
            module.provideUserService(app, okHttpFactory), userDetails, configRepository, module.provideTicketPersistence(app)
        )
        userFacade.login(email, "secret").blockingFirst()
        return userFacade
    }

    @Test
    fun firstRequestOfLaunchFetchesAppTokenAndConfigUrl() {
        val mark = server.requests.size
        configRepository.fetchAndApplyConfig().blockingGet()

        // With nothing stored, a config GET, then the token POST, then a second config GET are
        // sent. The last one must carry valid authorization.
        assertEquals(listOf("GET config 200", "POST m-signin/oauth2/token 200", "GET config 200"), callsSince(mark))
        assertTrue(server.tokens.isValid(authPersistence.getAccessToken()!!))
        assertTrue(server.tokens.isValid(authPersistence.getClientJwtToken()!!))
        assertEquals(server.config.configUrl, authPersistence.getConfigUrl())
        assertTrue(server.isAuthorized(server.requests.last()))
    }

    @Test
    fun a401LeadsToOneRefreshAndOneRetry() {
        signedIn("fan@example.test")
        val oldJwt = userDetails.jwtToken!!
        // Moving the server clock one second past the lifetime expires every token issued so far,
        // so the next call is refused with 401.
        server.tokens.advanceClock(server.tokens.lifetimeSeconds + 1)

        val mark = server.requests.size
        configRepository.fetchAndApplyConfig().blockingGet()

        assertEquals(listOf("GET config 401", "POST m-signin/oauth2/token 200", "GET config 200"), callsSince(mark))
        // The request at mark + 1 is the token POST. Its sign_in_token field shows that the
        // refresh used the user's session rather than only the app credentials.
        assertTrue(server.requests[mark + 1].json().has("sign_in_token"))
        assertNotEquals(oldJwt, userDetails.jwtToken)
        assertTrue(server.tokens.isValid(userDetails.jwtToken!!))
        assertFalse(server.tokens.isValid(oldJwt))
    }

    @Test
    fun aLaunchRefreshThatCannotReachTheNetworkKeepsTheUserSignedIn() {
        val userFacade = signedIn("offline@example.test")
        val accessToken = userDetails.accessToken

        // The next launch starts offline: its first request's session refresh cannot be sent.
        userDetails.setTokenRefreshedAtLaunch(false)
        // With no active network the launch refresh cannot be sent, and the fetch is expected to
        // fail.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertTrue(runCatching { configRepository.fetchAndApplyConfig().blockingGet() }.isFailure)

        assertTrue(userFacade.isLoggedIn())
        assertEquals(accessToken, userDetails.accessToken)
    }

    @Test
    fun fetchedConfigIsStoredInRoomAndLinksAreReadBack() {
        configRepository.fetchAndApplyConfig().blockingGet()

        assertEquals(server.baseUrl + "baskets", configRepository.getLinkUrl("basketUrl"))
        assertEquals(server.baseUrl + "tickets/", configRepository.getLinkUrl("ticketsBaseUrl"))
        assertEquals(server.baseUrl + "consent/dsar", configRepository.getLinkUrl("evidonCaaSUrl"))
        assertEquals(server.baseUrl + "images/a.png", configRepository.getImageUrl("a.png"))
        // The timeout comes back as a string: 86400000 ms is 24 hours.
        assertEquals("86400000", configRepository.getSessionTimeoutMillis())
        assertEquals(listOf("MASTERCARD", "VISA"), configRepository.getSupportedCards2().sorted())
        // An unknown link key gives an empty string, not null or an exception.
        assertEquals("", configRepository.getLinkUrl("noSuchLink"))
    }
}
