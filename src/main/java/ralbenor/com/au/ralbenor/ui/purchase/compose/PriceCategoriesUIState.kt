package ralbenor.com.au.ralbenor.ui.purchase.compose

import java.util.HashMap

/**
 * qtyMap maps price type ids to quantities and is mutable; copy() shares the same map instance between states.
 */
data class PriceCategoriesUIState(
    val isLoading: Boolean = false,
    val qtyMap: HashMap<Int, Int> = hashMapOf(),
    val expandPriceDetails: Boolean = false,
    val expandPricingFeeInfo: Boolean = false,
    val expandCompanionCard: Boolean = false,
)
