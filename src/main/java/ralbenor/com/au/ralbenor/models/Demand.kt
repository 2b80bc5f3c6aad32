package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

/**
 * Type of quantity to sell.
 *
 * @property priceTypeId uniquely identifies the price type.
 * @property priceTypeCode uniquely identifies the price type.
 * @property priceTypeName used for display in the UI.
 * @property quantity available for the demand.
 * @property admits used for number of people counts.
 * @property prices for this demand.
 */
@Keep
data class Demand(
    val priceTypeId: Int?,
    val priceTypeCode: String?,
    val priceTypeName: String?,
    val quantity: Int?,
    val admits: Int?,
    val prices: List<Price>
)
