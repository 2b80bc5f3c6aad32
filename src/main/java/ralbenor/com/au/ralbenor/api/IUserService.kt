package ralbenor.com.au.ralbenor.api

import Of.b_2
import Of.l_2
import ralbenor.com.au.ralbenor.models.ExchangeTicketBodyV2
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketBody
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeRequest
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeRequest
import ralbenor.com.au.ralbenor.models.PaymentMethodBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentBody
import ralbenor.com.au.ralbenor.models.ProcessPaymentRedirectBody
import ralbenor.com.au.ralbenor.models.ProcessRefundBody
import ralbenor.com.au.ralbenor.models.UserDetailsModel

/**
 * Every method except signIn and signInWithToken takes the target url as its first argument.
 */
interface IUserService {

    fun addPaymentMethod(url: String, body: PaymentMethodBody): l_2

    fun deleteTicket(url: String, ticketId: String): b_2

    fun getTicketDetails(url: String, ticketId: String): l_2

    fun exchangeTicket(url: String, body: ExchangeTicketBodyV2): l_2

    fun exchangeTicketInVenue(url: String, body: InVenueExchangeTicketBody): l_2

    fun getPaymentMethods(url: String): l_2

    fun getTickets(url: String): l_2

    /**
     * The sign-in calls take no url, so their endpoint is fixed by the implementation.
     */
    fun signIn(
        userName: String,
        password: String
    ): l_2

    fun signInWithToken(
        signinToken: String
    ): l_2

    fun processPayment(url: String, body: ProcessPaymentBody): l_2

    fun processPaymentRedirect(url: String, body: ProcessPaymentRedirectBody): l_2

    fun processRefund(url: String, body: ProcessRefundBody): l_2

    fun registerDevice(
        url: String,
        deviceId: String,
        payload: String
    ): b_2

    fun shareTicket(
        url: String,
        ticketId: String,
        shareTo: String,
        shareType: String
    ): b_2

    fun transferTicketToGroup(url: String, ticketId: String, groupId: String, salt: String): l_2

    fun getUserAccount(url: String): l_2

    fun createUser(url: String, userDetailsModel: UserDetailsModel): b_2

    fun getUserProfile(url: String): l_2

    fun updateUserDetails(url: String, userDetailsModel: UserDetailsModel): b_2

    fun updateUsername(url: String, username: String): b_2

    fun generateMfaCode(url: String, request: MFAGenerateCodeRequest): l_2

    fun confirmMfaCode(url: String, request: MFAConfirmCodeRequest): l_2

    /**
     * optIn is a String, not a Boolean, so callers must format the flag value themselves.
     */
    fun setTicketOptIn(
        url: String,
        ticketId: String,
        optIn: String
    ): b_2

    /**
     * The ticket id and the new salt are passed as separate arguments alongside the url.
     */
    fun updateTicketSalt(
        url: String,
        ticketId: String,
        salt: String
    ): b_2
}
