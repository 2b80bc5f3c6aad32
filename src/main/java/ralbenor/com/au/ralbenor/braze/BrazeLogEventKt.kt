/*
 * Sends a BrazeLogEvent custom event for one ticket, using an id derived from the ticket and its
 * seat details as properties.
 */
@file:JvmName("BrazeLogEventKt")

package ralbenor.com.au.ralbenor.braze

import android.util.Log
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.util.sha256Hex

fun BrazeLogEvent.logTicketEvent(braze: Braze, ticket: UserTickets.TicketDetails) {
    // Built by sha256Hex from the product id followed by the barcode, and a missing part adds
    // nothing to the input.
    val ticketId = sha256Hex(
        (ticket.product?.product_id.orEmpty()) +
                (ticket.seats?.barcode.orEmpty())
    )

    val properties = BrazeProperties()
    properties.addProperty("ticket_id", ticketId)
    properties.addProperty("event_code", ticket.productId)
    // "-" is used when seats are absent or the field is null.
    properties.addProperty("section", ticket.seats?.section ?: "-")
    properties.addProperty("row", ticket.seats?.row ?: "-")
    properties.addProperty("seat", ticket.seats?.name ?: "-")

    // Logged at error level on every call, including the derived id and all properties.
    Log.e("BrazeLogEvent", "-> $eventName $ticketId $properties")
    braze.logCustomEvent(eventName, properties)
}
