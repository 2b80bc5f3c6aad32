/*
 * Builds the app's two OkHttp clients and runs the token calls they need. The auth client stacks
 * auth, header, cache and error interceptors, and hands AuthInterceptor two blocking callbacks:
 * one fetches a fresh app token, the other refreshes the user's session. The guest client has no
 * auth interceptor. Token calls go through tokenApi on the auth client, and each success is
 * written to AuthPersistence or UserDetailsPersistence, which the interceptors also receive.
 */
package ralbenor.com.au.ralbenor.api

import io.reactivex.rxjava3.core.Single
import android.app.Application
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.HttpException
import ralbenor.com.au.ralbenor.BuildConfig
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.models.AuthModel
import ralbenor.com.au.ralbenor.models.MobileAppTokenRefreshRequest
import ralbenor.com.au.ralbenor.models.MobileAppTokenRequest
import ralbenor.com.au.ralbenor.models.UserLoginResponse
import ralbenor.com.au.ralbenor.models.UserTokenModel
import ralbenor.com.au.ralbenor.persistence.AuthPersistence
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.util.createService

open class OkHttpFactory(
    private val authPersistence: AuthPersistence,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val app: Application,
    private val configDatabase: ConfigDatabase,
    private val language: Language
) {


    private val authClient = lazy { buildAuthClient() }
    private val guestClient = lazy { buildGuestClient() }
    /**
     * Must stay below authClient. Initializers run in order, and getAuthClient() here forces the
     * auth client to be built while the factory is constructed. Token calls therefore pass through
     * the same interceptors as other requests.
     */
    private val tokenApi = createService(getAuthClient(), API.Token::class.java, BuildConfig.BACKEND_URL + "m-signin/")

    /**
     * Which token call runs depends on the feature string being exactly "true". Either way, a
     * successful AuthModel is saved before subscribers see it, and errors pass through unchanged.
     */
    private fun requestToken(): Single<AuthModel> {
        if(app.getString(R.string.feature_mobile_app_token_enabled) == "true") {
            return tokenApi.requestAppToken(MobileAppTokenRequest(true))
                .doOnSuccess {authModel -> authPersistence.saveAuthModel(authModel)}
        } else {
            val authorization = "Basic " + app.getString(R.string.ws_passcode)
            return tokenApi.requestSignInToken(authorization, "client_credentials")
                .doOnSuccess {authModel -> authPersistence.saveAuthModel(authModel)}
        }
    }

    /**
     * Snapshots the three stored tokens before clearing them, so restoreUnlessRefused can write
     * the old access and refresh tokens back. Example: a 401 keeps them cleared; a 503 or an
     * IOException restores them.
     */
    private fun refreshToken(): Single<UserLoginResponse> {
        val authorization = "Basic " + app.getString(R.string.ws_passcode)
        // A missing sign-in token is sent as an empty string rather than failing.
        val signinToken = userDetailsPersistence.signinToken ?: ""
        val refreshToken = userDetailsPersistence.refreshToken
        val accessToken = userDetailsPersistence.accessToken
        // Stored access and refresh tokens are cleared before the refresh call starts. Only a refusal
        // (4xx) leaves them cleared; a network failure puts them back.
        userDetailsPersistence.clearAccessToken()
        userDetailsPersistence.clearRefreshToken()
        val restoreUnlessRefused: (Throwable) -> Unit = { error ->
            if (error !is HttpException || error.code() >= 500) {
                // The restore passes null for the sign-in token and jwt, and a token that was null
                // comes back as an empty string.
                userDetailsPersistence.saveTokens(UserTokenModel(accessToken ?: "", refreshToken ?: "", null, null))
            }
        }

        if (app.getString(R.string.feature_mobile_app_token_enabled) == "true") {
            return tokenApi.refreshAppToken(MobileAppTokenRefreshRequest(signinToken))
                .doOnSuccess{userLoginResponse -> storeTokens(userLoginResponse)}.doOnError(restoreUnlessRefused)
        } else {
            // This branch needs a stored refresh token; a null one throws NullPointerException
            // here.
            return tokenApi.requestRefreshToken(
                authorization,
                "refresh_token",
                refreshToken!!,
                signinToken
            ).doOnSuccess{userLoginResponse -> storeTokens(userLoginResponse)}.doOnError(restoreUnlessRefused)

        }
    }

    private fun buildAuthClient(): OkHttpClient {
        val okHttpBuilder = OkHttpClient.Builder()

        // 10 MB response cache
        okHttpBuilder.cache(Cache(app.cacheDir, 10485760L))
        okHttpBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(30L, TimeUnit.SECONDS)

        // blockingGet stalls the OkHttp thread running the interceptor until the token call ends,
        // and rethrows its error there.
        val retryRequest: () -> Unit = {requestToken().blockingGet()}
        // One refresh at a time: a second one waits and reads the tokens the first one stored.
        val refreshSession: () -> Unit = {synchronized(this) {refreshToken().blockingGet()}}
        // Application interceptors run in the order added, so AuthInterceptor sees each request
        // first and its response last, with ErrorWith200Interceptor closest to the network.
        okHttpBuilder.addInterceptor(
            AuthInterceptor(retryRequest, refreshSession, configDatabase, userDetailsPersistence)
        )
        // Generated once per client, so every request from the auth client shares one id, and the
        // guest client has another.
        val correlationId = UUID.randomUUID().toString()
        okHttpBuilder.addInterceptor(HeaderInterceptor(authPersistence, userDetailsPersistence, app, configDatabase, language, correlationId))
        okHttpBuilder.addInterceptor(NetworkInterceptor(app))

        okHttpBuilder.addInterceptor(ErrorWith200Interceptor())

        return okHttpBuilder.build()
    }

    private fun buildGuestClient(): OkHttpClient {
        val okHttpBuilder = OkHttpClient.Builder()

        // 10 MB response cache, in its own folder: two caches must not share one directory
        okHttpBuilder.cache(Cache(File(app.cacheDir, "guest"), 10485760L))
        okHttpBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(30L, TimeUnit.SECONDS)

        val correlationId = UUID.randomUUID().toString()
        // Guest requests pass through no AuthInterceptor, and their header interceptor is given no
        // configDatabase.
        okHttpBuilder.addInterceptor(FastCheckHeaderInterceptor(authPersistence, userDetailsPersistence, app, language, correlationId))
        okHttpBuilder.addInterceptor(NetworkInterceptor(app))

        okHttpBuilder.addInterceptor(ErrorWith200Interceptor())

        return okHttpBuilder.build()
    }

    fun getAuthClient(): OkHttpClient = authClient.value

    fun getGuestClient(): OkHttpClient = guestClient.value

    /**
     * Maps the login response's four fields in order: access, refresh, sign-in token, jwt.
     */
    private fun storeTokens(userLoginResponse: UserLoginResponse) {
        userDetailsPersistence.saveTokens(UserTokenModel(
            userLoginResponse.access_token,
            userLoginResponse.refresh_token,
            userLoginResponse.signin_token,
            userLoginResponse.jwt)
        )
    }

}
