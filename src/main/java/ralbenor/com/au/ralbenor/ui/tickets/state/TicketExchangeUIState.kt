/*
 * Visibility flags for the exchange confirmation and success views, each paired with a callback
 * that defaults to a no-op.
 */
package ralbenor.com.au.ralbenor.ui.tickets.state

data class TicketExchangeUIState(
    val showTicketExchangeConfirmation: Boolean = false,
    val onDismissExchangeConfirmationClick: () -> Unit = {},
    val showSuccessExchange: Boolean = false,
    val onViewTicketsClick: () -> Unit = {}
)
