/*
 * Presents a user's tickets and runs ticket actions: each call goes through UserFacade on the IO
 * scheduler and reports back to Screen on the Android main thread. Most public actions check
 * login, show loading, clear any error, and send a request whose URL starts with the
 * "ticketsBaseUrl" link. Accept, return and share calls reload the whole ticket list when they
 * succeed. That reload searches, filters and groups tickets into orders, then fetches payment
 * methods once and caches them. Most failure handlers hide loading, turn a message containing
 * "404" into a login prompt, and otherwise offer a retry. Every request writes the single
 * subscription field.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import android.net.UrlQuerySanitizer
import android.util.Log
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.braze.models.cards.Card
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import ralbenor.com.au.ralbenor.braze.ContentCardPlacement
import ralbenor.com.au.ralbenor.braze.toContentCardItem
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.EntitlementPassValidityResponse
import ralbenor.com.au.ralbenor.models.GetGooglePassJWTResponse
import ralbenor.com.au.ralbenor.models.PaymentMethodBody
import ralbenor.com.au.ralbenor.models.PaymentMethodResponse
import ralbenor.com.au.ralbenor.models.TicketShareResponse
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.models.ui.belongsToOrder
import ralbenor.com.au.ralbenor.models.ui.belongsToSoldOrder
import ralbenor.com.au.ralbenor.models.ui.requiresExchangeFlag
import ralbenor.com.au.ralbenor.models.ui.toTicketDetails
import ralbenor.com.au.ralbenor.models.ui.toUserTickets
import ralbenor.com.au.ralbenor.repository.ConfigRepository

class TicketsPresenter(
    private val userFacade: UserFacade,
    private val screen: Screen,
    private val configRepository: ConfigRepository
) {
    /**
     * The presenter calls these on the main thread because each chain uses observeOn(mainThread).
     * Calling showError(false) with an empty lambda hides the error state. The retry lambda passed
     * with showError(true) is what the error UI runs.
     */
    interface Screen {
        fun onPaymentMethodsLoaded(response: PaymentMethodsApiResponse)
        fun showTickets(results: List<UserOrderedTicket>)
        fun showLoading(isLoading: Boolean)
        fun showError(isError: Boolean, retryCallback: () -> Unit)
        fun showShareError(retryCallback: () -> Unit)
        fun showLogin(isLoggedIn: Boolean)
        fun showGoogleWalletError(ticket: UserTickets.TicketDetails)
        fun showErrorMessage(message: Int)
        fun showSharedTicket(ticket: UserTickets.TicketDetails)
        fun showEntitlementValidity(validityResponse: EntitlementPassValidityResponse, ticket: UserTickets.TicketDetails)
        fun addToGoogleWallet(token: String, productId: String)
        fun showMessage(message: String)
        fun showWalletLoading(isLoading: Boolean)
    }

    /**
     * Each request assigns its Disposable here and replaces the previous one. cancelPendingRequest
     * can therefore dispose only the most recent request. After a successful ticket load, that
     * request is the payment-method fetch.
     */
    private var subscription: Disposable? = null
    /**
     * Holds the filtered payment methods. It is set only in handlePaymentMethods, and once it is
     * non-null loadPaymentMethods returns early, so each presenter fetches them at most once.
     */
    private var paymentMethodsResponse: PaymentMethodsApiResponse? = null

    /**
     * Posts to <ticketsBaseUrl><ticketGroupId>/share/accept/ with the ticket id ("" when null) and
     * the opt-in as "true" or "false". On success, refreshTickets shows loading again, and loading
     * stays on until the reload finishes.
     */
    fun acceptTicketShare(ticket: UserTickets.TicketDetails, optIn: Boolean) {
        if (userFacade.isLoggedIn()) {
            screen.showLoading(true)
            screen.showError(false) { }
            val optInString = optIn.toString()
            subscription = userFacade.updateTicketOptIn(
                "${configRepository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}/share/accept/",
                ticket.ticketId ?: "",
                optInString
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ retryAccept() }) { e -> handleAcceptError(ticket, optIn, e) }
        } else {
            // Not logged in sends showLogin(false). The error handlers use showLogin(true) after a
            // 404.
            screen.showLogin(false)
        }
    }

    /**
     * This is the success callback of acceptTicketShare, not an error path. It reloads the list so
     * the accepted ticket shows up.
     */
    private fun retryAccept() {
        refreshTickets()
    }

    /**
     * The 404 test runs only when e.message is non-null. A message such as "HTTP 404" ends in
     * showLogin(true) with no retry. Otherwise the retry depends on the text: a message containing
     * "timeout" reloads the list, and any other message resends the same accept with the same
     * ticket and opt-in.
     */
    private fun handleAcceptError(
        ticket: UserTickets.TicketDetails,
        optIn: Boolean,
        e: Throwable
    ) {
        screen.showLoading(false)
        Log.e(TicketsFragment::class.java.name, "ERROR: ${e.localizedMessage}")
        e.message?.let {
            if (e.localizedMessage.contains("404")) {
                Log.e(TicketsFragment::class.java.name, it)
                screen.showLogin(true)
                return
            }
        }
        screen.showError(true) {
            if (e.localizedMessage != null && e.localizedMessage.contains("timeout")) {
                refreshTickets()
            } else {
                acceptTicketShare(ticket, optIn)
            }
        }
    }

    /**
     * Posts to <ticketsBaseUrl><ticketGroupId>/return with the ticket id and salt, sending "" for
     * either when it is null. Success reloads the list.
     */
    fun returnTicket(ticket: UserTickets.TicketDetails) {
        if (userFacade.isLoggedIn()) {
            screen.showLoading(true)
            screen.showError(false) { }
            subscription = userFacade.updateTicketSalt(
                "${configRepository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}/return",
                ticket.ticketId ?: "",
                ticket.salt ?: ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleReturnErrorRetry() }) { e -> handleReturnError(e) }
        } else {
            screen.showLogin(false)
        }
    }

    private fun handleReturnErrorRetry() {
        refreshTickets()
    }

    private fun handleReturnError(e: Throwable) {
        screen.showLoading(false)
        Log.e(TicketsFragment::class.java.name, "ERROR: ${e.localizedMessage}")
        e.message?.let {
            if (e.localizedMessage.contains("404")) {
                Log.e(TicketsFragment::class.java.name, it)
                screen.showLogin(true)
                return
            }
        }
        // A failed return offers no retry callback, only this fixed message resource.
        screen.showErrorMessage(2131886730)
    }

    /**
     * shareAction is appended straight after the group id, so it must carry its own leading slash.
     * Group "G1" with action "/a" gives <ticketsBaseUrl>G1/a.
     */
    fun shareTicket(ticket: UserTickets.TicketDetails, shareAction: String) {
        if (userFacade.isLoggedIn()) {
            screen.showLoading(true)
            screen.showError(false) { }
            subscription = userFacade.postTicketShareAction(
                "${configRepository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}$shareAction",
                ticket.ticketId ?: ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ retryShare() }) { e -> handleShareError(ticket, shareAction, e) }
        } else {
            screen.showLogin(false)
        }
    }

    private fun retryShare() {
        refreshTickets()
    }

    private fun handleShareError(
        ticket: UserTickets.TicketDetails,
        shareAction: String,
        e: Throwable
    ) {
        screen.showLoading(false)
        Log.e(TicketsFragment::class.java.name, "ERROR: ${e.localizedMessage}")
        e.message?.let {
            if (e.localizedMessage.contains("404")) {
                Log.e(TicketsFragment::class.java.name, it)
                screen.showLogin(true)
                return
            }
        }
        // Share failures use showShareError instead of showError. The timeout and resend choice is
        // the same as for accept.
        screen.showShareError {
            if (e.localizedMessage != null && e.localizedMessage.contains("timeout")) {
                refreshTickets()
            } else {
                shareTicket(ticket, shareAction)
            }
        }
    }

    /**
     * Posts to <ticketsBaseUrl><ticketGroupId>/share/ with the recipient and share type. Success
     * reloads the list, and failure offers a retry through showShareError.
     */
    fun shareTicketFile(ticket: UserTickets.TicketDetails, shareTo: String, shareType: String) {
        if (userFacade.isLoggedIn()) {
            screen.showLoading(true)
            screen.showError(false) { }
            subscription = userFacade.shareTicket(
                "${configRepository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}/share/",
                ticket.ticketId ?: "",
                shareTo,
                shareType
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ retryShareFile() }) { e -> handleShareFileError(ticket, shareTo, shareType, e) }
        } else {
            screen.showLogin(false)
        }
    }

    private fun retryShareFile() {
        refreshTickets()
    }

    private fun handleShareFileError(
        ticket: UserTickets.TicketDetails,
        shareTo: String,
        shareType: String,
        e: Throwable
    ) {
        screen.showLoading(false)
        Log.e(TicketsFragment::class.java.name, "ERROR: ${e.localizedMessage}")
        e.message?.let {
            if (e.localizedMessage.contains("404")) {
                Log.e(TicketsFragment::class.java.name, it)
                screen.showLogin(true)
                return
            }
        }
        screen.showShareError {
            if (e.localizedMessage != null && e.localizedMessage.contains("timeout")) {
                refreshTickets()
            } else {
                shareTicketFile(ticket, shareTo, shareType)
            }
        }
    }

    /**
     * All successful accept, return and share calls end here. It checks login again before each
     * reload, including reloads started from retry callbacks.
     */
    fun refreshTickets() {
        if (userFacade.isLoggedIn()) {
            screen.showLoading(true)
            screen.showError(false) { }
            loadTickets()
        } else {
            screen.showLogin(false)
        }
    }

    fun cancelPendingRequest() {
        subscription?.dispose()
    }

    /**
     * Opens a shared-ticket link without a login check. Link "...?id=ab12&t=xy" requests
     * <ticketsBaseUrl>AB12/share?t=XY. A missing parameter becomes "", so that part of the URL is
     * left empty.
     */
    fun loadTicketShare(url: String) {
        screen.showLoading(true)
        screen.showError(false) { }
        val sanitizer = UrlQuerySanitizer()
        // The sanitizer has no registered parameters, so without this flag it would drop id and t,
        // and getValue would return null.
        sanitizer.allowUnregisteredParamaters = true
        sanitizer.parseUrl(url)
        // Both query values are uppercased before they go into the URL.
        val parsedId = (sanitizer.getValue("id") ?: "").uppercase(Locale.ROOT)
        val parsedToken = (sanitizer.getValue("t") ?: "").uppercase(Locale.ROOT)
        subscription = userFacade.fetchTicketShares(
            "${configRepository.getLinkUrl("ticketsBaseUrl")}$parsedId/share?t=$parsedToken"
        )
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> handleShareResponse(response) },
                { e -> handleUrlError(url, e) }
            )
    }

    /**
     * The retry passes the original raw link back to loadTicketShare, so it is parsed again from
     * scratch.
     */
    private fun handleUrlError(url: String, e: Throwable) {
        screen.showLoading(false)
        Log.e(TicketsFragment::class.java.name, "ERROR: ${e.localizedMessage}")
        e.message?.let {
            if (e.localizedMessage.contains("404")) {
                Log.e(TicketsFragment::class.java.name, it)
                screen.showLogin(true)
                return
            }
        }
        screen.showError(true) {
            loadTicketShare(url)
        }
    }

    /**
     * Only converts the response data with the config and shows that single ticket. The ticket
     * list is not reloaded here.
     */
    private fun handleShareResponse(response: TicketShareResponse) {
        screen.showLoading(false)
        response.data.let {
            screen.showSharedTicket(it.toTicketDetails(configRepository))
        }
    }

    /**
     * Fetches status for the ticket from
     * <ticketsBaseUrl><ticketGroupId>/enitlementPasswordValidity. Both the result and the original
     * ticket go to the screen, so the UI knows which ticket the answer belongs to.
     */
    fun checkEntitlementValidity(ticket: UserTickets.TicketDetails) {
        if (userFacade.isLoggedIn()) {
            screen.showLoading(true)
            screen.showError(false) { }
            subscription = userFacade.fetchTicketStatus(
                "${configRepository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}/enitlementPasswordValidity",
                ticket.ticketId ?: ""
            )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result -> handleValidityResult(ticket, result) },
                    { e -> handleValidityError(e) }
                )
        } else {
            screen.showLogin(false)
        }
    }

    private fun handleValidityResult(
        ticket: UserTickets.TicketDetails,
        result: EntitlementPassValidityResponse
    ) {
        screen.showLoading(false)
        screen.showEntitlementValidity(result, ticket)
    }

    /**
     * Same 404 handling as the other handlers. Any other failure shows the same fixed message as a
     * failed return and offers no retry.
     */
    private fun handleValidityError(e: Throwable) {
        screen.showLoading(false)
        Log.e(TicketsFragment::class.java.name, "ERROR: ${e.localizedMessage}")

        e.message?.let {
            if (e.localizedMessage.contains("404")) {
                Log.e(TicketsFragment::class.java.name, it)
                screen.showLogin(true)
                return
            }
        }
        screen.showErrorMessage(2131886730)
    }

    /**
     * Its only caller is refreshTickets, which has already turned loading on. This method does not
     * turn it on itself.
     */
    private fun loadTickets() {
        screen.showError(false) { }

        val allTicketsUrl =
            configRepository.getLinkUrl("ticketsBaseUrl") + "share/search?includeMarketplaceOrderHistory=true"


        // Flattens one search response into single tickets, drops those that fail isShareable, and
        // collects the rest into one list. It then groups that list into orders. subscribeOn(io)
        // covers the whole chain, so the grouping also runs off the main thread. An empty search
        // result ends in showTickets with an empty list.
        subscription = userFacade.searchTicketShares(allTicketsUrl)
            .toObservable()
            .flatMapIterable { res -> extractTicketDetails(res) }
            .filter { res -> isShareable(res) }
            .toList()
            .map { res -> groupTicketsByOrder(res) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ results -> handleTicketsLoaded(results)},
                { e -> handleLoadError(e) })
    }

    private fun extractTicketDetails(res: TicketShareSearchResponse): Iterable<UserTickets.TicketDetails> {
        return res.toUserTickets(configRepository).tickets
    }

    /**
     * A ticket whose event is cancelled, or that has no seat barcode, is always dropped. Otherwise
     * it is kept when isTicketShareable is true or the share status is exactly "Requested". For
     * example, a ticket with a barcode, isTicketShareable false and status "Requested" is kept.
     */
    private fun isShareable(res: UserTickets.TicketDetails): Boolean {
        return if (res.isEventCancelled || res.seats?.barcode == null) {
            false
        } else res.isTicketShareable || res.ticketShareStatus?.status == "Requested"
    }

    /**
     * Works per distinct orderLineId, and a null id counts once. Each id can yield two entries:
     * one for tickets matching belongsToOrder and one for tickets matching belongsToSoldOrder.
     * Both groups are sorted by seat name, with null names first. Empty groups are skipped. In the
     * final sort, tickets with a null orderDateTime go last, and groupBy keeps the order in which
     * keys first appear.
     */
    private fun groupTicketsByOrder(
        results: List<UserTickets.TicketDetails>
    ): List<UserOrderedTicket> {

        val tickets = mutableListOf<UserOrderedTicket>()

        results.map { it.orderLineId }
            .distinct()
            .forEach { orderGroup ->
                // the exchange flag follows the comma in the order group
                val exchangeFlag = orderGroup?.substringAfter(",")

                val listTickets = results
                    .filter { it.belongsToOrder(orderGroup) }
                    .sortedBy { it.seats?.name }

                if (listTickets.isNotEmpty()) {
                    val orderId = listTickets.first().orderId
                    // True when the order-line id contains the first ticket's orderId, ignoring
                    // case. For example, "ab12,1" with "AB12" gives true.
                    val orderSequence =
                        if (orderId != null && orderGroup != null) orderGroup.contains(orderId, ignoreCase = true) else false
                    // The flag is consulted only when requiresExchangeFlag is true for this
                    // orderId across all results. In that case "1" gives true and anything else
                    // gives false, which also leaves the joined ids as "". When the flag is not
                    // required, the value is always true.
                    val showExchangeButtonValue =
                        if (results.requiresExchangeFlag(orderId)) exchangeFlag == "1" else true
                    Log.e("showExchangeButton", "->1 $exchangeFlag -> $orderId -> ${results.requiresExchangeFlag(orderId)}")
                    Log.e("showExchangeButton", "->2 $showExchangeButtonValue")
                    // These three aggregates use any and all over this group only. They are passed
                    // by position, together with the joined ids, to the UserOrderedTicket
                    // constructor.
                    val hasSoldTickets = listTickets.any { it.isEventCancelled }
                    val allShared = listTickets.all { it.isReversed }
                    val allRedeemed = listTickets.all { it.shouldShowTicketExchangeButton }
                    val ticketList =
                        UserOrderedTicket(
                            listTickets, showExchangeButtonValue,
                            if (showExchangeButtonValue) joinTicketIds(
                                results,
                                orderId
                            )
                        else "",orderSequence, hasSoldTickets,
                            allShared,
                            allRedeemed,
                            exchangeFlag ?: "0"
                            )
                    tickets.add(ticketList)
                }

                // The same order-line id is checked a second time, now for the belongsToSoldOrder
                // group. It gets its own entry with flags computed the same way.
                val listSoldTickets = results
                    .filter { it.belongsToSoldOrder(orderGroup) }
                    .sortedBy { it.seats?.name }

                if (listSoldTickets.isNotEmpty()) {
                    val orderId = listSoldTickets.first().orderId
                    val orderSequence =
                        if (orderId != null && orderGroup != null) orderGroup.contains(orderId, ignoreCase = true) else false
                    val hasSoldTickets = listSoldTickets.any { it.isEventCancelled }
                    val allShared = listSoldTickets.all { it.isReversed }
                    val allRedeemed = listSoldTickets.all { it.shouldShowTicketExchangeButton }
                    val showExchangeButtonValue =
                        if (results.requiresExchangeFlag(orderId)) exchangeFlag == "1" else true
                    Log.e("showExchangeButton", "->1 $exchangeFlag -> $orderId -> ${results.requiresExchangeFlag(orderId)}")
                    Log.e("showExchangeButton", "->2 $showExchangeButtonValue")
                    // This equals the inline if-expression above: "" unless the button is shown.
                    // joinTicketIds still searches all results, not only the sold group.
                    var joinTicketIdsValue  = ""
                    if(showExchangeButtonValue){
                       joinTicketIdsValue = joinTicketIds(results, orderId) }
                    Log.e("showExchangeButton", "->3 $joinTicketIdsValue")
                    tickets.add(
                        UserOrderedTicket(
                            listSoldTickets, showExchangeButtonValue,
                            joinTicketIdsValue
                            , orderSequence, hasSoldTickets,
                            allShared,
                            allRedeemed,
                            exchangeFlag ?: "0"
                        )
                    )

                }
            }

        /* newest first by the first ticket's date; orders with the same id stay together,
           each group sorted by its exchange flag, which is then cleared
       */
        return tickets.sortedByDescending { it.tickets.firstOrNull()?.orderDateTime }
            .groupBy { it.tickets.firstOrNull()?.orderId }
            .values
            .flatMap { it.sortedBy { l -> l.sortingId } }
            .map { UserOrderedTicket(it.tickets, it.isShowExchangeButtonForUpsell, it.orderCancelledEventProductIds, it.isOrderNotExchanged, it.isSectionHasCancelledTicket, it.isAllSectionReversed, it.isAllowExchangeForSection) }
    }

    private fun matchesOrder(orderId: String, it: UserTickets.TicketDetails) =
        it.orderId == orderId

    private fun isReturnable(it: UserTickets.TicketDetails) =
        configRepository.isTicketExchangeCancelledEvent(it.productId)

    private fun isNotShared(it: UserTickets.TicketDetails) =
        !it.isReversed

    private fun getTicketId(it: UserTickets.TicketDetails) =
        it.productId

    /**
     * Searches every loaded ticket, not just this group. It keeps tickets of the order whose
     * product the config lists as a cancelled event and that are not reversed, then drops repeated
     * product ids. Tickets A, B (reversed) and A give "A". A null orderId gives "".
     */
    private fun joinTicketIds(
        listTickets: List<UserTickets.TicketDetails>,
        orderId: String?
    ) : String {
        if(orderId == null) return ""

        return listTickets
            .filter { matchesOrder(orderId, it) }
            .filter { isReturnable(it) }
            .filter { isNotShared(it) }
            .map { getTicketId(it) }
            .distinct()
            .joinToString(",")
    }
    /**
     * Shared by the ticket-load and payment-method failures. The payment-method fetch only logs
     * its errors.
     */
    private fun logError(e: Throwable) {
        Log.e(TicketsFragment::class.java.name, "ERROR: ${e.localizedMessage}")
    }

    /**
     * A successful load also starts the payment-method fetch. That fetch replaces subscription
     * whenever it actually sends a request.
     */
    private fun handleTicketsLoaded(results: List<UserOrderedTicket>?) {
        screen.showLoading(false)
        screen.showTickets(results!!)
        loadPaymentMethods();
    }
    /**
     * The retry goes through refreshTickets, so login is checked again before reloading.
     */
    private fun handleLoadError(e: Throwable) {
        screen.showLoading(false)
        logError(e)
        e.message?.let {
            if (e.localizedMessage.contains("404")) {
                Log.e(TicketsFragment::class.java.name, it)
                screen.showLogin(true)
                return
            }
        }
        screen.showError(true) {
            refreshTickets()
        }
    }

    /**
     * Skipped when the fast-check provider is "braintree" or methods are already cached. The
     * shopper reference is the config tenant ("" when there is no fast-check config), posted to
     * <basketUrl>/paymentMethods. A failure only logs and leaves the cache null, so the next
     * successful ticket load tries again.
     */
    private fun loadPaymentMethods() {
        if (configRepository.getFastCheckPayment()?.provider == "braintree") {
            return
        }
        if (paymentMethodsResponse != null) {
            return
        }

        val shopperReference =  configRepository.getFastCheckPayment()?.tenant ?: ""
        val baseUrl = configRepository.getLinkUrl("basketUrl") + "/paymentMethods"
        val params = PaymentMethodBody(shopperReference, "adyen", "adyendropin")

        subscription = userFacade.addPaymentMethod(baseUrl, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res -> handlePaymentMethods(res) },
                { e -> logError(e) }
            )

    }

    private fun handlePaymentMethods(res: PaymentMethodResponse) {
        // res.paymentMethods holds JSON that Gson parses into the Adyen response type. Stored
        // methods are kept as they are, and the listed methods are cut down to types "scheme" and
        // "googlepay". For example, [scheme, other, googlepay] becomes [scheme, googlepay]. A null
        // list stays null.
        val paymentResponse =  Gson().fromJson(res.paymentMethods, PaymentMethodsApiResponse::class.java)
        paymentMethodsResponse = PaymentMethodsApiResponse(
            paymentResponse.storedPaymentMethods,
            paymentResponse.paymentMethods?.filter { it.type == "scheme" || it.type == "googlepay" }
    )
        // The screen is told only after the cache is set, so later loads skip the request.
        screen.onPaymentMethodsLoaded(paymentMethodsResponse!!)
        Log.e("cachePaymentMethodsApiResponse","-> ${paymentMethodsResponse}")
    }

    /**
     * Inserts cards into a copy of the tickets in ascending position order. A position is clamped
     * to the current size, and a null position sorts first and is appended at the end. For tickets
     * [T0, T1] with cards at null and 0, the list becomes [T0, T1, N], then [C0, T0, T1, N]. Each
     * position counts cards already inserted. With no tickets, the sorted cards are returned as
     * they are.
     */
    fun mergeTicketsWithContentCards(
        tickets: List<UserOrderedTicket>,
        contentCards: List<Card>
    ): List<UserOrderedTicket> {
        val orderedTickets = contentCards.toOrderedTickets()
        val sortedContentCards = orderedTickets
            .sortedBy { it.cardItem?.position }


        if (tickets.isEmpty()) return sortedContentCards

        return tickets.toMutableList().apply {
            sortedContentCards.forEach { ticket ->
                val position = ticket.cardItem?.position ?: this.size
                add(position.coerceAtMost(this.size), ticket)
            }
        }
    }

    /**
     * Duplicate cards are removed first. A String "content" extra is split on commas, each key is
     * trimmed, and unknown keys are dropped. A card is kept when it has no such extra or its keys
     * include TICKETS. A card whose toContentCardItem gives null is dropped by mapNotNull.
     */
    private fun List<Card>.toOrderedTickets(): List<UserOrderedTicket> {
        return distinct().mapNotNull { card ->
            val placements = (card.extras["content"] as? String)
                ?.split(",")
                ?.map { it.trim() }
                ?.mapNotNull {
                    ContentCardPlacement.findByKey(it)
                }
            // cards without a placement are shown as well
            if (placements == null ||
                placements.contains(ContentCardPlacement.TICKETS)
            ) {
                card.toContentCardItem()?.let {
                    UserOrderedTicket(cardItem = it)
                }
            } else {
                null
            }
        }
    }

    /**
     * Uses showWalletLoading rather than showLoading. It posts the ticket id, group id and salt,
     * each "" when null, to the "getGoogleWalletTokenUrl" link.
     */
    fun openGoogleWalletFetch(
        ticket: UserTickets.TicketDetails
    ) {
        if (userFacade.isLoggedIn()) {
            screen.showWalletLoading(true)
            screen.showError(false) { }

            val url = configRepository.getLinkUrl("getGoogleWalletTokenUrl")

            subscription = userFacade.requestGroupExchange(
                url,
                ticket.ticketId ?: "",
                ticket.ticketGroupId ?: "",
                ticket.salt ?: ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { res -> handleGooglePassJwt(ticket, res) },
                    { e -> handleGoogleWalletError(ticket, e) }
                )

        } else {
            screen.showLogin(false)
        }
    }

    /**
     * A response without a jwt shows a fixed text. Otherwise the jwt goes to the screen together
     * with the ticket's ticketId, in the parameter named productId.
     */
    private fun handleGooglePassJwt(
        ticket: UserTickets.TicketDetails,
        res: GetGooglePassJWTResponse
    ) {
        screen.showWalletLoading(false)

        val jwt = res.jwt
        if (jwt != null) {

            screen.addToGoogleWallet(jwt,  ticket.ticketId ?: "")

        } else {
            screen.showMessage("Sorry, this pass isn't available right now. Please try again later.")
        }
    }

    /**
     * The 404 branch needs no return: both branches of let return Unit. The elvis therefore runs
     * only when e.message is null, which also shows the wallet error. No retry is offered.
     */
    private fun handleGoogleWalletError(
        ticket: UserTickets.TicketDetails,
        e: Throwable
    ) {
        screen.showWalletLoading(false)

        Log.e(TicketsFragment::class.java.name, "ERROR: ${e.localizedMessage}")

        e.message?.let {
            if (e.localizedMessage.contains("404")) {
                Log.e(TicketsFragment::class.java.name, it)
                screen.showLogin(true)
            } else {
                screen.showGoogleWalletError(ticket)
            }
        } ?: screen.showGoogleWalletError(ticket)
    }
}
