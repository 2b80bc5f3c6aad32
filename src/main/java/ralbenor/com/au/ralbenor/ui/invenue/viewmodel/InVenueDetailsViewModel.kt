/*
 * Runs the in-venue ticket exchange screen. It reads deep-link parameters, loads a reserved
 * exchange offer, fetches payment methods, formats a ticket breakdown and submits the purchase.
 * setDeeplinkUrl must run before loadExchangeOffer, and the stored offer response gates every
 * purchase path; each purchase method does nothing while that response is null. Network calls run
 * through RxJava on the IO scheduler and deliver their results on the main thread, and UI state is
 * exposed through several independent StateFlows. A paid Google Pay flow runs startGooglePay, then
 * onGooglePayResult, then either a sheet or PaymentData directly, then handlePaymentData,
 * startPurchaseWithPayment and finally submitPurchase.
 */
package ralbenor.com.au.ralbenor.ui.invenue.viewmodel

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.braintreepayments.api.PaymentMethodNonce
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONException
import org.json.JSONObject
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.core.viewmodels.AbstractViewModel
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketBody
import ralbenor.com.au.ralbenor.models.InVenueExchangeTicketResponse
import ralbenor.com.au.ralbenor.models.PaymentMethodBody
import ralbenor.com.au.ralbenor.models.PaymentMethodResponse
import ralbenor.com.au.ralbenor.models.PurchaseBasketRequest
import ralbenor.com.au.ralbenor.models.PurchaseBasketResponse
import ralbenor.com.au.ralbenor.payment.GPayUtil
import ralbenor.com.au.ralbenor.payment.createCheckoutConfig
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.BrainTreeConfig
import ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown.InVenueTicketBreakDownData
import ralbenor.com.au.ralbenor.ui.invenue.model.InVenueDeeplinkParams
import ralbenor.com.au.ralbenor.ui.invenue.model.InVenueDetailsDisplayData
import ralbenor.com.au.ralbenor.ui.invenue.model.state.InVenueDetailsUIState
import ralbenor.com.au.ralbenor.ui.invenue.model.state.InVenueLoadingUiState
import ralbenor.com.au.ralbenor.ui.invenue.model.state.InVenueMapUIState
import ralbenor.com.au.ralbenor.ui.invenue.model.state.TicketUpgradeUIState
import ralbenor.com.au.ralbenor.ui.invenue.navigation.InVenueNavGraph
import ralbenor.com.au.ralbenor.ui.invenue.model.toInVenueDeeplinkParams
import ralbenor.com.au.ralbenor.ui.ticketexchange.CookieManagerHelper
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity

/**
 * Holds exchange state for one screen. The offer and payment-method responses are plain vars,
 * while everything the UI observes goes through the StateFlows below.
 */
class InVenueDetailsViewModel(
    private val showsService: ShowsService,
    private val configRepository: ConfigRepository,
    private val userFacade: UserFacade,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val sharedPreferences: SharedPreferences
) : AbstractViewModel() {

    /**
     * Holds the purchase request's disposable; each submitPurchase call overwrites the previous
     * reference, and this one is not passed to addToDisposables.
     */
    private var subscription: Disposable? = null

    /**
     * Assigned only in onExchangeOfferLoaded, so it stays null until an offer loads and payment
     * methods resolve; proceedToPayment, startFreePurchase, startPurchaseWithPayment and
     * isFreeExchange all read it.
     */
    private var _exchangeTicketResponse: InVenueExchangeTicketResponse? = null
    val exchangeTicketResponse: InVenueExchangeTicketResponse?
        get() = _exchangeTicketResponse

    /**
     * Assigned only by parsePaymentMethods, so it stays null when the Braintree path skips the
     * payment-methods request.
     */
    private var _paymentMethodsResponse: PaymentMethodsApiResponse? = null
    val paymentMethodsResponse: PaymentMethodsApiResponse?
        get() = _paymentMethodsResponse

    private val _detailsStateFlow = MutableStateFlow(InVenueDetailsUIState())
    val detailsStateFlow = _detailsStateFlow.asStateFlow()

    private val _mapStateFlow = MutableStateFlow(InVenueMapUIState())
    val mapStateFlow = _mapStateFlow.asStateFlow()

    /**
     * Has the same shape as the main map state but is driven only by the setSecondaryMap* methods,
     * so the two maps' loading and error flags never affect each other.
     */
    private val _secondaryMapStateFlow = MutableStateFlow(InVenueMapUIState())
    val secondaryMapStateFlow = _secondaryMapStateFlow.asStateFlow()

    private val _displayDataFlow = MutableStateFlow(InVenueDetailsDisplayData())
    val displayDataFlow = _displayDataFlow.asStateFlow()

    /**
     * Starts as Loading so the UI shows progress before loadExchangeOffer runs; it also stays
     * Loading if no deep-link params were ever set.
     */
    private val _loadingStateFlow = MutableStateFlow<InVenueLoadingUiState>(InVenueLoadingUiState.Loading)
    val loadingStateFlow = _loadingStateFlow.asStateFlow()

    private val _upgradeStateFlow = MutableStateFlow(TicketUpgradeUIState())
    val upgradeStateFlow = _upgradeStateFlow.asStateFlow()

    fun trackButtonClick(buttonType: Analytics.ButtonType) {
        Analytics.trackButton(buttonType)
    }

    // ─── Payment error message ──────────────────────────────────────────────────

    fun setPaymentErrorMessage(errorPaymentMessage: String) {
        // copy keeps every other upgrade field, so setting an error does not clear loading or
        // success flags.
        _upgradeStateFlow.update { it.copy(errorPaymentMessage = errorPaymentMessage) }
    }

    fun setDetailsLoading(state: Boolean) {
        // Writes the isMapZoomableExpanded flag of the details state.
        _detailsStateFlow.update { it.copy(isMapZoomableExpanded = state) }
    }

    fun setDetailsReady(state: Boolean) {
        // Writes the isTicketBreakDownExpanded flag of the details state.
        _detailsStateFlow.update { it.copy(isTicketBreakDownExpanded = state) }
    }

    fun setUpgradeLoading(showHideLoading: Boolean) {
        _upgradeStateFlow.update { it.copy(showHideLoading = showHideLoading) }
    }

    fun setMapLoadingWithRetry(state: Boolean, onRetryMapLoad: () -> Unit) {
        // The error flag and its retry callback are written in one update, so the UI's retry
        // action always belongs to the error currently shown.
        _mapStateFlow.update { it.copy(showErrorLoadingWebView = state, onRetryMapLoad = onRetryMapLoad) }
    }

    fun setMapLoading(state: Boolean) {
        // Starting or finishing a load clears any shown error and swaps the retry callback for a
        // no-op, so a stale retry from an earlier failure cannot fire.
        _mapStateFlow.update {
            it.copy(
                isWebViewMapLoading = state,
                showErrorLoadingWebView = false,
                onRetryMapLoad = ::noOpMapRetry
            )
        }
    }

    fun setUpgradeSuccess(showSuccessUpgrade: Boolean) {
        _upgradeStateFlow.update { it.copy(showSuccessUpgrade = showSuccessUpgrade) }
        // Only a change to true records the success page; passing false updates state alone.
        if (showSuccessUpgrade) {
            Analytics.trackPage(Analytics.PageType.IN_VENUE_EXCHANGE_SUCCESS)
        }
    }

    fun setSecondaryMapLoadingWithRetry(state: Boolean, onRetryMapLoad: () -> Unit) {
        _secondaryMapStateFlow.update { it.copy(showErrorLoadingWebView = state, onRetryMapLoad = onRetryMapLoad) }
    }

    /**
     * Passes the fast-check payment configuration, which may be null, together with the amount in
     * minor units to the shared checkout-config builder.
     */
    fun buildAdyenConfig(clientKey: String, amount: Long) =
        createCheckoutConfig(clientKey, amount, configRepository.getFastCheckPayment())

    fun setSecondaryMapLoading(state: Boolean) {
        _secondaryMapStateFlow.update {
            it.copy(
                isWebViewMapLoading = state,
                showErrorLoadingWebView = false,
                onRetryMapLoad = ::noOpMapLoad
            )
        }
    }

    fun startGooglePay(
        paymentsClient: PaymentsClient?,
        amount: Long,
        basketId: String?,
        merchantId: String,
        clientKey: String,
        merchantName: String,
        showGooglePaySheet: (IntentSenderRequest) -> Unit,
        proceedGooglePayWithoutSheet: (PaymentData) -> Unit,
    ) {
        // Braintree settings are attached only when the flag is exactly true; a null flag counts
        // as disabled.
        val brainTreeConfig = if (configRepository.isFastCheckEnabled() == true)
            BrainTreeConfig(merchantId = merchantId, clientKey = clientKey)
        else null
        val supportedCardNetworks = configRepository.getSupportedCards2()
        // With no fast-check payment configuration, the function returns before building a request
        // and calls neither callback.
        val configRequest = configRepository.getFastCheckPayment() ?: return
        // amount is already a Long, so rounding its double value leaves it unchanged in normal
        // ranges; a null basketId is sent as an empty string.
        val request = GPayUtil.buildPaymentDataRequest(
            supportedCardNetworks,
            configRequest.toAndroidPayment(),
            Math.round(amount.toDouble()),
            basketId ?: "",
            merchantName,
            brainTreeConfig
        )
        // The builder can yield null. The failure is only logged, and neither callback runs.
        if (request == null) {
            Log.e("RequestPayment", "Can't fetch payment data request")
            return
        }

        // The built request is serialized to JSON and parsed back, because PaymentDataRequest is
        // created through fromJson.
        val jsonRequest = request.toString()
        val task = PaymentDataRequest.fromJson(jsonRequest)
        // A null client means no request is made; otherwise the completed task, successful or not,
        // is routed to onGooglePayResult.
        paymentsClient?.loadPaymentData(task)?.addOnCompleteListener { result ->
            onGooglePayResult(showGooglePaySheet, this, proceedGooglePayWithoutSheet, result)
        }
    }

    /**
     * Used as the retry callback when no map error is shown.
     */
    private fun noOpMapRetry() {}

    private fun noOpMapLoad() {}

    /**
     * Sorts a Google Pay task into three outcomes: payment data ready without UI, a resolution
     * sheet the caller must launch, or a hard failure shown as an upgrade error.
     */
    private fun onGooglePayResult(
        showGooglePaySheet: (IntentSenderRequest) -> Unit,
        viewModel: InVenueDetailsViewModel,
        proceedGooglePayWithoutSheet: (PaymentData) -> Unit,
        completedTask: Task<PaymentData>
    ) {
        if (completedTask.isSuccessful) {
            // A successful task with a null result triggers nothing.
            completedTask.result?.let { paymentData -> proceedGooglePayWithoutSheet(paymentData) }
        } else {
            val exception = completedTask.exception
            // A resolvable failure, usually a need for user interaction, is wrapped in an
            // IntentSenderRequest and handed to the caller to launch.
            if (exception is ResolvableApiException) {
                val resolvable = exception.resolution
                IntentSenderRequest.Builder(resolvable).build().let { resolvedTask ->
                    showGooglePaySheet(resolvedTask)
                }
            } else {
                // Any other failure shows a retry message and clears the upgrade spinner, so the
                // UI is not left waiting.
                Log.e("RequestPayment", "Non-resolvable error getting payment data: ", exception)
                viewModel.setPaymentErrorMessage("Could not launch Google Pay. Please try again.")
                viewModel.setUpgradeLoading(false)
            }
        }
    }

    /**
     * Set by setDeeplinkUrl and read by loadExchangeOffer and isCustomerMismatch.
     */
    private var deeplinkParams: InVenueDeeplinkParams? = null

    /**
     * Reserves the exchange offer for the deep-linked order, then requests payment methods; the
     * offer is stored and rendered only after both calls succeed.
     */
    fun loadExchangeOffer() {
        // Without deep-link params, nothing is requested and the loading state keeps its current
        // value.
        val params = deeplinkParams ?: return
        // The endpoint is the ticketsBaseUrl link plus the reserved-exchange path and the order
        // id; the body carries the deep-link fields in constructor order.
        userFacade.inVenueExchange(
            configRepository.getLinkUrl("ticketsBaseUrl") + "exchange/v3/reserved/" + params.orderId,
            InVenueExchangeTicketBody(
                params.productId,
                params.destinationPriceCategoryCode,
                params.destinationPriceCategoryBaa,
                params.destinationSection,
                params.offerCode,
                params.orderLineItemIds,
                params.notificationKey
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .doOnSubscribe { setLoadingState(this, it) }
            .subscribe(
                { response ->
                    requestPaymentMethods({
                        // The offer is applied inside the payment-methods success callback, so a
                        // payment-methods failure shows an error even though the offer itself
                        // loaded.
                        onExchangeOfferLoaded(this, response, params)
                    }, { error ->
                        showExchangeError(this, error)
                    })
                },
                { error ->
                    handleExchangeLoadError(this, error)
                }
            ).let { addToDisposables(it) }
    }

    /**
     * Converts minor-unit amounts to formatted currency and fills the display data for both ticket
     * breakdowns, the header and the two map URLs.
     */
    private fun updateDisplayData(
        apiResponse: InVenueExchangeTicketResponse,
        deeplinkParams: InVenueDeeplinkParams
    ) {
        // Face values are in minor units. For example, old seats of 2500 and 3000 sum to 5500, and
        // 5500 / 100f gives 55.0 before formatting.
        val oldTotalMoney: Float = (apiResponse.oldSeats.sumOf { it.faceValue } / 100f)
        val newTotalMoney: Float = (apiResponse.newSeats.sumOf { it.faceValue } / 100f)

        // The currency locale is English plus the configured country code; an empty code is
        // accepted by Locale.Builder and leaves the locale without a region.
        val country = Locale.Builder()
            .setLanguage("en")
            .setRegion(configRepository.getFastCheckPayment()?.countryCode ?: "")
            .build()

        // The upgrade cost comes from the response total, not from the difference between the new
        // and old seat sums.
        val ticketPrice: String =
            NumberFormat.getCurrencyInstance(country)
                .format(apiResponse.total / 100f)

        // Both seat lists must be non-empty, because first() throws on an empty list.
        _displayDataFlow.update {
            it.copy(
                currentTicketData = InVenueTicketBreakDownData(
                    title = "Current tickets",
                    ticketType = apiResponse.oldSeats.first().priceCategoryName ?: "",
                    seatList = apiResponse.oldSeats.map {
                        InVenueTicketBreakDownData.InVenueTicketBreakDownSeatData(
                            section = it.section ?: "",
                            row = it.row ?: "",
                            seat = it.name ?: "",
                            price = NumberFormat.getCurrencyInstance(country)
                                .format(it.faceValue / 100f),
                            priceCategory = it.priceTypeName ?: ""
                        )
                    },
                    total = NumberFormat.getCurrencyInstance(country)
                        .format(oldTotalMoney)
                ),
                upgradedTicketData = InVenueTicketBreakDownData(
                    title = "Upgrade tickets",
                    ticketType = apiResponse.newSeats.first().priceCategoryName ?: "",
                    seatList = apiResponse.newSeats.map {
                        InVenueTicketBreakDownData.InVenueTicketBreakDownSeatData(
                            section = it.section ?: "",
                            row = it.row ?: "",
                            seat = it.name ?: "",
                            price = NumberFormat.getCurrencyInstance(country)
                                .format(it.faceValue / 100f),
                            priceCategory = it.priceTypeName ?: ""
                        )
                    },
                    total = NumberFormat.getCurrencyInstance(country)
                        .format(newTotalMoney)
                ),
                costToUpgrade = ticketPrice,
                headerSubTitle = configRepository.getInVenueWelcomeMessage()
                    .replace("{amount}", ticketPrice),
                headerTitle = "Hi ${userFacade.getUserDetails()?.firstName}!",
                showThumbnailUrl = configRepository.getImageUrl(
                    apiResponse.product.thumbnail
                ),
                showTitle = apiResponse.product.title ?: "",
                showDate = apiResponse.product.displayDate(),
                showLocation = apiResponse.product.venueDescription(),
                mapURL = configRepository.getLinkUrl("ticketExchangeSeatMapSummaryUrl") +
                    "?oid=${deeplinkParams.orderId}" +
                    "&basketid=${apiResponse.basketId}",
                zoomableMapURL = configRepository.getLinkUrl("ticketExchangeSeatMapUrl") +
                    "?oid=${deeplinkParams.orderId}" +
                    "&basketid=${apiResponse.basketId}"
            )
        }
    }

    /**
     * Marks the offer as loaded, syncs auth cookies, records the displayed page, then stores the
     * response and builds the display data.
     */
    private fun onExchangeOfferLoaded(
        viewModel: InVenueDetailsViewModel,
        v: InVenueExchangeTicketResponse,
        params: InVenueDeeplinkParams
    ) {
        viewModel._loadingStateFlow.value = InVenueLoadingUiState.GetExchangeOfferSuccess("")
        // Auth cookies are synced from the sign-in token and the consent flags; a missing stored
        // consent counts as not accepted.
        CookieManagerHelper.syncAuthCookies(
            viewModel.userDetailsPersistence.signinToken,
            viewModel.configRepository.isGdprConsentRequired(),
            viewModel.sharedPreferences.getBoolean("user_gdpr_accepted", false)
        )
        Analytics.trackPage(
            Analytics.PageType.IN_VENUE_EXCHANGE_DISPLAYED,
            Bundle().apply {
                // Tags the displayed-page event with the campaign, source, medium, event code and
                // destination section from the deep link.
                putString("braze_campaign_id", params.brazeCampaignId)
                putString("braze_campaign_name", params.brazeCampaignName)
                putString("source", params.source)
                putString("medium", params.medium)
                putString("medium", params.medium)
                putString("event_code", params.productId)
                putString("destination_section", params.destinationSection)
            }
        )
        // The response is stored before the display data is built, so the payment and
        // free-exchange checks see it as soon as the UI renders.
        viewModel._exchangeTicketResponse = v
        viewModel.updateDisplayData(v, params)
    }

    /**
     * Used when the payment-methods step fails; it sets the error state only, without crash
     * reporting or page tracking.
     */
    private fun showExchangeError(viewModel: InVenueDetailsViewModel, it: Throwable) {
        viewModel._loadingStateFlow.value = InVenueLoadingUiState.Error(it)
    }

    /**
     * Used when the offer request itself fails; it records the exception and sets the error state
     * before choosing an analytics page.
     */
    private fun handleExchangeLoadError(viewModel: InVenueDetailsViewModel, e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        viewModel._loadingStateFlow.value = InVenueLoadingUiState.Error(e)
        // Not-found is detected from the error text, so a message such as "HTTP 404 Not Found"
        // records the no-seats page and anything else records the generic error.
        if (e.localizedMessage?.contains("404") == true) {
            Analytics.trackPage(Analytics.PageType.IN_VENUE_ERROR_NO_SEATS)
        } else {
            Analytics.trackPage(Analytics.PageType.IN_VENUE_EXCHANGE_ERROR)
        }
    }

    /**
     * Runs from doOnSubscribe, on the thread that subscribes, so the UI returns to Loading on
     * every new attempt; its parameters other than the target state are not used.
     */
    private fun setLoadingState(viewModel: InVenueDetailsViewModel, disposable: Disposable) {
        viewModel._loadingStateFlow.value = InVenueLoadingUiState.Loading
    }

    /**
     * Invokes exactly one of the two callbacks once payment methods are settled: immediately for
     * Braintree, or after the Adyen payment-methods request finishes.
     */
    private fun requestPaymentMethods(
        onGetPaymentMethodsCompleted: () -> Unit,
        onGetPaymentMethodsError: (Throwable) -> Unit
    ) {
        // Braintree needs no payment-methods list, so the completion callback runs synchronously
        // and no request is made.
        if (configRepository.getTicketExchangePaymentMethod() == "braintree") {
            onGetPaymentMethodsCompleted()
            return
        }
        // A missing payment configuration sends an empty tenant.
        val tenant = configRepository.getFastCheckPayment()?.tenant ?: ""
        userFacade.addPaymentMethod(
            configRepository.getLinkUrl("basketUrl") + "/paymentMethods",
            PaymentMethodBody(
                tenant = tenant,
                provider = "adyen",
                method = "adyendropin"
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { paymentMethodsResponse ->
                    parsePaymentMethods(
                        this,
                        onGetPaymentMethodsCompleted,
                        onGetPaymentMethodsError,
                        paymentMethodsResponse
                    )
                },
                { error ->
                    onGetPaymentMethodsError(error)
                }
            ).let { addToDisposables(it) }
    }

    /**
     * Parses the payment-methods JSON string with Gson and keeps the stored methods unchanged. Any
     * exception during parsing or filtering goes to the error callback, so the offer is not shown.
     */
    private fun parsePaymentMethods(
        viewModel: InVenueDetailsViewModel,
        onGetPaymentMethodsCompleted: () -> Unit,
        onGetPaymentMethodsError: (Throwable) -> Unit,
        response: PaymentMethodResponse
    ) {
        try {
            val paymentMethodsResponse: PaymentMethodsApiResponse =
                Gson().fromJson(
                    response.paymentMethods,
                    PaymentMethodsApiResponse::class.java
                )
            // Only card and Google Pay methods are offered for the exchange
            viewModel._paymentMethodsResponse = PaymentMethodsApiResponse(
                paymentMethodsResponse.storedPaymentMethods,
                paymentMethodsResponse.paymentMethods?.filter {
                    // For example, types scheme, paypal and googlepay reduce to scheme and
                    // googlepay.
                    it.type == "scheme" || it.type == "googlepay"
                }
            )
            onGetPaymentMethodsCompleted()
        } catch (e: Exception) {
            onGetPaymentMethodsError(e)
        }
    }

    /**
     * The pair's first value is the request body, and its second is passed as the first argument
     * to purchaseBasketAuth. Loading is turned on and any earlier API error is cleared before the
     * call.
     */
    private fun submitPurchase(purchaseRequest: Pair<PurchaseBasketRequest, String>) {
        _upgradeStateFlow.update { it.copy(showHideLoading = true, errorAPIUpgrade = "") }
        subscription = showsService
            .purchaseBasketAuth(
                purchaseRequest.second,
                purchaseRequest.first
            )
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    onPurchaseSuccess(this, response)
                },
                { error ->
                    onPurchaseError(this, error)
                }
            )
    }

    /**
     * A response counts as a completed purchase only when it carries an orderId. Without one, the
     * outcome is uncertain and the user is told to check their tickets.
     */
    private fun onPurchaseSuccess(viewModel: InVenueDetailsViewModel, response: PurchaseBasketResponse) {
        if (response.orderId != null) {
            viewModel._upgradeStateFlow.update { it.copy(showHideLoading = false, showSuccessUpgrade = true) }
        } else {
            viewModel._upgradeStateFlow.update {
                it.copy(
                    showHideLoading = false,
                    showSuccessUpgrade = false,
                    errorAPIUpgrade = "We encountered an error processing your request. To confirm if your purchase was completed, please check your ticket in your account"
                )
            }
        }
    }

    /**
     * Every failure shows the same uncertain-outcome message; only errors whose text contains 404
     * also record a page.
     */
    private fun onPurchaseError(viewModel: InVenueDetailsViewModel, e: Throwable) {
        viewModel._upgradeStateFlow.update {
            it.copy(
                showHideLoading = false,
                showSuccessUpgrade = false,
                errorAPIUpgrade = "We encountered an error processing your request. To confirm if your purchase was completed, please check your ticket in your account"
            )
        }
        if (e.localizedMessage?.contains("404") == true) {
            Analytics.trackPage(Analytics.PageType.IN_VENUE_ERROR_404)
        }
    }

    /**
     * Builds a paid purchase request from the stored offer's basket id and total plus the payment
     * token and optional nonce. It does nothing if no offer is stored, and a missing email is sent
     * as an empty string.
     */
    private fun startPurchaseWithPayment(
        paymentTokenizationData: String,
        paymentNonce: PaymentMethodNonce?
    ) {
        exchangeTicketResponse?.let {
            val purchasedRequest: Pair<PurchaseBasketRequest, String> =
                configRepository.generatePurchaseBasketRequest(
                    email = userDetailsPersistence.getUserDetails()?.emailAddress ?: "",
                    basketId = it.basketId,
                    amount = it.total,
                    paymentTokenizationData = paymentTokenizationData,
                    paymentNonce = paymentNonce
                )

            submitPurchase(purchasedRequest)
        }
    }

    fun getNextScreenRoute(): String {
        // A null access-token answer counts as signed out and routes to sign-in.
        if (userDetailsPersistence.hasAccessToken() == true) {
            return InVenueNavGraph.InVenueLoadingScreen.route
        } else {
            return InVenueNavGraph.SignInScreen.route
        }
    }

    /**
     * For example, "{ticketsBaseUrl}" is looked up as "ticketsBaseUrl".
     */
    fun getLinkUrlForName(name: String): String {
        // Strip any curly braces before looking up the link
        val key = Regex("[{}]").replace(name, "")
        return configRepository.getLinkUrl(key)
    }

    /**
     * Handles the Google Pay sheet result. OK hands the intent to tokenization when fast check is
     * enabled, and otherwise extracts PaymentData; other result codes not listed here are ignored.
     */
    fun onPaymentActivityResult(resultCode: Int, data: Intent?, triggerTokenization: (Intent) -> Unit) {
        when (resultCode) {
            // An OK result with a null intent does nothing, so the spinner stays as it was.
            Activity.RESULT_OK ->
                data?.let { intent ->
                    if ((configRepository.isFastCheckEnabled() == true)) {
                        triggerTokenization(intent)
                    } else {
                        PaymentData.getFromIntent(intent)?.let { paymentData ->
                            handlePaymentData(paymentData, null)
                        }
                    }
                }

            // Cancelling only hides the spinner and shows no error.
            Activity.RESULT_CANCELED -> setUpgradeLoading(false)

            // The status message, if present, is only logged; the user sees a fixed retry message
            // and the spinner is cleared.
            AutoResolveHelper.RESULT_ERROR -> {
                AutoResolveHelper.getStatusFromIntent(data)?.let { status ->
                    Log.e("RESULT_ERROR", "-> ${status.statusMessage}")
                }
                setPaymentErrorMessage("There's a problem with google pay right now. Please try again.")
                setUpgradeLoading(false)
            }
        }
    }

    /**
     * Reads paymentMethodData.tokenizationData.token from the PaymentData JSON and starts a paid
     * purchase with it. If any key is missing, the JSONException is only logged and no purchase
     * starts.
     */
    fun handlePaymentData(paymentData: PaymentData, paymentNonce: PaymentMethodNonce?) {
        val rawToken = paymentData.toJson()

        try {
            val paymentMethodData = JSONObject(rawToken).getJSONObject("paymentMethodData")
            val googlePayData = paymentMethodData.getJSONObject("tokenizationData")
            val token = googlePayData.getString("token")
            startPurchaseWithPayment(token, paymentNonce)
        } catch (e: JSONException) {
            Log.e("handlePaymentSuccess", "Error: $e")
        }
    }

    /**
     * The user's customerId is compared as text, so a missing user becomes "null"; if no deep link
     * is set, the null left side never equals the string, and the result is true.
     */
    fun isCustomerMismatch() = deeplinkParams?.customerId != userFacade.getUserDetails()?.customerId.toString()

    fun isBraintreeEnabled(): Boolean = configRepository.getTicketExchangePaymentMethod() == "braintree"
    /**
     * No stored offer counts as a free exchange, because a missing total defaults to 0.
     */
    fun isFreeExchange(): Boolean = (_exchangeTicketResponse?.total ?: 0L) == 0L

    /**
     * Registers the basket as pending on the exchange activity before choosing a path. A positive
     * total opens the drop-in with the amount in minor units, and a zero or negative total goes to
     * the free purchase.
     */
    fun proceedToPayment(showAdyenDropIn: (Long) -> Unit) {
        _exchangeTicketResponse?.let {
            TicketExchangeActivity.setPendingBasketId(it.basketId)
            if (it.total > 0) {
                showAdyenDropIn(it.total)
            } else {
                startFreePurchase()
            }
        }
    }

    /**
     * Must be called before loadExchangeOffer and isCustomerMismatch, because both read the parsed
     * params.
     */
    fun setDeeplinkUrl(url: String){
        deeplinkParams = url.toInVenueDeeplinkParams()
    }
    
    /**
     * Submits a like-for-like basket request with no payment token, using the stored offer's
     * basket id and total; it does nothing if no offer is stored.
     */
    fun startFreePurchase() {
        _exchangeTicketResponse?.let { response ->
            val purchaseRequest = configRepository.createLikeForLikeBasketRequest(
                email = userDetailsPersistence.getUserDetails()?.emailAddress ?: "",
                basketId = response.basketId,
                amount = response.total
            )
            submitPurchase(purchaseRequest)
        }
    }
}
