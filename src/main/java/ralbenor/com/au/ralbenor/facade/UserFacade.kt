/*
 * Acts as the app's gateway for account and ticket work. Most methods forward to the user service,
 * with endpoint URLs either looked up from the config repository by link name or passed in by the
 * caller. Sign-in, token refresh and profile fetch write their results to user-details persistence
 * on success, and later calls read the stored tokens back. The two ticket-share fetches save each
 * successful response to ticket persistence and fall back to the stored copy on error. That copy
 * is read when the method is called, not when the stream is subscribed. Logout wipes stored state,
 * WebView storage and cookies.
 */
package ralbenor.com.au.ralbenor.facade

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebStorage
import ralbenor.com.au.ralbenor.api.IUserService
import ralbenor.com.au.ralbenor.models.ExchangeTicketBodyV2
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketBody
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeRequest
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeRequest
import ralbenor.com.au.ralbenor.models.PaymentMethodBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentRedirectBody
import ralbenor.com.au.ralbenor.models.ProcessRefundBody
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.models.UserTokenModel
import ralbenor.com.au.ralbenor.persistence.TicketPersistence
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.firebase.Firebase

/**
 * Holds no state of its own; all session data lives in the injected persistence objects.
 */
class UserFacade(
    private val userService: IUserService,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val configRepository: ConfigRepository,
    private val ticketPersistence: TicketPersistence
) {

    fun getCustomer(): Observable<UserDetailsModel> = userService.getUserProfile(configRepository.getLinkUrl("viewCustomer"))
        .doOnSuccess { model ->
            userDetailsPersistence.saveUserDetails(model)
            Log.d(UserFacade::class.java.name, model.toString())
        }
        .toObservable()

    fun getUserDetails() = userDetailsPersistence.getUserDetails()

    fun isLoggedIn(): Boolean {
        // Login state is judged only by a stored access token; the session date saved at sign-in
        // is not checked here.
        return userDetailsPersistence.hasAccessToken()
    }

    fun login(
        userName: String,
        password: String
    ): Observable<UserTokenModel> {
        return userService.signIn(userName, password)
            .doOnSuccess { model ->
                // The service reports invalid credentials through the sign-in token itself.
                if (model.signinToken == null || model.signinToken == "Customer does not exist, or supplied credentials are invalid.") error("failed")
                // Reached only with a usable token. The error thrown above becomes an error signal
                // for subscribers, so a rejected sign-in stores nothing.
                userDetailsPersistence.saveTokens(model)
                val sessionDate = configRepository.getSessionTimeoutMillis()
                // A null timeout from config skips saving and leaves any earlier session date as
                // it was.
                sessionDate?.let { userDetailsPersistence.saveSessionDate(it) }
            }
            .toObservable()
    }

    fun logout() {
        userDetailsPersistence.clearUserDetails()
        userDetailsPersistence.clearTokens()
        // Stores null for the ticket and for the share-search result that searchTicketShares falls
        // back to.
        ticketPersistence.saveTicket(null)
        ticketPersistence.saveTicketShareSearch(null)

        Firebase.apply {
            setUserId(null)
            logEvent("logout")
        }

        // Also wipes all WebView storage and cookies; the removal callback ignores whether
        // anything was removed.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies {}
    }

    fun requestGroupExchange(url: String, ticketId: String, groupId: String, salt: String) =
        userService.transferTicketToGroup(url, ticketId, groupId, salt)

    fun inVenueExchange(url: String, body: InVenueExchangeTicketBody) =
        userService.exchangeTicketInVenue(url, body)

    fun processPayment(url: String, body: ProcessPaymentBody) =
        userService.processPayment(url, body)

    fun processPaymentRedirect(url: String, body: ProcessPaymentRedirectBody) =
        userService.processPaymentRedirect(url, body)

    fun processRefund(url: String, body: ProcessRefundBody) =
        userService.processRefund(url, body)

    fun updateTicketOptIn(url: String, ticketId: String, optIn: String) =
        userService.setTicketOptIn(url, ticketId, optIn)

    fun exchangeTicket(url: String, body: ExchangeTicketBodyV2) =
        userService.exchangeTicket(url, body)

    fun updateTicketSalt(url: String, ticketId: String, salt: String) =
        userService.updateTicketSalt(url, ticketId, salt)

    fun postTicketShareAction(url: String, ticketId: String) =
        userService.postTicketShareAction(url, ticketId)

    fun loadConfig() = configRepository.fetchAndApplyConfig().toObservable()

    fun registerCustomer(registrationDetails: UserDetailsModel) =
        userService.createUser(configRepository.getLinkUrl("registerCustomer"),registrationDetails)

    fun updateConsent(consentGiven: Boolean): Completable {
        // Sends the device's unique id with one of two fixed encoded payloads, chosen by the
        // consent flag, to a config-resolved endpoint.
        return userService.registerDevice(
            configRepository.getLinkUrl("evidonCaaSUrl"),
            userDetailsPersistence.uniqueId,
            if (consentGiven) "eyJjb25zZW50Z2l2ZW4iOnRydWV9" else "eyJjb25zZW50Z2l2ZW4iOmZhbHNlfQ=="
        )
    }

    fun shareTicket(url: String, ticketId: String, shareTo: String, shareType: String) =
        userService.shareTicket(url, ticketId, shareTo, shareType)

    // Falls back to the stored search result on error when one exists.
    fun searchTicketShares(url: String) =
        userService.getTickets(url)
            .doOnSuccess { response -> ticketPersistence.saveTicketShareSearch(response) }
            .run { ticketPersistence.getTicketShareSearch()?.let { cachedResponse ->
                onErrorReturn { cachedResponse }
            } ?: this }

    /**
     * Unlike getCustomer, the updated profile returned here is not written to persistence.
     */
    fun updateCustomer(userDetails: UserDetailsModel) = userService.updateUserDetails(configRepository.getLinkUrl("updateCustomer"),userDetails)

    fun emitTrue(): Observable<Boolean>{
        // Emits a single true and completes, with no side effects.
        return Observable.just(true)
    }

    fun fetchTicketStatus(url: String, ticketId: String) =
        userService.getTicketDetails(url, ticketId)


    fun confirmMfaCode(request: MFAConfirmCodeRequest, url: String) =
        userService.confirmMfaCode(url, request)

    /**
     * Forwards the username to the service's updateUsername call at the caller's URL.
     */
    fun lookupUser(url: String, username: String) =
        userService.updateUsername(url, username)

    fun generateMfaCode(request: MFAGenerateCodeRequest, url: String) =
        userService.generateMfaCode(url, request)

    /**
     * Countries and regions are fetched through the service's payment-methods call, using the
     * countriesAndRegions link.
     */
    fun getCountriesAndRegions() =
        userService.getPaymentMethods(configRepository.getLinkUrl("countriesAndRegions"))

    /**
     * Regions come from the config repository's fast-check fetch, not from the user service.
     */
    fun getRegions() = configRepository.fetchFastCheckConfig().toObservable()

    /**
     * With no stored sign-in token, an empty string is sent, so the request still goes out.
     */
    fun refreshToken(): Observable<UserTokenModel> = userService.signInWithToken(userDetailsPersistence.signinToken ?: "")
        .doOnSuccess { model ->
            if (model.jwt == null) error("failed")
            // Reached only when the response carries a JWT; otherwise subscribers get the error
            // and the stored JWT is left unchanged.
            userDetailsPersistence.saveJwtToken(model)
        }
        .toObservable()

    fun addPaymentMethod(url: String, body: PaymentMethodBody) =
        userService.addPaymentMethod(url, body)

    // Falls back to the stored share on error when one exists.
    fun fetchTicketShares(url: String) =
        userService.getUserAccount(url).doOnSuccess { ticketShareResponse -> ticketPersistence.saveTicketShare(ticketShareResponse) }
            .run { ticketPersistence.ticketShare?.let { existingShare ->
                onErrorReturn { existingShare }
            } ?: this }
}
