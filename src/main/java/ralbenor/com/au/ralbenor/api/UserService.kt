/*
 * Implements IUserService as a thin layer that forwards each call to one of several lazily built
 * HTTP API clients, passing the caller's URL and request bodies through unchanged. Most methods go
 * to the auth client. Token sign-in goes to a second client of the same API interface that is
 * built on the guest HTTP client, and device registration goes to a separate consent client. All
 * clients are created in the companion object, on first use, from the injected OkHttpFactory and a
 * base URL. Both sign-in paths turn the login response into a UserTokenModel.
 */
package ralbenor.com.au.ralbenor.api

import android.app.Application
import io.reactivex.rxjava3.core.Single
import ralbenor.com.au.ralbenor.BuildConfig
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.models.ExchangeTicketBodyV2
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketBody
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeRequest
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeRequest
import ralbenor.com.au.ralbenor.models.MobileAppTokenRefreshRequest
import ralbenor.com.au.ralbenor.models.MobileAppTokenSignInRequest
import ralbenor.com.au.ralbenor.models.PaymentMethodBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentRedirectBody
import ralbenor.com.au.ralbenor.models.ProcessRefundBody
import ralbenor.com.au.ralbenor.models.ShareTicketModel
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.models.UserLoginResponse
import ralbenor.com.au.ralbenor.models.UserTokenModel
import ralbenor.com.au.ralbenor.util.createService

/**
 * The factory is kept for the lazy client builders, and the Application for reading string
 * resources, which are read anew on every call that needs them.
 */
class UserService(
    private val okHttpFactory: OkHttpFactory,
    private val app: Application
): IUserService {

    /**
     * Kotlin's lazy is synchronized by default, so each client is built once, on the first call
     * that needs it, and then reused; the delegate below lets methods use it as a plain value.
     */
    private val authApi = lazy { createAuthApi(this) }
    private val authApiValue by authApi

    /**
     * Same interface and base path as the auth client, but built on getGuestClient() instead of
     * getAuthClient(), so only the HTTP client differs.
     */
    private val authSecondaryApi = lazy { createSecondaryAuthApi(this) }
    private val authSecondaryApiValue by authSecondaryApi

    private val tokenApi = lazy { createTokenApi(this) }
    private val tokenApiValue by tokenApi

    /**
     * Used only by registerDevice.
     */
    private val evidonApi = lazy { createEvidonApi(this) }
    private val evidonApiValue by evidonApi

    override fun getTicketDetails(url: String, ticketId: String) =
        authApiValue.getEntitlementPassValidity(url, ticketId)

    override fun postTicketShareAction(url: String, ticketId: String) = authApiValue.postTicket(url, ticketId)
    override fun exchangeTicket(url: String, body: ExchangeTicketBodyV2) = authApiValue.exchangeTicket(url, body)
    override fun generateMfaCode(url: String, request: MFAGenerateCodeRequest) = authApiValue.generateMfaCode(url, request)
    override fun getUserProfile(url: String) = authApiValue.getUserDetails(url)
    override fun getUserAccount(url: String) = authApiValue.getTicketShare(url)
    override fun updateTicketSalt(url: String, ticketId: String, salt: String) = authApiValue.postTicketWithSalt(url, ticketId, salt)
    override fun confirmMfaCode(url: String, request: MFAConfirmCodeRequest) = authApiValue.confirmMfaCode(url, request)
    override fun exchangeTicketInVenue(url: String, body: InVenueExchangeTicketBody) = authApiValue.inVenueExchangeTicket(url, body)
    override fun transferTicketToGroup(url: String, ticketId: String, groupId: String, salt: String) = authApiValue.getGooglePassJwt(url, ticketId, groupId, salt)
    override fun setTicketOptIn(url: String, ticketId: String, optIn: String) = authApiValue.postTicketOptIn(url, ticketId, optIn)
    override fun updateUsername(url: String, username: String) = authApiValue.postUserName(url, username)

    /**
     * Returns the auth client's getCountries call for the given URL.
     */
    override fun getPaymentMethods(url: String) = authApiValue.getCountries(url)

    /**
     * Wraps the stored sign-in token in a MobileAppTokenRefreshRequest, sends it through the
     * guest-client API, and copies the access, refresh and sign-in tokens and the jwt of the
     * response into a UserTokenModel.
     */
    override fun signInWithToken(signinToken: String) = authSecondaryApiValue.refreshAuthToken(MobileAppTokenRefreshRequest(signinToken)).map { loginResponse: UserLoginResponse ->
        UserTokenModel(loginResponse.access_token, loginResponse.refresh_token, loginResponse.signin_token, loginResponse.jwt)
    }

    /**
     * Picks the route from a string resource on each call: only the exact, case-sensitive value
     * "true" selects the JSON token sign-in, while any other value, for example "TRUE" or "false",
     * falls to the password grant.
     */
    override fun signIn(userName: String, password: String): Single<UserTokenModel> {
        // Read before the branch, though only the password-grant path sends it.
        val basic: String = app.getString(R.string.desk_auth_basic_token)
        return if (app.getString(R.string.use_token_service_signin) == "true") {
            authApiValue.signInToken(MobileAppTokenSignInRequest(userName, password)).map { loginResponse: UserLoginResponse ->
                UserTokenModel(loginResponse.access_token, loginResponse.refresh_token, loginResponse.signin_token, loginResponse.jwt)
            }
        } else {
            // Sends an HTTP Basic authorization value built from the resource, grant type
            // "password" and the raw credentials; the response maps to the same four
            // UserTokenModel fields as the other path.
            authApiValue.requestPasswordToken("Basic $basic", "password",
                userName, password).map { loginResponse: UserLoginResponse ->
                UserTokenModel(loginResponse.access_token, loginResponse.refresh_token, loginResponse.signin_token, loginResponse.jwt)
            }
        }
    }
    /**
     * Every call also sends the tx_id and evidon_uuid resource values. deviceId goes as query u
     * and payload as query d.
     */
    override fun registerDevice(url: String, deviceId: String, payload: String) = evidonApiValue.submitDSAR(url, app.getString(R.string.tx_id), app.getString(R.string.evidon_uuid), deviceId = deviceId, payload = payload)

    /**
     * Recipient and share type travel together as a ShareTicketModel body for the given ticket.
     */
    override fun shareTicket(url: String, ticketId: String, shareTo: String, shareType: String) =
        authApiValue.postShareTicket(url, ticketId, ShareTicketModel(shareTo, shareType))
    override fun processRefund(url: String, body: ProcessRefundBody) = authApiValue.performProcessRefund(url, body)
    override fun createUser(url: String, userDetailsModel: UserDetailsModel) = authApiValue.postUserDetails(url, userDetailsModel)
    override fun getTickets(url: String) = authApiValue.ticketShareSearch(url = url)
    override fun addPaymentMethod(url: String, body: PaymentMethodBody) = authApiValue.getPaymentMethod(url, body)
    override fun processPaymentRedirect(url: String, body: ProcessPaymentRedirectBody) = authApiValue.performProcessPaymentRedirect(url, body)
    override fun processPayment(url: String, body: ProcessPaymentBody) = authApiValue.performProcessPayment(url, body)
    override fun updateUserDetails(url: String, userDetailsModel: UserDetailsModel) = authApiValue.putUserDetails(url, userDetailsModel)

    companion object {
        // Each builder passes an HTTP client, the API interface and a base URL to createService.
        // The auth client uses BACKEND_URL plus m-signin/.
        private fun createAuthApi(userService: UserService): API.Auth {
            return createService(
                userService.okHttpFactory.getAuthClient(),
                API.Auth::class.java,
                BuildConfig.BACKEND_URL + "m-signin/"
            )
        }

        // Uses a fixed external base address rather than BuildConfig.BACKEND_URL, with the
        // authenticated HTTP client.
        private fun createEvidonApi(userService: UserService): API.EvidonCaaS {
            return createService(
                userService.okHttpFactory.getAuthClient(),
                API.EvidonCaaS::class.java,
                "https://i.evidon.com/"
            )
        }

        // Same base path as createAuthApi, so the guest client is the only difference.
        private fun createSecondaryAuthApi(userService: UserService): API.Auth {
            return createService(
                userService.okHttpFactory.getGuestClient(),
                API.Auth::class.java,
                BuildConfig.BACKEND_URL + "m-signin/"
            )
        }

        // Points at the BACKEND_URL root, without the m-signin/ path.
        private fun createTokenApi(userService: UserService): API.Token {
            return createService(
                userService.okHttpFactory.getAuthClient(),
                API.Token::class.java,
                BuildConfig.BACKEND_URL
            )
        }
    }
}
