package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

/**
 * Demand used to create new Basket
 *
 * @property priceTypeId of this demand
 * @property admits based on priceType.
 * @property quantity of tickets to put in the basket.
 * @property offerCode used to buy this demand. (Optional)
 */
@Keep
data class CreateDemand(
    val priceTypeId: Int?,
    val admits: Int?,
    val quantity: Int?,
    val offerCode: String?
)
