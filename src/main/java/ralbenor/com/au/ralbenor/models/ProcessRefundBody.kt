/*
 * Holds the data for a refund tied to an earlier basket by its id.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProcessRefundBody(
    val originalBasketId: String,
    val amount: Int,
    val channel: String,
    val merchantId: String,
    val paymentMethod: String,
)
