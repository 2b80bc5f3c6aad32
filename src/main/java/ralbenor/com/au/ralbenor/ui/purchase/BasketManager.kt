/*
 * Holds one basket, its id and the totals worked out from it as process-wide state, so any screen
 * can read them. setBasket must come before buildSummary, which otherwise returns an empty result
 * and leaves earlier totals untouched. buildSummary resets the three amounts and adds up demand
 * prices, offer fees and basket fees from the first offer. It stores a formatted total and a list
 * of labelled rows for getSummary. The amount getters report whatever the last build computed.
 */
package ralbenor.com.au.ralbenor.ui.purchase

import ralbenor.com.au.ralbenor.models.Basket
import ralbenor.com.au.ralbenor.models.Fee
import ralbenor.com.au.ralbenor.models.Seat
import java.text.NumberFormat
import java.util.Locale

// To temporarily store information about the User's Basket
object BasketManager {

    /**
     * First is the formatted grand total, second the ordered rows of label and formatted amount;
     * empty until buildSummary succeeds.
     */
    private var summary: Pair<String, List<Pair<String, String>>>? = null

    private var basket: Basket? = null
    private var basketId: String? = null

    /**
     * Values in currency units, after the minor-unit inputs are divided by 100.
     */
    private var totalAmount = 0f
    private var totalFees = 0f
    private var paymentFees = 0f

    fun getPaymentFees(): Float {
        return paymentFees
    }

    fun setBasket(basket: Basket) {
        this.basket = basket
    }

    fun getSummary(): Pair<String, List<Pair<String, String>>> {
        return summary ?: "" to emptyList()
    }

    fun getBasket(): Basket? {
        return basket
    }

    fun getBasketId(): String {
        return basketId ?: ""
    }

    fun getSeats(): List<Seat> {
        // Only the first offer's seats are returned.
        return basket?.offers?.first()?.seats?.toList() ?: emptyList()
    }

    fun getTotalAmount(): Float {
        return totalAmount
    }

    fun setBasketId(basketId: String?) {
        this.basketId = basketId
    }

    fun buildSummary(): Pair<String, Float> {

        if (basket == null) {
            return "" to 0F
        }

        val offer = basket!!.offers

        val items: MutableList<Pair<String, String>> = mutableListOf()

        totalAmount = 0F
        totalFees = 0F
        paymentFees = 0F

        val androidPayment = FastCheckConfigManager.getAndroidPayment()
        // A fee with no type counts as type 0, so with no payment config (type 0) such fees count
        // as payment fees.
        val paymentFeeType = androidPayment?.paymentFeeType ?: 0

        val locale = FastCheckConfigManager.getLocale()

        // Total of the face values, without fees
        var facevalueTotal = 0F
        var subtotalField = 0F

        var subTotalServiceFees = 0F

        // Sum the face value and price of each Demand
        for (demand in offer.first().demand) {
            val quantity = demand.quantity ?: 1
            val faceValue = demand.prices.first().faceValue?.toFloat() ?: 0F
            val price = demand.prices.first().price?.toFloat() ?: 0F
            // E.g. quantity 2, faceValue 1500, price 1200: totalCfv 30.0, total 24.0, and 288 adds
            // (1500-1200)*2/100 = 6.0 to the booking fees.
            val totalCfv = (quantity * faceValue) / 100
            val total = (quantity * price) / 100

            subTotalServiceFees += ((faceValue - price) * quantity) / 100

            // Add to the overall total amount
            totalAmount += totalCfv
            // Add to the facevalue count for the subtotal
            facevalueTotal += totalCfv
            subtotalField += total

            // Sum the Fees for each Demand
            for (fee in demand.prices.first().fees
                .filter { fee -> fee.inside?.lowercase(Locale.ROOT) != "facevalue" }) {

                // Fees marked inside "facevalue" (ignoring case) were dropped above. Here total is
                // per unit, so a 150 fee with quantity 2 adds 3.0.
                val feeName = fee.typeName!!
                val feeType = fee.type ?: 0
                val feeTotal = (quantity * (fee.total?.toFloat() ?: ((0))).toFloat()) / 100
                totalAmount += feeTotal
                totalFees += feeTotal
                if (feeType == paymentFeeType)
                    paymentFees += feeTotal

                items += feeName to NumberFormat.getCurrencyInstance(locale).format(feeTotal)
            }
        }

        // The price row is put at index 0, ahead of the fee rows already added. With breakdown on,
        // it shows price totals and a booking fee row; with breakdown off, it shows face values.
        if (FastCheckConfigManager.isFeeBreakdown()) {
            items.add(0, "Ticket/item price" to NumberFormat.getCurrencyInstance(locale).format(subtotalField))
            items.add(1, "Booking Fees" to NumberFormat.getCurrencyInstance(locale).format(subTotalServiceFees))
        } else {
            items.add(0, "Ticket/item price" to NumberFormat.getCurrencyInstance(locale).format(facevalueTotal))
        }

        // Sum the Fees at the Offer level
        val fees = offer.first().fees
        // Offer fees are grouped by type into one row per type, named after the last fee in the
        // group.
        val result = mutableMapOf<Int?, ArrayList<Fee>>()
        for (fee in fees) {
            result.getOrPut(fee.type) { arrayListOf() }.add(fee)
        }
        for (mFees in result.values) {
            var feeName = ""
            var feeBasketType = 0
            var basketFeeTotal = 0
            for (mFee in mFees) {
                feeName = mFee.typeName!!
                feeBasketType = mFee.type ?: 0
                basketFeeTotal += mFee.total!!
            }
            val basketFeeTotalFloat = (basketFeeTotal.toFloat()) / 100
            totalAmount += basketFeeTotalFloat
            totalFees += basketFeeTotalFloat
            if (feeBasketType == paymentFeeType)
                paymentFees += basketFeeTotalFloat
            items += feeName to NumberFormat.getCurrencyInstance(locale).format(basketFeeTotalFloat)
        }

        // Sum the Fees at the Basket level
        val basketFees = basket!!.fees.filterNotNull()
        val feesBasket = mutableMapOf<Int?, ArrayList<Fee>>()
        for (basketFee in basketFees) {
            feesBasket.getOrPut(basketFee.type) { arrayListOf() }.add(basketFee)
        }
        for (mFees in feesBasket.values) {
            var feeName = ""
            var feeBasketType = 0
            var basketFeeTotal = 0
            for (mFee in mFees) {
                feeName = mFee.typeName!!
                feeBasketType = mFee.type ?: 0
                basketFeeTotal += mFee.total ?: 0
            }
            val basketFeeTotalFloat = (basketFeeTotal.toFloat()) / 100
            totalAmount += basketFeeTotalFloat
            totalFees += basketFeeTotalFloat
            if (feeBasketType == paymentFeeType)
                paymentFees += basketFeeTotalFloat
            items += feeName to NumberFormat.getCurrencyInstance(locale).format(basketFeeTotalFloat)
        }

        val total = NumberFormat.getCurrencyInstance(locale).format(totalAmount)

        summary = total to items

        // Returns the basket id (or "") with the unformatted total.
        return (basketId ?: "") to totalAmount
    }
}
