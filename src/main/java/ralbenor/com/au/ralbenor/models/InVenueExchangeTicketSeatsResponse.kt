/*
 * Describes one seat with nullable section, row, name and price labels, and a non-null integer
 * face value.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class InVenueExchangeTicketSeatsResponse(
    val section: String?,
    val row: String?,
    val name: String?,
    val priceCategoryName: String?,
    val priceTypeName: String?,
    val faceValue: Int
)
