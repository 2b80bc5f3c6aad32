/*
 * Immutable refund state that groups an entitlement pass validity check, with its own loading,
 * error, retry and dismiss members, apart from the refund request, with its own loading, error and
 * dismiss members.
 */
package ralbenor.com.au.ralbenor.ui.tickets.state

import ralbenor.com.au.ralbenor.models.EntitlementPassValidityResponse
import ralbenor.com.au.ralbenor.models.ui.UserTickets

/**
 * Every callback defaults to a no-op and formattedAmount to an empty string.
 */
data class TicketRefundUIState(

    val ticket: UserTickets.TicketDetails? = null,

    val isLoadingEntitlementPassValidity: Boolean = false,
    val entitlementPassValidityResponse: EntitlementPassValidityResponse? = null,
    val formattedAmount: String = "",
    val onRefundClick: () -> Unit = {},
    val onKeepClick: () -> Unit = {},

    val isErrorEntitlementPassValidity: Boolean = false,
    val onRetryClickEntitlementPassValidity: () -> Unit = {},
    val onDismissClickEntitlementPassValidity: () -> Unit = {},

    val isLoadingTicketRefund: Boolean = false,
    val isErrorTicketRefund: Boolean = false,
    val onDismissClickTicketRefund: () -> Unit = {},
)
