/*
 * Nested data classes describe a sales offer: price categories hold price types, and the offer and
 * its demand lines carry fee groups that hold fees. A demand line converts to CreateDemand, and a
 * fee group can narrow its fees for a chosen payment fee.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class FastCheckSalesOffer(
    val productId: String?,
    val productContent: ProductContent?,
    val demand: List<Demand>?,
    val basketFees: List<FeeGroup>?,
    val offerFees: List<FeeGroup>?,
    val priceCategories: List<PriceCategory>?
) {
    @Keep
    data class Demand(
        val quantity: Int?,
        val priceTypeId: Int?,
        val priceTypeName: String?,
        val area: String?,
        val admits: Int?,
        val priceCategoryName: String?,
        val unitFaceValue: Int?,
        val ticketPrice: Int?,
        val gstRate: Float?,
        val offerCode: String?,
        val holdCode: String?,
        val offerFees: List<FeeGroup>?
    ) {
        /**
         * Only four fields carry over, passed by position in this order; prices, GST, area, hold
         * code and fees are dropped.
         */
        fun toCreateDemand(): CreateDemand = CreateDemand(priceTypeId, admits, quantity, offerCode)
    }

    @Keep
    data class PriceType(
        val id: Int,
        val code: String,
        val name: String?,
        val description: String?,
        val admitCount: Int,
        val concessionCount: Int,
        val offerCode: String?,
        val isCompanionCard: Boolean,
        val faceValue: Int,
        val faceValueFee: Int,
        val price: Int
    )

    @Keep
    data class PriceCategory(
        val id: Int,
        val code: Int,
        val name: String,
        val area: String,
        val maxQuantity: Int,
        val isAllocationExhausted: Boolean,
        val priceTypes: List<PriceType>?
    )

    @Keep
    data class FeeGroup(
        val type: Int,
        val name: String,
        val inside: String,
        val fees: List<Fee>
    ) {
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
            val percent: Float?,
            val isFastCheckDeliveryType: Boolean?
        )

        // Only a group of the payment fee's type is narrowed down to the fees with that code.
        fun applicableFees(paymentFeeType: Int, paymentFeeCode: String): List<Fee> {
            /**
             * Example: for type 2 and code "X", a group of type 2 keeps only fees coded "X", while
             * a group of type 3 keeps all its fees.
             */
            return if (type == paymentFeeType) {
                // Fees with a null code never match, and if none match the result is empty.
                fees.filter { it.code == paymentFeeCode }
            } else {
                // The group's own list is returned, not a copy.
                fees
            }
        }
    }

    @Keep
    data class ProductContent(
        val id: String,
        val fields: SearchResultsModel.Fields
    )
}
