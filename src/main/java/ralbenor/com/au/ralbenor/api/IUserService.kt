/*
 * Declares the user-account and ticket calls the app makes. Each returns an RxJava Single carrying
 * a parsed body, or a Completable that only signals success or failure. Most methods take the full
 * request url from the caller; the two sign-in methods take none and return a UserTokenModel.
 */
package ralbenor.com.au.ralbenor.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ralbenor.com.au.ralbenor.models.CountryModel
import ralbenor.com.au.ralbenor.models.EntitlementPassValidityResponse
import ralbenor.com.au.ralbenor.models.ExchangeTicketBodyV2
import ralbenor.com.au.ralbenor.models.ExchangeTicketResponse
import ralbenor.com.au.ralbenor.models.GetGooglePassJWTResponse
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketBody
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketResponse
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeRequest
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeResponse
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeRequest
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeResponse
import ralbenor.com.au.ralbenor.models.PaymentMethodBody
import ralbenor.com.au.ralbenor.models.PaymentMethodResponse
import ralbenor.com.au.ralbenor.models.ProcessPaymentBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentRedirectBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentResponse
import ralbenor.com.au.ralbenor.models.ProcessRefundBody
import ralbenor.com.au.ralbenor.models.TicketShareResponse
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.models.UserTokenModel

interface IUserService {

    fun addPaymentMethod(url: String, body: PaymentMethodBody): Single<PaymentMethodResponse>

    /**
     * Completable: the caller learns only whether the action went through, not any response body.
     */
    fun postTicketShareAction(url: String, ticketId: String): Completable

    fun getTicketDetails(url: String, ticketId: String): Single<EntitlementPassValidityResponse>

    fun exchangeTicket(url: String, body: ExchangeTicketBodyV2): Single<ExchangeTicketResponse>

    fun exchangeTicketInVenue(url: String, body: InVenueExchangeTicketBody): Single<InVenueExchangeTicketResponse>

    fun getPaymentMethods(url: String): Single<List<CountryModel>>

    fun getTickets(url: String): Single<TicketShareSearchResponse>

    /**
     * Takes credentials only, so the endpoint is fixed by the implementation, not by the caller.
     */
    fun signIn(
        userName: String,
        password: String
    ): Single<UserTokenModel>

    /**
     * Signs in from a sign-in token alone, in place of the user name and password of signIn.
     */
    fun signInWithToken(
        signinToken: String
    ): Single<UserTokenModel>

    fun processPayment(url: String, body: ProcessPaymentBody): Single<ProcessPaymentResponse>

    fun processPaymentRedirect(url: String, body: ProcessPaymentRedirectBody): Single<ProcessPaymentResponse>

    fun processRefund(url: String, body: ProcessRefundBody): Single<ProcessPaymentResponse>

    fun registerDevice(
        url: String,
        deviceId: String,
        payload: String
    ): Completable

    fun shareTicket(
        url: String,
        ticketId: String,
        shareTo: String,
        shareType: String
    ): Completable

    /**
     * Unlike the other ticket updates, this one returns a GetGooglePassJWTResponse, so a transfer
     * yields a body to read back.
     */
    fun transferTicketToGroup(url: String, ticketId: String, groupId: String, salt: String): Single<GetGooglePassJWTResponse>

    fun getUserAccount(url: String): Single<TicketShareResponse>

    fun updateUserDetails(url: String, userDetailsModel: UserDetailsModel): Completable

    fun getUserProfile(url: String): Single<UserDetailsModel>

    /**
     * Takes the same UserDetailsModel that getUserProfile returns, but only reports completion.
     */
    fun createUser(url: String, userDetailsModel: UserDetailsModel): Completable

    fun updateUsername(url: String, username: String): Completable

    /**
     * Pairs with confirmMfaCode; each has its own request and response model.
     */
    fun generateMfaCode(url: String, request: MFAGenerateCodeRequest): Single<MFAGenerateCodeResponse>

    fun confirmMfaCode(url: String, request: MFAConfirmCodeRequest): Single<MFAConfirmCodeResponse>

    fun setTicketOptIn(
        url: String,
        ticketId: String,
        optIn: String
    ): Completable

    /**
     * Like setTicketOptIn, sends a ticket id and one string value, and reports only completion.
     */
    fun updateTicketSalt(
        url: String,
        ticketId: String,
        salt: String
    ): Completable
}
