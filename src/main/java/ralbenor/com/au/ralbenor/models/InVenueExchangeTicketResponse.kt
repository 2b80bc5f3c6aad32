/*
 * Returns a basket id, a Long total, the old and new seats as two lists of one seat type, and a
 * product nested in TicketShareSearchResponse.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class InVenueExchangeTicketResponse(
    val basketId: String,
    val total: Long,
    val oldSeats: List<InVenueExchangeTicketSeatsResponse>,
    val newSeats: List<InVenueExchangeTicketSeatsResponse>,
    val product: TicketShareSearchResponse.TicketProductDTO
)
