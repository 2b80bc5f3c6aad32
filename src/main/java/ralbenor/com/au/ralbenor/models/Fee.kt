/*
 * Describes one fee with its total, base amount, GST and rates, using Int for amounts and Float
 * for rates; every field may be null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class Fee(
    val id: Int?,
    val sheetId: Int?,
    val type: Int?,
    val code: String?,
    val typeName: String?,
    val name: String?,
    val total: Int?,
    val baseAmount: Int?,
    val gst: Int?,
    val gstRate: Float?,
    val inside: String?,
    val description: String?,
    val percent: Float?
)
