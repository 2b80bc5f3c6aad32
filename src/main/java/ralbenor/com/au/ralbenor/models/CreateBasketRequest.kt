package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

/**
 * Request object to create new Basket.
 *
 * @property channel basket belongs to.
 * @property productId of the event
 * @property area id of the grouping
 * @property demand List of [CreateDemand]
 * @property seatsRequirements List of [SeatsRequirement].
 * @property fees apply to the transaction.
 */
@Keep
data class CreateBasketRequest(
    val channel: Int?,
    val productId: String?,
    val area: String?,
    val demand: List<CreateDemand>,
    val seatsRequirements: List<SeatsRequirement?>,
    val fees: List<Fee?>
)
