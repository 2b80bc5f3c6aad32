/*
 * Holds whether the manage-ticket view is shown and which ticket and ordered-ticket entry are
 * selected, both null by default.
 */
package ralbenor.com.au.ralbenor.ui.tickets.state

import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.models.ui.UserTickets

data class ManageTicketUIState(
    val isShowManageTicket: Boolean = false,
    val selectedTicket: UserTickets.TicketDetails? = null,
    val selectedUserOrderedTickets: UserOrderedTicket? = null
)
