/*
 * Immutable request values: a performance code, the destination price category code, its BAA value
 * and section, an offer code, the order line item ids and a notification key.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class InVenueExchangeTicketBody(
    val performanceCode: String,
    val destinationPriceCategoryCode: String,
    val destinationPriceCategoryBAA: String,
    val destinationSection: String,
    val offerCode: String,
    val orderlineItemIds: List<String>,
    val notificationKey : String
)
