/*
 * Shows the fast-checkout screen, choosing by the view model's UI state between a loading screen,
 * a tickets-unavailable screen and the best-available offer with its price, quantity and payment
 * actions. The state flow is collected so that each state change recomposes this function. The
 * offer load starts from the loading branch, once per venue code. Display strings come from the
 * offer's content fields and its first demand entry. Payment clicks go back to the caller with the
 * view model's payments client and the current quantity.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.wallet.PaymentsClient
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.ui.purchase.compose.FastCheckUIState
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.FastCheckViewModel
import ralbenor.com.au.ralbenor.util.DateTimeUtils

@Composable
fun FastCheckoutMainScreen(
    venueCode: String,
    seatSelectionEnabled: Boolean,
    onClickBrowseOtherEvent: () -> Unit,
    onLinkClick: () -> Unit,
    onClickGooglePay: (PaymentsClient, FastCheckSalesOffer, Int) -> Unit,
    model: FastCheckViewModel = hiltViewModel(),
    onClickOtherPaymentMethod: (FastCheckSalesOffer) -> Unit,
    onClickDifferentTicketType: (PaymentsClient, Boolean, FastCheckSalesOffer) -> Unit,
) {

    // Reading uiState.value inside the branches and lambdas gets the latest state at composition
    // or click time.
    val uiState = model.uiState.collectAsState()

    // Branch order sets priority: when both flags are set, only the loading screen shows.
    when {
        uiState.value.showInitialLoadingScreen -> {
            InitialLoadingScreen(seatSelectionEnabled = seatSelectionEnabled)
            // Load the offer for the venue while the loading screen is shown
            LaunchedEffect(venueCode) {
                // The effect is keyed on venueCode, so it runs once while this branch stays
                // composed and again only if the code changes. Leaving the branch cancels it.
                model.loadOffer(venueCode)
            }
        }
        uiState.value.showTicketUnavailableScreen -> {
            TicketsUnavailableScreen(
                onClickBrowseOtherEvent = onClickBrowseOtherEvent
            )
        }
        else -> {
            val offer = uiState.value.salesOffer
            // A null salesOffer outside the two flag states draws nothing.
            offer?.let {
                val heroImageUrl =
                    model.getImageUrl(offer.productContent?.fields?.thumbnail ?: "")
                val title = offer.productContent?.fields?.title ?: ""
                val venueDesc = offer.productContent?.fields?.venueDescription() ?: ""
                val priceCategory = offer.demand?.firstOrNull()?.priceCategoryName ?: ""
                // Only the exact string "True" selects the free-text when field. Any other value,
                // including null, formats the date with the venue timezone offset, which defaults
                // to 0.0F.
                val whenText = if (offer.productContent?.fields?.use_when_dates == "True") {
                    offer.productContent.fields.`when`
                } else {
                    DateTimeUtils.formatDateTime(
                        offer.productContent?.fields?.date ?: "",
                        offer.productContent?.fields?.venue_timezone ?: 0.0F
                    )
                }
                // Only the first demand entry is priced. If the list is null or empty, the offer
                // screen is skipped altogether, while priceCategory above just falls back to an
                // empty string.
                val demand = offer.demand?.firstOrNull()
                demand?.let {
                    val priceType = demand.priceTypeName ?: ""
                    val price = model.formatDemandPrice(demand)
                    // The pair is split into the total label and the fees text shown under it.
                    val (priceLabel, subtitleAndPrice) = model.buildPriceBreakdown(offer)
                    // The quantity callback passes the demand list size, or 0 when it is null,
                    // read from the state at click time. The Google Pay action also reads the
                    // quantity index at click time. A null Google Pay availability counts as false
                    // for the different-ticket-type action.
                    BestAvailableScreen(
                        thumbnailUrl = heroImageUrl,
                        title = title,
                        description = venueDesc,
                        date = whenText,
                        priceTypeName = priceType,
                        priceCategoryName = priceCategory,
                        unitPrice = price,
                        quantity = uiState.value.bestOfferQty,
                        onClickQty = { index ->
                            model.updateQuantity(
                                index,
                                uiState.value.salesOffer?.demand?.size ?: 0
                            )
                        },
                        totalPrice = priceLabel,
                        fees = subtitleAndPrice,
                        isSelected = seatSelectionEnabled,
                        isExpanded = uiState.value.expandPriceDetails,
                        onClickExpandPriceDetails = { enabled -> model.setPriceDetailsExpanded(enabled) },
                        showGooglePay = uiState.value.isGooglePayAvailable,
                        onLinkClick = onLinkClick,
                        onClickBuyWithGPay = {
                            onClickGooglePay(
                                model.paymentsClient,
                                offer,
                                model.getQuantityIndex()
                            )

                        },
                        onClickOtherPaymentMethod = { onClickOtherPaymentMethod(offer) },
                        onClickDifferentTicketType = {
                            onClickDifferentTicketType(
                                model.paymentsClient,
                                uiState.value.isGooglePayAvailable ?: false,
                                offer
                            )
                        }
                    )
                }
            }
        }
    }
}
