/*
 * Holds one seat's pricing and location details, with every property nullable.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class Seat (
    val priceCategoryId: Int?,
    val priceCategoryCode: Int?,
    val priceCategoryName: String?,
    val section: String?,
    val row: String?,
    val name: String?,
    val dibsId: Int?
)
