/*
 * Keeps a per-ticket-type quantity map in a state flow, together with three expansion flags, and
 * turns those quantities and offer data into formatted price text. updateQuantity rewrites the map
 * and, for companion tickets, also refreshes two plain properties that sit outside the flow.
 * buildPriceSummary reads the current map, so quantities must be updated before a summary is
 * built. Every amount is treated as minor units, divided by 100 and formatted as currency in the
 * configured locale. isFeeBreakdown decides whether price or faceValue is used.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel

import androidx.lifecycle.ViewModel
import java.text.NumberFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckConfigManager
import ralbenor.com.au.ralbenor.ui.purchase.compose.PriceCategoriesUIState

/**
 * Holds the ticket quantity state and price formatting helpers for price categories.
 */
class PriceCategoriesViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(PriceCategoriesUIState())

    val uiState = _uiState.asStateFlow()

    /** Whether a companion ticket is currently selected. */
    var companionSelected: Boolean = false
        /**
         * Only updateQuantity assigns this, and only for companion ticket types; it is not part of
         * uiState, so changing it emits nothing by itself.
         */
        private set

    /** Whether the companion quantity exceeds the total quantity of all other ticket types. */
    var companionExceedsOthers: Boolean = false
        private set

    fun setCompanionCardExpanded(visible: Boolean){
        _uiState.update {
            it.copy(expandCompanionCard = visible)
        }
    }

    fun setPriceDetailsExpanded(visible: Boolean){
        _uiState.update {
            it.copy(expandPriceDetails = visible)
        }
    }

    fun setPricingFeeInfoExpanded(visible: Boolean){
        _uiState.update {
            it.copy(expandPricingFeeInfo = visible)
        }
    }

    /**
     * This method updates the quantity of a specific ticket type and manages the quantity map.
     */
    fun updateQuantity(
        ticketTypeId: Int,
        isIncrement: Boolean,
        maxTotalQuantity: Int,
        isCompanionTicket: Boolean
    ) {
        // update may re-run this lambda if the state changes concurrently; the companion
        // properties are recomputed from the same currentState each time, so the last run wins.
        _uiState.update { currentState ->
            val newQtyMap = HashMap(currentState.qtyMap)
            // The total covers every ticket type, companion included, and is the value the maximum
            // is checked against.
            val currentTotalQuantity = newQtyMap.values.sum()

            if (currentState.qtyMap.containsKey(ticketTypeId)) {
                var currentQty = currentState.qtyMap[ticketTypeId] ?: 0

                if (isIncrement) {
                    // With maxTotalQuantity 4 and a current total of 4, an increment is silently
                    // ignored.
                    if (currentTotalQuantity < maxTotalQuantity) {
                        currentQty++
                    }
                } else if (currentQty > 0) {
                    currentQty--
                }

                newQtyMap[ticketTypeId] = currentQty

                if (isCompanionTicket) {
                    companionSelected = currentQty > 0
                    // For example, companion 2 against adult 1 gives otherTotalQuantity 1, so
                    // companionExceedsOthers becomes true.
                    val otherTotalQuantity = newQtyMap.filterKeys { it != ticketTypeId }.values.sum()
                    companionExceedsOthers = currentQty > otherTotalQuantity
                }
            } else if (currentTotalQuantity < maxTotalQuantity && isIncrement) {
                newQtyMap[ticketTypeId] = 1
                if (isCompanionTicket) {
                    companionSelected = true
                    val otherTotalQuantity = newQtyMap.filterKeys { it != ticketTypeId }.values.sum()
                    // The new entry is 1, so this is true only when no other ticket type has a
                    // quantity yet.
                    companionExceedsOthers = 1 > otherTotalQuantity
                }
            }

            currentState.copy(qtyMap = newQtyMap)
        }
    }

    /**
     * Gets price summary for a specific price category based on quantities.
     * Returns pair of (total amount formatted, list of breakdown key-value pairs)
     * Each pair contains (label, formattedValue)
     */
    fun buildPriceSummary(
        salesOffer: FastCheckSalesOffer,
        priceCategory: FastCheckSalesOffer.PriceCategory
    ): Pair<String, List<Pair<String, String>>> {
        val locale = FastCheckConfigManager.getLocale()
        val paymentFeeType = FastCheckConfigManager.getAndroidPayment()?.paymentFeeType ?: 0
        val applicablePaymentFeeCode =
            FastCheckConfigManager.getAndroidPayment()?.applicablePaymentFeeCode ?: ""
        var feeBreakdownAmount = 0F
        var subTotal = 0F
        // Only this category's price types are summed; quantities stored for other categories are
        // ignored here.
        priceCategory.priceTypes?.forEach { ticketType ->
            if (uiState.value.qtyMap.containsKey(ticketType.id)) {
                if (FastCheckConfigManager.isFeeBreakdown()) {
                    // For example, qty 2 with price 1500 and faceValueFee 200 gives subTotal 3000
                    // and fees 400, so the total starts at 3400, shown as $34.00 in an Australian
                    // locale.
                    subTotal += ((uiState.value.qtyMap[ticketType.id] ?: 0) * ticketType.price)
                    feeBreakdownAmount += ((uiState.value.qtyMap[ticketType.id]
                        ?: 0) * ticketType.faceValueFee)
                } else {
                    // Without fee breakdown, faceValue is used and feeBreakdownAmount stays 0.
                    subTotal += ((uiState.value.qtyMap[ticketType.id] ?: 0) * ticketType.faceValue)
                }
            }
        }
        // Booking fees appear as a breakdown row, and the grand total starts from the ticket
        // subtotal plus booking fees.
        var grandTotalAmount = subTotal + feeBreakdownAmount

        val breakdown = mutableListOf<Pair<String, String>>()
        if (FastCheckConfigManager.isFeeBreakdown()) {
            breakdown.add("Ticket Price" to NumberFormat.getCurrencyInstance(locale).format(subTotal / 100F))
            breakdown.add("Booking Fees" to NumberFormat.getCurrencyInstance(locale).format(feeBreakdownAmount / 100F))
        } else {
            breakdown.add("Ticket price" to NumberFormat.getCurrencyInstance(locale).format(subTotal / 100F))
        }

        // Offer fees (named groups)
        salesOffer.offerFees?.forEach { feeGroup ->
            var groupAmount = 0F
            // Of the fees that applicableFees returns for the payment fee type and code, only
            // those flagged as fast-check delivery are added.
            feeGroup.applicableFees(paymentFeeType, applicablePaymentFeeCode).forEach { fee ->
                if (fee.isFastCheckDeliveryType == true) {
                    groupAmount += when {
                        // A fixed total takes precedence over a percent; a percent applies to
                        // subTotal only, so 10 on a subTotal of 3000 adds 300.
                        fee.total != null -> fee.total.toFloat()
                        fee.percent != null -> (fee.percent.toFloat() * subTotal / 100F)
                        else -> 0F
                    }
                }
            }
            // Every group gets a row, even when its amount is 0.
            breakdown.add(
                feeGroup.name to NumberFormat.getCurrencyInstance(locale).format(groupAmount / 100F)
            )
            grandTotalAmount += groupAmount
        }
        // Basket fees (named groups)
        salesOffer.basketFees?.forEach { feeGroup ->
            var groupAmount = 0F
            // Unlike offer fees, basket fees are summed without the delivery-type filter.
            feeGroup.fees.forEach { fee ->
                groupAmount += when {
                    fee.total != null -> fee.total.toFloat()
                    fee.percent != null -> (fee.percent.toFloat() * subTotal / 100F)
                    else -> 0F
                }
            }
            breakdown.add(
                feeGroup.name to NumberFormat.getCurrencyInstance(locale).format(groupAmount / 100F)
            )
            grandTotalAmount += groupAmount
        }
        val formattedTotal = NumberFormat.getCurrencyInstance(locale).format(grandTotalAmount / 100F)
        return formattedTotal to breakdown
    }

    /**
     * Returns the formatted fast-check delivery fee of the type 3 offer fee group
     * and the formatted first fee of the type 5 basket fee group.
     */
    fun buildFeeSummary(
        offer: FastCheckSalesOffer?
    ): Pair<String, String> {
        val locale = FastCheckConfigManager.getLocale()
        // Only the first offer fee group of type 3 is used, and only its first delivery-type fee.
        val offerFees = offer?.offerFees?.find { it.type == 3 }
        val fastCheckFee = offerFees?.fees?.firstOrNull { it.isFastCheckDeliveryType == true }
        // A fixed total is shown as currency and a percent as the raw number followed by "%"; if
        // neither exists, zero currency is shown.
        val formattedFraction = fastCheckFee?.let {
            it.total?.let { total ->
                NumberFormat.getCurrencyInstance(locale).format(total.toFloat() / 100f)
            } ?: it.percent?.let { pct -> "$pct%" }
        } ?: NumberFormat.getCurrencyInstance(locale).format(0f)

        val basketFees = offer?.basketFees?.find { it.type == 5 }
        // The first fee of the first type 5 basket group is used, whatever its flags.
        val reservationFee = basketFees?.fees?.firstOrNull()
        val formattedFee = reservationFee?.let {
            it.total?.let { total ->
                NumberFormat.getCurrencyInstance(locale).format(total.toFloat() / 100f)
            } ?: it.percent?.let { pct -> "$pct%" }
        } ?: NumberFormat.getCurrencyInstance(locale).format(0f)

        return formattedFraction to formattedFee

    }

    /**
     * This picks the same field as the summary and cheapest-type lookup, so displayed prices match
     * those calculations.
     */
    fun formatPrice(priceType: FastCheckSalesOffer.PriceType): String {
        val lowPriceValue = if (FastCheckConfigManager.isFeeBreakdown()) {
            priceType.price / 100f
        } else {
            priceType.faceValue / 100f
        }
        return NumberFormat.getCurrencyInstance(FastCheckConfigManager.getLocale())
            .format(lowPriceValue)
    }

    fun findCheapestNonCompanionPriceType(category: FastCheckSalesOffer.PriceCategory): FastCheckSalesOffer.PriceType? {
        // Returns null when priceTypes is null; minByOrNull also gives null when every type is a
        // companion card.
        val nonCompanionTypes = category.priceTypes?.filter { !it.isCompanionCard } ?: return null
        return if (FastCheckConfigManager.isFeeBreakdown()) {
            nonCompanionTypes.minByOrNull { it.price }
        } else {
            nonCompanionTypes.minByOrNull { it.faceValue }
        }
    }

    fun resolveFileUrl(fileName: String): String {
        return FastCheckConfigManager.getImageUrl(fileName)
    }

    /**
     * This checks the same all-types total that updateQuantity caps against.
     */
    fun hasTotalAtLeast(maxQuantity: Int) = _uiState.value.qtyMap.values.sum() >= maxQuantity
}
