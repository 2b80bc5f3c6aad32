/*
 * Holds the query values of an in-venue deep link as non-null fields; the parser in this package
 * fills absent parameters with empty strings or an empty list.
 */
package ralbenor.com.au.ralbenor.ui.invenue.model

data class InVenueDeeplinkParams(
    val productId: String,
    val destinationPriceCategoryCode: String,
    val destinationPriceCategoryBaa: String,
    val destinationSection: String,
    val offerCode: String,
    val notificationKey: String,
    val orderId: String,
    val orderLineItemIds: List<String>,
    val customerId: String,
    val brazeCampaignId: String,
    val brazeCampaignName: String,
    val source: String,
    val medium: String
)
