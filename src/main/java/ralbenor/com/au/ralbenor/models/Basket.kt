/*
 * Describes a basket of offers and fees, plus a helper that builds a fee.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class Basket(
    val id: String?,
    val offers: List<Offer>,
    val fees: List<Fee?>
)

fun createFee(
    type: Int?,
    code: String?
): Fee {
    /**
     * Only type and code are set; every other Fee argument is null.
     */
    return Fee(null, null, type, code, null, null, null, null, null, null, null, null, null)
}
