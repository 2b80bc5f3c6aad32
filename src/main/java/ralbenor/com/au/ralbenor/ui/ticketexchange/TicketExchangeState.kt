/*
 * Models the closed set of states a ticket exchange screen can be in: showing or hiding a loading
 * message, success or failure of an exchange, downgrade or purchase, and requests to open a
 * Braintree Google Pay or Adyen drop-in payment with a total and basket id. Being sealed, a when
 * over these states can be exhaustive without an else branch.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange

sealed class TicketExchangeState {
    data class ShowLoading(val message: String) : TicketExchangeState()
    data object HideLoading : TicketExchangeState()
    data class SuccessTicketExchangeMultiple(val newDate: String, val basketId: String) :
        TicketExchangeState()


    data class ErrorTicketExchangeMultiple(val message: String) : TicketExchangeState()
    data class ErrorTicketExchangePartial(val message: String) : TicketExchangeState()

    /**
     * Assign message after construction and before comparing, hashing or printing, because each of
     * these reads the lateinit field and throws while it is unset; two instances are equal when
     * their messages match.
     */
    class ErrorDowngrade constructor() : TicketExchangeState() {
        lateinit var message: String

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorDowngrade) return false
            return message == other.message
        }

        override fun hashCode(): Int = message.hashCode()

        override fun toString(): String = "ErrorDowngrade(message=$message)"
    }

    data class SuccessDownGrade(val basketId: String, val orderId: String) : TicketExchangeState()


    data class SuccessPurchaseWithGooglePay(val basketId: String, val orderId: String) : TicketExchangeState()

    data class SuccessPurchaseZeroAmount(val date: String,
                                         val basketId: String,
                                         val orderId: String) : TicketExchangeState()

    data class ShowBraintreeGooglePay(val total: Long, val basketId: String) : TicketExchangeState()
    data class ShowAdyenDropIn(val total: Long, val basketId: String) : TicketExchangeState()

    data class ErrorPurchaseZeroAmount(val message: String) : TicketExchangeState()

    data class ErrorPurchaseWithGooglePay(val message: String) : TicketExchangeState()
}
