/*
 * Loads a sales offer for a venue, holds the screen state in a StateFlow and formats prices and
 * fees for display. loadOffer refreshes the token, fetches regions, then fetches the offer on the
 * io scheduler and handles the result on the main thread. On success it sets paymentsClient,
 * locale and quantityIndex, publishes the offer, then asks Google Pay whether it is ready.
 * formatDemandPrice and buildPriceBreakdown read locale and quantityIndex, so they rely on a
 * successful load first. updateQuantity moves quantityIndex together with bestOfferQty, and
 * buildPriceBreakdown prices the demand entry at that index.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel

import android.app.Application
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.ViewModel
import com.google.android.gms.wallet.PaymentsClient
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.payment.GPayUtil
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckConfigManager
import ralbenor.com.au.ralbenor.ui.purchase.compose.FastCheckUIState

class FastCheckViewModel(
    private val application: Application,
    private val showsService: ShowsService,
    private val userFacade: UserFacade
) : ViewModel() {

    private val _uiState = MutableStateFlow(FastCheckUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Holds the chain started by loadOffer so that onCleared can dispose it.
     */
    private var subscription: Disposable? = null

    /**
     * Set only in the success callback when an Android payment config exists; reading a lateinit
     * property before that throws UninitializedPropertyAccessException.
     */
    lateinit var paymentsClient: PaymentsClient

    /**
     * Drives the currency symbol and format of every NumberFormat call below, and has the same
     * lateinit rule as paymentsClient.
     */
    lateinit var locale: Locale

    // index into the offer's demand list for the selected quantity
    private var quantityIndex = 0

    fun getQuantityIndex() = quantityIndex

    /**
     * The regions result is not read; that step only has to succeed before the offer request is
     * made.
     */
    fun loadOffer(venueCode: String) {
        //fetch sales offer
        subscription = userFacade.refreshToken()
            .flatMap {
                userFacade.getRegions()
            }
            .flatMap {
                //make offer url
                val salesOfferUrl = FastCheckConfigManager.getSalesOfferUrl()
                val androidPayment = FastCheckConfigManager.getAndroidPayment()
                val channelAndroid = androidPayment?.salesChannel
                val offerCodeAndroid = androidPayment?.offerCode
                // Kotlin renders a null template value as the text "null", so a missing
                // salesChannel or offerCode still produces a URL.
                val offerUrl =
                    "$salesOfferUrl?channel=$channelAndroid&offerCode=$offerCodeAndroid&venueCode=$venueCode"
                // Converted with toObservable so it fits the Observable flatMap chain.
                showsService.getFastCheckSalesOffer(offerUrl).toObservable()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ offer: FastCheckSalesOffer ->
                FastCheckConfigManager.getAndroidPayment()?.let { androidPayment ->
                    paymentsClient =
                        GPayUtil.createPaymentsClient(application)
                    locale = Locale("en", androidPayment.countryCode)
                    // Falls back to 0 when the offer has no demand list or no entry for the default quantity.
                    quantityIndex =
                        offer.demand?.indexOfFirst { it.quantity == androidPayment.defaultQuantity }
                            ?.takeIf { it >= 0 } ?: 0
                    // Example: demand quantities [1, 2, 4] with defaultQuantity 2 give
                    // quantityIndex 1 and bestOfferQty 2.
                    _uiState.update {
                        it.copy(
                            showInitialLoadingScreen = false,
                            showTicketUnavailableScreen = false,
                            salesOffer = offer,
                            bestOfferQty = offer.demand?.get(quantityIndex)?.quantity ?: 0
                        )
                    }
                    // The offer is already on screen; the readiness result arrives later and only
                    // changes isGooglePayAvailable.
                    GPayUtil.checkReadyToPay(
                        androidPayment.supportedCards,
                        paymentsClient
                    ) { isReady: Boolean ->
                        _uiState.update {
                            it.copy(isGooglePayAvailable = isReady)
                        }
                    }
                }
            }, {
                // A failure at any step (token, regions or offer) ends loading and shows the
                // unavailable screen.
                _uiState.update {
                    it.copy(
                        showInitialLoadingScreen = false,
                        showTicketUnavailableScreen = true
                    )
                }
            })
    }

    /**
     * Disposing stops callbacks from updating state after the view model is gone.
     */
    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }

    fun setPriceDetailsExpanded(expand: Boolean) {
        _uiState.update {
            it.copy(expandPriceDetails = expand)
        }
    }

    fun getImageUrl(path: String) = FastCheckConfigManager.getImageUrl(path)

    /**
     * bestOfferQty stays between 1 and maxQty, and quantityIndex moves by one with each accepted
     * step. Example: quantity 2 at index 1 with maxQty 4, increasing, gives quantity 3 at index 2.
     */
    fun updateQuantity(increasing: Boolean, maxQty: Int) {
        _uiState.update {
            it.copy(
                bestOfferQty = if (increasing) {
                    if (it.bestOfferQty < maxQty) {
                        quantityIndex++
                        it.bestOfferQty + 1
                    } else it.bestOfferQty
                } else {
                    if (it.bestOfferQty > 1) {
                        quantityIndex--
                        it.bestOfferQty - 1
                    } else it.bestOfferQty
                }
            )
        }
    }

    /**
     * Values are in cents. Example: 2550 becomes 25.50, formatted as a currency amount for locale.
     * Face value is shown without a fee breakdown, the base ticket price with one.
     */
    fun formatDemandPrice(demand: FastCheckSalesOffer.Demand): String {
        return if (!FastCheckConfigManager.isFeeBreakdown()) {
            NumberFormat.getCurrencyInstance(locale).format((demand.unitFaceValue?.toFloat() ?: 0f) / 100)
        } else {
            NumberFormat.getCurrencyInstance(locale).format((demand.ticketPrice?.toFloat() ?: 0f) / 100)
        }
    }

    // prices and fees are in cents
    fun buildPriceBreakdown(salesOffer: FastCheckSalesOffer): Pair<String, ArrayList<Pair<String, String>>> {

        // The demand chosen by quantityIndex; a missing demand list makes the quantity default to
        // 1 and every price 0.
        val demand = salesOffer.demand?.get(quantityIndex)

        val quantity = demand?.quantity ?: 1

        // total stays in cents until the final division, while each breakdown line is divided by
        // 100 when it is formatted.
        var total = (quantity * (demand?.unitFaceValue?.toFloat() ?: 0f))
        val breakdown = arrayListOf<Pair<String, String>>()
        // feeType and feeCode select which per-demand fees apply; basket fees are not filtered
        // this way.
        val feeType = FastCheckConfigManager.getAndroidPayment()?.paymentFeeType ?: 0
        val feeCode = FastCheckConfigManager.getAndroidPayment()?.applicablePaymentFeeCode ?: ""

        // Splits face value into base price and booking fees. Example: quantity 2, unitFaceValue
        // 3000 and ticketPrice 2700 give "Ticket price" 54.00 and "Booking Fees" 6.00, which
        // together make the 60.00 already in total.
        if (FastCheckConfigManager.isFeeBreakdown()) {
            val ticketPrice = (demand?.quantity ?: 1) * ((demand?.ticketPrice?.toFloat() ?: 0f) / 100)
            breakdown.add(
                Pair(
                    "Ticket price",
                    NumberFormat.getCurrencyInstance(locale)
                        .format(ticketPrice)
                )
            )
            val bookingFees = (demand?.quantity ?: 1) * (((demand?.unitFaceValue?.toFloat()
                ?: 0f) - (demand?.ticketPrice?.toFloat() ?: 0f))) / 100
            breakdown.add(
                Pair(
                    "Booking Fees",
                    NumberFormat.getCurrencyInstance(locale)
                        .format(bookingFees)
                )
            )
        } else {
            val ticketPrice = (demand?.quantity ?: 1) * ((demand?.unitFaceValue?.toFloat() ?: 0f) / 100)
            breakdown.add(
                Pair(
                    "Ticket price",
                    NumberFormat.getCurrencyInstance(locale)
                        .format(ticketPrice)
                )
            )
        }

        // Only fees with isFastCheckDeliveryType true are counted. A fixed total is taken as
        // cents, and a percent applies to quantity times unitFaceValue. Example: 2% of 2 × 3000 is
        // 120 cents. A fee with neither value is skipped.
        demand?.offerFees?.forEach { feeModel ->
            var itemTotal = 0f
            val filteredFees = feeModel.applicableFees(feeType, feeCode)
            filteredFees.forEach { model ->
                if (model.isFastCheckDeliveryType == true) {
                    val fee = when {
                        model.total != null -> model.total.toFloat()
                        model.percent != null -> {
                            val calc = (demand.quantity ?: 1) * (demand.unitFaceValue?.toFloat()
                                ?: 0f) * model.percent.toFloat()
                            calc / 100
                        }
                        else -> return@forEach
                    }
                    itemTotal += fee
                }
            }
            breakdown.add(
                Pair(
                    feeModel.name,
                    NumberFormat.getCurrencyInstance(locale).format((itemTotal / 100))
                )
            )
            // Each fee group adds one breakdown line and its cents to the grand total, even when
            // the group sums to 0.
            total += itemTotal
        }

        // Basket fees use the same total-or-percent rule, with no delivery-type check.
        salesOffer.basketFees?.forEach { feeModel ->
            var itemTotal = 0f
            val filteredFees = feeModel.fees
            filteredFees.forEach { model ->
                val fee = when {
                    model.total != null -> {
                        model.total.toFloat()
                    }
                    model.percent != null -> {
                        val calc = (demand?.quantity ?: 1) * (demand?.unitFaceValue?.toFloat()
                            ?: 0f) * model.percent.toFloat()
                        calc / 100
                    }
                    else -> return@forEach
                }
                itemTotal += fee
            }
            breakdown.add(
                Pair(
                    feeModel.name,
                    NumberFormat.getCurrencyInstance(locale).format(itemTotal / 100)
                )
            )
            total += itemTotal
        }

        // Returns the formatted grand total and the labelled lines in the order they were added.
        return Pair(
            NumberFormat.getCurrencyInstance(locale)
                .format(total / 100),
            breakdown
        )
    }
}
