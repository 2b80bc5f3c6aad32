/*
 * Holds nullable scalar fields plus three required mutable lists. copy() shares these lists, so an
 * in-place edit appears in both objects.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class Offer(
    val id                      : Int?,
    val performanceCode  : String?,
    val seller               : String?,
    val channel              : Int?,
    val demand               : MutableList<Demand>,
    val seats                : MutableList<Seat>,
    val fees                 : MutableList<Fee>
)
