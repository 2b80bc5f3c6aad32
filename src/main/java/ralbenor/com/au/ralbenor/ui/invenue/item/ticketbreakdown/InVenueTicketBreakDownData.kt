/*
 * Holds display-ready strings for a ticket breakdown: title, ticket type, a preformatted total and
 * one entry per seat.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown

data class InVenueTicketBreakDownData(
    val title: String = "",
    val ticketType: String = "",
    val seatList:List<InVenueTicketBreakDownSeatData> = emptyList(),
    val total: String = ""
) {
    /**
     * Seat fields have no defaults, so each seat needs all five values.
     */
    data class InVenueTicketBreakDownSeatData(
        val section: String,
        val row: String,
        val seat: String,
        val price: String,
        val priceCategory: String,
    )
}
