/*
 * Decides which ticket-management actions to show for one ticket and its order. Returns an empty
 * list when either input is null. Otherwise it checks view, share, return and exchange in that
 * order, appending each that passes, and always ends with event info, so a non-null pair yields at
 * least one entry.
 */
@file:JvmName("ManageTicketButtonTypeKt")

package ralbenor.com.au.ralbenor.ui.tickets

import ralbenor.com.au.ralbenor.models.ui.TicketShareDisplayStatus
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.models.ui.getDisplayStatus

fun getAvailableButtons(
    ticket: UserTickets.TicketDetails?,
    userOrderedTickets: UserOrderedTicket?
): List<ManageTicketButtonType> {
    if (ticket == null) return emptyList()
    if (userOrderedTickets == null) return emptyList()

    val buttons = mutableListOf<ManageTicketButtonType>()
    val ticketShareDisplayStatus = ticket.getDisplayStatus()

    // Viewing needs a ticket group id and is blocked by an owner-accepted share status, a
    // restricted ticket or a cancelled event.
    val canViewTicket = (
            ticketShareDisplayStatus != TicketShareDisplayStatus.TICKET_SHARE_OWNER_ACCEPTED
                    && ticket.isTicketRestricted.not()
                    && ticket.ticketGroupId != null
                    && ticket.isEventCancelled.not()
            )
    if (canViewTicket) {
        buttons += ManageTicketButtonType.VIEW_TICKET
    }

    // Sharing checks isTicketRestrictedOrSuppressed rather than isTicketRestricted, and is also
    // blocked by a cancelled event or a not-shareable status.
    val canShareTicket = (ticket.isTicketRestrictedOrSuppressed.not()
            && ticket.isEventCancelled.not()
            && ticketShareDisplayStatus != TicketShareDisplayStatus.TICKET_NOT_SHAREABLE)
    if (canShareTicket) {
        buttons += ManageTicketButtonType.SHARE_TICKET
    }

    if (ticket.shouldShowRefundButton) {
        buttons += ManageTicketButtonType.RETURN_TICKET
    }

    // Any cancelled-event product id counts as not exchanged, even when isOrderNotExchanged is
    // false.
    val orderNotExchanged = userOrderedTickets.orderCancelledEventProductIds.isNotEmpty() || userOrderedTickets.isOrderNotExchanged
    // All three must hold; for example, an order with cancelled-event product ids but
    // isAllowExchangeForSection false gets no exchange button.
    val canExchangeTicket = (orderNotExchanged
            && userOrderedTickets.isAllowExchangeForSection
            && userOrderedTickets.isShowExchangeButtonForUpsell)
    if (canExchangeTicket) {
        buttons += ManageTicketButtonType.EXCHANGE_TICKET
    }

    buttons += ManageTicketButtonType.EVENT_INFO
    return buttons
}
