package ralbenor.com.au.ralbenor.ui.purchase.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.pay.parcel.PayApi
import app.pay.parcel.PayClient
import com.braintreepayments.api.PaymentMethodNonce
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.Basket
import ralbenor.com.au.ralbenor.models.BasketPaymentData
import ralbenor.com.au.ralbenor.models.CreateBasketRequest
import ralbenor.com.au.ralbenor.models.CreateBasketResponse
import ralbenor.com.au.ralbenor.models.CreateDemand
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.models.Fee
import ralbenor.com.au.ralbenor.models.GetGooglePassJWTResponse
import ralbenor.com.au.ralbenor.models.OptIn
import ralbenor.com.au.ralbenor.models.Payment
import ralbenor.com.au.ralbenor.models.ProviderConfiguration
import ralbenor.com.au.ralbenor.models.PurchaseBasketRequest
import ralbenor.com.au.ralbenor.models.PurchaseBasketResponse
import ralbenor.com.au.ralbenor.models.PurchaseCustomer
import ralbenor.com.au.ralbenor.models.SeatsRequirement
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.models.createFee
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.purchase.BasketManager
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckConfigManager
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckListener
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * ViewModel for the FastCheck main activity.
 *
 * Responsibilities:
 * - Basket creation, fetching, deletion and purchase flow
 * - Ticket fetching and polling (with retry support for late-arriving tickets)
 * - Google Wallet pass (JWT) generation
 * - Offer/price-category state management, bridging the activity and all
 *   presentation fragments
 *
 * Results are pushed into LiveData observables.
 */
class FastCheckMainViewModel(
    private val showsService: ShowsService,
    private val userFacade: UserFacade,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val configRepository: ConfigRepository,
    private val applicationContext: Context
) :
    ViewModel() {

    private var customer: PurchaseCustomer? = null
    private var accountSession: PaymentMethodNonce? = null

    private fun isAllowedTicket(ticket: TicketShareSearchResponse.ShareableTicketDTO): Boolean {
        val showCodeId = configRepository.getMobileTicketCacheRolloutShowsAndProducts()

        val contentId = ticket.product?.content_id ?: ""

        // A ticket qualifies if either its product id or its product's content id appears in the
        // rollout list.
        val isContentInRollout = showCodeId.contains(ticket.productId)
                || (contentId.isNotEmpty() && showCodeId.contains(contentId))

        return isContentInRollout
    }



    private var subscription: Disposable? = null
    private val basketDisposables = CompositeDisposable()
    private var pollTimer: Timer? = null
    private var listener: FastCheckListener? = null
    private var orderId = ""

    private var tickets = listOf<TicketShareSearchResponse.ShareableTicketDTO>()

    private var fetchAttempts = 0

    private var freeOfCharge = false

    // Backing data for observable LiveData properties
    private val basketTotalsData = MutableLiveData<Pair<String?, Float>>()
    private val noTicketsData = MutableLiveData<Boolean>()
    private val purchaseSuccessData = MutableLiveData<Boolean>()

    private val walletJwtData = MutableLiveData<String>()
    private val walletUnavailableData = MutableLiveData<Boolean>()
    private val walletErrorData = MutableLiveData<Boolean>()

    private val client: PayClient = PayApi.clientFor(applicationContext)

    private var ticketFilter = ""
    private var fallbackReference = ""

    // StateFlow for current sales offer, price category, and loading state
    private val offerState = MutableStateFlow<FastCheckSalesOffer?>(null)
    private val offerFlow = offerState.asStateFlow()
    private val priceCategoryState = MutableStateFlow<FastCheckSalesOffer.PriceCategory?>(null)
    private val priceCategoryFlow = priceCategoryState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    private val loadingFlow = loadingState.asStateFlow()

    fun getCustomer(): PurchaseCustomer? {
        return customer
    }

    /** Sets the purchase customer sent with the basket purchase. */
    fun setCustomer(customer: PurchaseCustomer?) {
        this.customer = customer
    }

    /** Sets the payment session whose value is sent as the payment data reference. */
    fun setSession(session: PaymentMethodNonce?) {
        accountSession = session
    }

    /** Sets the reference used when no session value is available. */
    fun setFallbackReference(reference: String) {
        fallbackReference = reference
    }

    fun getListener(): FastCheckListener? {
        return listener
    }

    fun setListener(listener: FastCheckListener?) {
        this.listener = listener
    }

    /** Returns the Order ID from the most recent successful purchase. */
    fun getOrderId(): String {
        return orderId
    }

    /** Returns the tickets fetched for the most recent order. */
    fun getTickets(): List<TicketShareSearchResponse.ShareableTicketDTO> {
        return tickets
    }

    /** Returns the flag set by [checkFreeOfCharge]. */
    fun isFreeOfCharge(): Boolean {
        return freeOfCharge
    }

    /** Returns the pay client created for the application context. */
    fun getClient(): PayClient {
        return client
    }

    fun getBasketTotals(): LiveData<Pair<String?, Float>> {
        return basketTotalsData
    }

    fun getNoTickets(): LiveData<Boolean> {
        return noTicketsData
    }

    fun getPurchaseSuccess(): LiveData<Boolean> {
        return purchaseSuccessData
    }

    fun getWalletJwt(): LiveData<String> {
        return walletJwtData
    }

    fun getWalletUnavailable(): LiveData<Boolean> {
        return walletUnavailableData
    }

    fun getWalletError(): LiveData<Boolean> {
        return walletErrorData
    }


    /**
     * Creates a basket for a single forward demand selected by the user.
     *
     * The offer must have been set in the ViewModel via [setOffer] before
     * calling this method. The resulting basket is stored in BasketManager and
     * its totals are published on [getBasketTotals].
     *
     * @param selectedIndex Index into `offer.demand` for the chosen demand.
     */
    fun createBasketForDemand(selectedIndex: Int) {
        val offer = offerState.value ?: return
        val paymentMethod = FastCheckConfigManager.getAndroidPayment()
        val walletFeeCode = paymentMethod?.paymentFeeType ?: 0
        val strCode = paymentMethod?.applicablePaymentFeeCode ?: ""

        // Preconditions: the offer must carry a demand list and selectedIndex must be within it.
        // Otherwise this line throws.
        val forward = offer.demand!![selectedIndex]
        // salesChannel must be a decimal integer string, or parseInt throws NumberFormatException.
        // Here the channel is sent as an Int, while submitPurchase sends it as the raw string.
        val channel: Int? = paymentMethod?.salesChannel?.let { Integer.parseInt(it) }
        val productId = offer.productId
        val currencyCode = forward.area

        val demand = forward.toCreateDemand()
        val demands = arrayListOf(demand)

        val venueCode = offer.productContent?.fields?.venue_code
        val seatsRequirement = SeatsRequirement(venueCode, currencyCode)
        val seats = arrayListOf(seatsRequirement)

        // Collect offer- and basket-level fees that apply to this forward
        val fees = arrayListOf<Fee>()
        forward.offerFees?.forEach { offerFee ->
            offerFee.applicableFees(walletFeeCode, strCode)
                .map { it.code }
                .firstOrNull()
                ?.let { fees.add(createFee(offerFee.type, it)) }
        }
        offer.basketFees?.forEach { basketFee ->
            val code = basketFee.applicableFees(walletFeeCode, strCode).map { it.code }.firstOrNull()
            code?.let { fees.add(createFee(basketFee.type, it)) }
        }

        val basket = CreateBasketRequest(channel, productId, currencyCode, demands, seats, fees)
        createBasket(basket)
    }

    /**
     * Creates a basket for the quantities the user selected across the price types
     * of the current price category.
     *
     * The offer and price category must have been set in the ViewModel via
     * [setOffer] and [setPriceCategory] before calling this method.
     *
     * @param qtyMap Maps price type IDs to the number of tickets selected for each type.
     *               Only entries with a quantity greater than zero are included.
     */
    fun createBasketForQuantities(qtyMap: HashMap<Int, Int>) {
        val offer = offerState.value ?: return
        val priceCategory = priceCategoryState.value ?: return

        val paymentMethod = FastCheckConfigManager.getAndroidPayment()
        val walletFeeCode = paymentMethod?.paymentFeeType ?: 0
        val strCode = paymentMethod?.applicablePaymentFeeCode ?: ""
        val channel: Int? = paymentMethod?.salesChannel?.let { Integer.parseInt(it) }
        val productId = offer.productId
        val currencyCode = priceCategory.area

        // Build a CreateDemand for each price type that has a non-zero quantity
        val demands = arrayListOf<CreateDemand>()
        // Only price types of the current category are read. qtyMap ids outside the category are
        // ignored, and types missing from the map or mapped to zero are skipped. If every quantity
        // is zero, the request is still sent with an empty demand list.
        priceCategory.priceTypes?.forEach { priceType ->
            if (qtyMap.containsKey(priceType.id)) {
                val qty = qtyMap[priceType.id] ?: 0
                if (qty > 0) {
                    demands.add(
                        CreateDemand(
                            priceType.id,
                            priceType.admitCount * qty,
                            qty,
                            priceType.offerCode
                        )
                    )
                }
            }
        }

        val venueCode = offer.productContent?.fields?.venue_code
        val seatsRequirement = SeatsRequirement(venueCode, currencyCode)
        val seats = arrayListOf(seatsRequirement)

        // Collect offer- and basket-level fees that apply to this offer
        val fees = arrayListOf<Fee>()
        // Each offer fee contributes at most one fee: the code of its first applicable entry. When
        // nothing applies for this payment type, that fee is left out.
        offer.offerFees?.forEach { offerFee ->
            offerFee.applicableFees(walletFeeCode, strCode)
                .map { it.code }
                .firstOrNull()
                ?.let { fees.add(createFee(offerFee.type, it)) }
        }
        offer.basketFees?.forEach { basketFee ->
            val code = basketFee.applicableFees(walletFeeCode, strCode).map { it.code }.firstOrNull()
            code?.let { fees.add(createFee(basketFee.type, it)) }
        }

        val basket = CreateBasketRequest(channel, productId, currencyCode, demands, seats, fees)
        createBasket(basket)
    }

    fun buildPurchaseUrl(fastCheckSalesOffer: FastCheckSalesOffer): String {
        val basePurchaseUrl = configRepository.getLinkUrl("basePurchaseUrl")
        val customViewUrl = configRepository.getLinkUrl("customViewUrl")
        val useForwardingUrl =
            basePurchaseUrl.isNotEmpty() && customViewUrl.isNotEmpty()

        val purchaseLink = if (useForwardingUrl) {
            fastCheckSalesOffer.productContent?.fields?.purchase?.replace(
                basePurchaseUrl, customViewUrl
            )
        } else {
            fastCheckSalesOffer.productContent?.fields?.purchase
        }

        // An empty string means the offer has no purchase link.
        return purchaseLink ?: ""
    }

    fun buildMobileTicketUrl(ticket: TicketShareSearchResponse.ShareableTicketDTO): String {
        // The host value is joined directly to the group id, which is followed by "&s=". The
        // configured value must therefore already end with the query key for the group id.
        var qrUrl =
            (configRepository.getLinkUrl("mobileTicketHostName") + ticket.ticketGroupId + "&s=" +
                    ticket.salt + "&t=" + ticket.ticketId) +
                    "&source=appview"

        val currentUserToken = userDetailsPersistence.jwtToken

        if (currentUserToken !== null) {
            qrUrl += "&token=$currentUserToken"
        }
        // When CloudFront is enabled, every ticket gets the event parameter. Otherwise only
        // tickets whose product id or content id is in the rollout list get it.
        if (configRepository.isMobileTicketCloudFrontEnabled()) {
            qrUrl += "&event=${ticket.productId}"
        } else {
            // Only add the event for shows/products in the rollout list
            if (isAllowedTicket(ticket)) {
                qrUrl += "&event=${ticket.productId}"
            }
        }

        return qrUrl
    }

    fun checkFreeOfCharge() {
        // The result arrives asynchronously. Until a listener runs, isFreeOfCharge returns its
        // previous value. A failure resets it to false.
        val handler = client.getHandler(3)
        val success = handler.addOnSuccessListener { data -> setFreeFlag(data as Int?) }
        success.addOnFailureListener { throwable -> handleFreeFlagError(throwable as Exception) }
    }

    fun submitPurchase() {
        // Nothing is sent, and no result is published, while no customer has been set.
        if (customer != null) {
            val method = FastCheckConfigManager.getAndroidPayment()
            val newUuid = "${method?.pspReferencePrefix}${UUID.randomUUID()}"

            // The session nonce takes precedence. fallbackReference is used only when there is no
            // session or it returns null.
            val ref = accountSession?.getString() ?: fallbackReference

            var paymentData = BasketPaymentData(newUuid, ref)

            val methodId = method?.method ?: ""
            val providerId = method?.provider ?: ""
            val tenantId = method?.tenant ?: ""
            val configuration = ProviderConfiguration(methodId, providerId, tenantId)
            val merchantId = method?.merchantId ?: ""
            var payment = Payment(paymentData, configuration, merchantId)

            val currencyCode = method?.currencyCode ?: ""
            val channel = method?.salesChannel ?: ""

            val amountTotal = BasketManager.getTotalAmount()
            val feesTotal = BasketManager.getPaymentFees()

            val basketId = BasketManager.getBasketId()

            // Totals are floats in currency units, converted to whole cents with round-half-up.
            // For example, 25.5 becomes 2550 and 12.345 becomes 1235.
            val convertedFee: Int = Math.round(100 * amountTotal)
            val convertedAmount: Int = Math.round(100 * feesTotal)

            // The purchase goes to the basket currently held by BasketManager, so createBasket
            // must have succeeded first.
            val url = FastCheckConfigManager.getBasketUrl() + "/" + basketId + "/purchase"

            val passGeneration = 1
            // The same opt-in is sent in both opt-in lists
            val consentOptIn = OptIn(passGeneration, false)
            val consent = listOf(consentOptIn)

            val optIn = listOf(consentOptIn)

            val purchase = PurchaseBasketRequest(
                payment,
                channel,
                convertedFee,
                convertedAmount,
                currencyCode,
                customer!!,
                consent,
                optIn
            )
            val observable = showsService.purchaseBasketGuest(url, purchase).toFlowable()

            val obx = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

            // Each request replaces the stored subscription, so only the latest request's
            // disposable is kept.
            subscription = obx.subscribe(
                { handlePurchaseResponse(it) },
                { handlePurchaseError(it) }
            )
        }
    }

    fun setTicketFilterValue(value: String) {
        ticketFilter = value
    }

    fun getTicketFilterValue(): String {
        return ticketFilter
    }

    // ==================== StateFlow Accessors ====================

    /**
     * Sets the current sales offer for use by basket creation methods.
     *
     * @param offer The sales offer containing price categories, fees, and demand details.
     */
    fun setOffer(offer: FastCheckSalesOffer?) {
        offerState.value = offer
    }

    /**
     * Returns the current sales offer as a StateFlow.
     *
     * @return StateFlow emitting the current offer or null if not set.
     */
    fun getOfferFlow(): StateFlow<FastCheckSalesOffer?> = offerFlow

    /**
     * Sets the current price category for use by basket creation methods.
     *
     * @param priceCategory The price category containing price types and currency area.
     */
    fun setPriceCategory(priceCategory: FastCheckSalesOffer.PriceCategory?) {
        priceCategoryState.value = priceCategory
    }

    /**
     * Returns the current price category as a StateFlow.
     *
     * @return StateFlow emitting the current price category or null if not set.
     */
    fun getPriceCategoryFlow(): StateFlow<FastCheckSalesOffer.PriceCategory?> = priceCategoryFlow

    /**
     * Sets the loading state.
     *
     * @param isLoading Whether loading is in progress.
     */
    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    /**
     * Returns the loading state as a StateFlow.
     *
     * @return StateFlow emitting the current loading state.
     */
    fun getLoadingFlow(): StateFlow<Boolean> = loadingFlow

    // ==================== Private Helpers ====================

    private fun setFreeFlag(integer: Int?) {
        // A null result maps to -1, so only an exact 0 marks the purchase as free of charge.
        freeOfCharge = (integer ?: -1) == 0
    }

    private fun handleTicketsError(attempts: Int, orderId: String, t: Throwable) {
        // fetchAttempts has already been incremented for this call, so with maxAttempts 2 up to
        // three searches run (counts 1, 2, 3) before giving up. With no payment config,
        // maxAttempts is 0 and only one search runs. Errors retry at once, without the 5 second
        // delay used for incomplete results.
        if (fetchAttempts > attempts) {
            noTicketsData.value = true
        } else {
            getTicketsGroupedByOrder(orderId)
        }
    }

    private fun handleFreeFlagError(e: Exception) {
        freeOfCharge = false
    }

    private fun clearBasketManager() {
        BasketManager.setBasketId(null)
    }

    // Errors from deleting the basket are ignored
    private fun swallowError(e: Throwable) {

    }

    private fun handleBasketError(e: Throwable) {
        // Observers receive a null label with a zero total on failure, the same shape as a real
        // summary.
        basketTotalsData.value = Pair(null, 0.0f)
    }

    private fun handlePurchaseError(e: Throwable) {
        purchaseSuccessData.value = false
    }

    /**
     * Creates a basket using the provided [basketRequest], then fetches the details
     * of the created basket. On success the basket is stored in BasketManager and
     * its summary is emitted on [basketTotalsData]. On failure an empty summary
     * is emitted instead.
     */
    fun createBasket(basketRequest: CreateBasketRequest) {
        val basketUrl = FastCheckConfigManager.getBasketUrl()
        val observable = showsService.createBasket(basketUrl, basketRequest).toFlowable()
        val basketDetails = observable.flatMap {
            // The basket id is stored as soon as creation succeeds, before the details fetch. If
            // the details fetch fails, the id is still set and deleteBasket can target that
            // basket.
            BasketManager.setBasketId(it.basketId)
            fetchBasket(basketUrl, it)
        }
        val basketDetailsOnMain = basketDetails.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        subscription = basketDetailsOnMain.subscribe({ storeBasket(it) }, { handleBasketError(it) })
            .also { basketDisposables.add(it) }
    }

    fun deleteBasket() {
        val basketId = BasketManager.getBasketId()

        val url = FastCheckConfigManager.getBasketUrl() + "/" + basketId
        val observable = showsService.deleteBasketGuest(url).subscribeOn(Schedulers.io())

        val obx = observable.observeOn(AndroidSchedulers.mainThread())

        // The stored basket id is cleared only when the delete succeeds. Errors are dropped, so
        // after a failed delete the old id remains.
        subscription = obx.subscribe({ clearBasketManager() }) { e -> swallowError(e) }

    }

    /**
     * Fetches the details of the basket created in [response] from [basketUrl].
     */
    private fun fetchBasket(basketUrl: String, response: CreateBasketResponse) =
        showsService.getBasket(basketUrl + "/" + response.basketId).toFlowable()

    private fun storeBasket(basket: Basket) {
        BasketManager.setBasket(basket)

        val summary = BasketManager.buildSummary()
        basketTotalsData.value = Pair(summary.first, summary.second)
    }

    /**
     * Stores the order and sign-in token of a completed purchase and starts
     * fetching its tickets.
     */
    private fun handlePurchaseResponse(purchaseBasketData: PurchaseBasketResponse) {
        orderId = purchaseBasketData.orderId ?: ""

        // An absent sign-in token is stored as an empty string.
        userDetailsPersistence.saveSigninToken(purchaseBasketData.signInToken ?: "")
        userDetailsPersistence.setTokenRefreshedAtLaunch(false)

        // The counter must be reset before the first ticket fetch starts. Otherwise a second
        // purchase would inherit the attempts already spent on the previous order.
        fetchAttempts = 0
        purchaseSuccessData.value = true

        // Kick off ticket fetching for the new order
        getTicketsGroupedByOrder(orderId)
    }

    private fun getTicketsGroupedByOrder(orderId: String) {
        val method = FastCheckConfigManager.getAndroidPayment()
        // The retry limit is read again on every call, so a config change during polling takes
        // effect on the next attempt.
        val maxAttempts = method?.fetchTicketsRetries ?: 0
        // This counter is shared by the error and incomplete-result retry paths. Only
        // handlePurchaseResponse resets it, so every order starts with a full retry budget.
        fetchAttempts++

        val ticketSearchUrl = FastCheckConfigManager.getTicketsBaseUrl() + "share/search"

        // The search returns all shares visible to the user. Narrowing to this order happens on
        // the client in matchesOrder.
        val observable = userFacade.searchTicketShares(ticketSearchUrl).toObservable()

        val sharedTickets = observable.flatMapIterable { data -> data.data }
        val orderTickets = sharedTickets.filter { t -> matchesOrder(orderId, t) }

        val final = orderTickets.toList()
        val orderTicketsOnMain = final.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        val attempts = maxAttempts
        subscription = orderTicketsOnMain.subscribe(
            { onTicketsFetched(attempts, orderId, it) },
            { handleTicketsError(attempts, orderId, it) })
    }

    private fun onTicketsFetched(
        maxAttempts: Int,
        orderId: String,
        fetchedTickets: List<TicketShareSearchResponse.ShareableTicketDTO>
    ) {
        tickets = fetchedTickets

        val valid = fetchedTickets.all {
            (it.ticketGroupId != null && it.ticketId != null) && it.salt != null
        }

        // The list check matters because all() is true for an empty list, so an empty result would
        // otherwise count as complete. Polling stops once every ticket has a group id, ticket id
        // and salt, or once fetchAttempts exceeds maxAttempts; in both cases noTicketsData is set
        // to true.
        val done = (valid && fetchedTickets.isNotEmpty()) || fetchAttempts > maxAttempts

        if (done) {
            noTicketsData.value = true
        } else {
            // The task runs on the Timer's thread. The new search still delivers its result
            // through MainThreadScheduler, so the LiveData writes stay on the main thread.
            val timer = Timer()
            pollTimer = timer
            timer.schedule(
                object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        getTicketsGroupedByOrder(orderId)
                    }
                },
                5000L
            )
        }
    }

    private fun handleWalletPass(ticket: TicketShareSearchResponse.ShareableTicketDTO, response: GetGooglePassJWTResponse) {
        // The button is tracked whether or not a JWT comes back.
        Analytics.trackButton(
            Analytics.ButtonType.ADD_TO_GOOGLE_WALLET,
            Bundle().apply {
                putString("show_code", ticket.productId)
            }
        )

        // Only publish the JWT when one is present
        if (response.jwt != null) {
            walletJwtData.value = response.jwt
        }

        // Report the pass as unavailable when no JWT is present
        if (response.jwt == null) {
            walletUnavailableData.value = true
        }
    }

    private fun handleWalletError(t: Throwable) {
        walletErrorData.value = true
    }

    fun requestWalletPass(ticket: TicketShareSearchResponse.ShareableTicketDTO) {
        val getGoogleWalletUrl = configRepository.getLinkUrl("getGoogleWalletTokenUrl")
        // Missing ticket fields are sent as empty strings rather than stopping the request.
        val ticketId = ticket.ticketId ?: ""
        val ticketGroupId = ticket.ticketGroupId ?: ""
        val salt = ticket.salt ?: ""

        val observable = userFacade.requestGroupExchange(getGoogleWalletUrl, ticketId, ticketGroupId, salt)

        val obx = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        subscription = obx.subscribe({ handleWalletPass(ticket, it) }, { handleWalletError(it) })
    }

    private fun matchesOrder(orderId: String, share: TicketShareSearchResponse.ShareableTicketDTO): Boolean {
        // Reversed shares and shares without a product never match. The user must also be the
        // owner or the current holder before the order id is compared.
        if (share.isReversed || share.product == null) {
            return false
        }

        val userHasAccess = share.isOwner || share.current?.isHolder == true
        if (!userHasAccess) {
            return false
        }

        return share.orderId == orderId
    }

    override fun onCleared() {
        pollTimer?.cancel()
        basketDisposables.dispose()
        subscription?.dispose()
        super.onCleared()
    }
}
