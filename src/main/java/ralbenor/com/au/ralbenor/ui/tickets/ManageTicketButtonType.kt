/*
 * Lists the actions offered for a managed ticket, each pairing a display label with a drawable
 * resource id; getAvailableButtons decides which appear and in what order.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import androidx.annotation.DrawableRes
import ralbenor.com.au.ralbenor.R

enum class ManageTicketButtonType(val label: String, @param:DrawableRes val drawableRes: Int) {
    VIEW_TICKET(
        label = "View ticket",
        drawableRes = R.drawable.fi_rr_ticket_custom
    ),
    SHARE_TICKET(
        label = "",
        drawableRes = 0
    ),
    RETURN_TICKET(
        label = "Return ticket",
        drawableRes = R.drawable.fi_rr_clock
    ),
    EXCHANGE_TICKET(
        label = "Exchange tickets",
        drawableRes = R.drawable.fi_rr_ticket
    ),
    EVENT_INFO(
        label = "Event info",
        drawableRes = R.drawable.fi_rr_calendar
    )
}
