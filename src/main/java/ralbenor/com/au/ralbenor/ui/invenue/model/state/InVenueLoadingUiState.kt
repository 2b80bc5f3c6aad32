package ralbenor.com.au.ralbenor.ui.invenue.model.state

/**
 * State of the offer request behind the loading screen: Loading until the offer and payment
 * methods are in, then GetExchangeOfferSuccess, or Error with the failure.
 */
sealed class InVenueLoadingUiState {
    data object Loading : InVenueLoadingUiState()
    data class GetExchangeOfferSuccess(val message: String) : InVenueLoadingUiState()
    data class Error(val throwable: Throwable) : InVenueLoadingUiState()
}
