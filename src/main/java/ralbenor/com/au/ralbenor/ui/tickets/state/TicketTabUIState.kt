/*
 * Holds the ticket tab's screen state: loading, empty and error flags, customer id, ordered
 * tickets, content cards, payment methods, and the retry callback for fetching tickets.
 */
package ralbenor.com.au.ralbenor.ui.tickets.state

import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket

data class TicketTabUIState(
    val isLoading: Boolean = false,
    val showEmptyTicketScreen: Boolean = false,
    val showErrorScreen: Boolean = false,
    val customerId: String = "",
    val eventList : List<UserOrderedTicket> = listOf(),
    val contentCards: List<Any> = listOf(),
    val paymentMethods : String? = null,
    val onRetryClickGetUserTickets: () -> Unit = {}
)
