/*
 * Immutable state for the fast check purchase screen, replaced through copy() rather than mutated.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose

import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer

/**
 * Defaults describe the first render: initial loading screen shown, price details expanded, Google
 * Pay availability null until set.
 */
data class FastCheckUIState(
    val isLoading: Boolean = false,
    val showInitialLoadingScreen: Boolean = true,
    val showTicketUnavailableScreen: Boolean = false,
    val useBrainTree: Boolean = false,
    val salesOffer: FastCheckSalesOffer? = null,
    val bestOfferQty: Int = 0,
    val expandPriceDetails: Boolean = true,
    val isGooglePayAvailable: Boolean? = null,
)
