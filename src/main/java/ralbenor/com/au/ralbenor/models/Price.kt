/*
 * Holds a nullable price and face value plus a list of fees.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class Price(
    val price: Int?,
    val faceValue: Int?,
    val fees: List<Fee>
)
