/*
 * Keeps one MutableStateFlow per area of the tickets tab (list, wallet, refund, exchange, share,
 * manage sheet, highlight) and exposes each as a read-only flow for the UI to collect. Actions
 * read the selected ticket from the manage-sheet state, run an Rx request on the io scheduler and
 * write the result back on the main thread. The UI states carry the retry and dismiss callbacks,
 * so dialogs call back into this class. Finished share, share-action and return requests close the
 * sheet and reload the list; each reload first consumes a stored acceptance link, and each
 * successful load tries to apply a pending highlight.
 */
package ralbenor.com.au.ralbenor.ui.tickets.viewmodel

import android.app.Application
import android.content.SharedPreferences
import android.net.UrlQuerySanitizer
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import app.pay.parcel.PayApi
import app.pay.parcel.PayClient
import com.braze.Braze
import com.braze.models.cards.Card
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.braze.BrazeLogEvent
import ralbenor.com.au.ralbenor.braze.ContentCardPlacement
import ralbenor.com.au.ralbenor.braze.logTicketEvent
import ralbenor.com.au.ralbenor.braze.toContentCardItem
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.EntitlementPassValidityResponse
import ralbenor.com.au.ralbenor.models.PaymentMethodBody
import ralbenor.com.au.ralbenor.models.ui.TicketShareDisplayStatus
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.models.ui.groupTickets
import ralbenor.com.au.ralbenor.models.ui.isInConfiguredOrderList
import ralbenor.com.au.ralbenor.models.ui.toTicketDetails
import ralbenor.com.au.ralbenor.models.ui.toUserTickets
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.tickets.share.ShareAction
import ralbenor.com.au.ralbenor.ui.tickets.share.isPhoneContact
import ralbenor.com.au.ralbenor.ui.tickets.share.isPhoneOrEmailContact
import ralbenor.com.au.ralbenor.ui.tickets.state.AddToWalletUIState
import ralbenor.com.au.ralbenor.ui.tickets.state.ManageTicketUIState
import ralbenor.com.au.ralbenor.ui.tickets.state.TicketExchangeUIState
import ralbenor.com.au.ralbenor.ui.tickets.state.TicketRefundUIState
import ralbenor.com.au.ralbenor.ui.tickets.state.TicketShareUIState
import ralbenor.com.au.ralbenor.ui.tickets.state.TicketTabUIState

/**
 * Drives the tickets tab (TicketsFragmentV2 / TicketTabScreen): the signed-in customer's tickets
 * grouped by order (newest first, the stored search result is served when the call fails), Braze
 * content cards merged into the list, the manage sheet, sharing (share, cancel, recall, give back),
 * accepting a shared ticket from a stored link, returning a ticket after the entitlement check, the
 * exchange confirmation and adding a ticket to the wallet app. The request logic follows
 * TicketsPresenter.
 */
class TicketTabViewModel(
    private val braze: Braze,
    private val application: Application,
    private val facade: UserFacade,
    private val repository: ConfigRepository,
    private val preferences: SharedPreferences
) : AndroidViewModel(application) {

    /**
     * Holds every running request; it is cleared in onCleared so that no callback runs after the
     * view model is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * The error screen's retry calls getAllTickets directly, so it skips the isLoadingTickets
     * check that refreshTickets makes.
     */
    private val ticketTabState = MutableStateFlow(
        TicketTabUIState(onRetryClickGetUserTickets = { getAllTickets() })
    )
    private val addToWalletState = MutableStateFlow(AddToWalletUIState())
    private val refundState = MutableStateFlow(TicketRefundUIState())
    private val exchangeState = MutableStateFlow(newExchangeState())
    /**
     * The callbacks in these initial states are lambdas that touch shareState and exchangeState
     * only when invoked, which happens after both are initialised.
     */
    private val shareState = MutableStateFlow(newShareState())
    private val manageTicketState = MutableStateFlow(ManageTicketUIState())

    /**
     * first = position of the ticket group in the list, second = the ticket id it holds.
     */
    private val highlightState = MutableStateFlow<Pair<Int, String>?>(null)

    /**
     * Created on the first call to getClient3, not when the view model is constructed.
     */
    private val payClient: PayClient by lazy { PayApi.clientFor(application) }

    // Ticket groups as loaded, before the content cards are merged in.
    private var orderedTickets: List<UserOrderedTicket> = emptyList()
    /**
     * A snapshot of the last cards given to setContentCards; every list rebuild merges it in
     * again.
     */
    private var contentCards: List<Card> = emptyList()
    /**
     * Set only after a successful call, so a failed fetch is tried again on the next successful
     * list load.
     */
    private var paymentMethodsLoaded = false
    /**
     * Cleared on both success and error; only refreshTickets reads it.
     */
    private var isLoadingTickets = false

    // Ticket id to highlight once it is in the list (after accepting a shared ticket).
    private var pendingHighlightTicketId: String? = null
    // The shared ticket being accepted, kept for a retry.
    private var ticketToAccept: UserTickets.TicketDetails? = null

    /**
     * Each getter exposes a read-only view; all writes go through the private flows above.
     */
    fun getTicketTabFlow(): StateFlow<TicketTabUIState> = ticketTabState.asStateFlow()
    fun getAddToWalletFlow(): StateFlow<AddToWalletUIState> = addToWalletState.asStateFlow()
    fun getRefundFlow(): StateFlow<TicketRefundUIState> = refundState.asStateFlow()
    fun getExchangeFlow(): StateFlow<TicketExchangeUIState> = exchangeState.asStateFlow()
    fun getShareFlow(): StateFlow<TicketShareUIState> = shareState.asStateFlow()
    fun getManageTicketFlowState(): StateFlow<ManageTicketUIState> = manageTicketState.asStateFlow()
    fun getHighlightFlow(): StateFlow<Pair<Int, String>?> = highlightState.asStateFlow()

    fun getClient3(): PayClient = payClient

    // ---------------------------------------------------------------- ticket list

    /** Reloads the list unless a load is already running. */
    fun refreshTickets() {
        if (!isLoadingTickets) getAllTickets()
    }

    /**
     * Starts a load even while one is already running, unlike refreshTickets.
     */
    fun pullToRefresh() {
        getAllTickets()
    }

    /**
     * A pending share-acceptance link (stored by the splash screen, possibly before signing in) is read on
     * every reload and cleared before handling, so it is processed once.
     */
    fun getAllTickets() {
        // When signed out nothing happens, and a stored acceptance link stays stored for the first
        // call after sign-in.
        if (!facade.isLoggedIn()) return
        // commit() writes synchronously, and a null value removes the key, so the link is gone
        // before the verify request starts.
        preferences.getString("ticket_sharing_acceptance_url", null)?.let { acceptanceUrl ->
            preferences.edit().putString("ticket_sharing_acceptance_url", null).commit()
            // This verify request runs alongside the list request below, and the two replies may
            // arrive in either order.
            loadTicketShare(acceptanceUrl)
        }
        isLoadingTickets = true
        // customerId falls back to an empty string when no user details are stored.
        ticketTabState.update {
            it.copy(
                isLoading = true,
                showErrorScreen = false,
                customerId = facade.getUserDetails()?.customerId?.toString() ?: ""
            )
        }

        // ticketsBaseUrl is joined with no separator, so it ends with "/".
        val allTicketsUrl =
            repository.getLinkUrl("ticketsBaseUrl") + "share/search?includeMarketplaceOrderHistory=true"

        // The map step runs on the io scheduler because observeOn comes after it; only the
        // subscribe callbacks run on the main thread.
        disposables.add(
            facade.searchTicketShares(allTicketsUrl)
                // Tickets without a barcode are not listed (TicketsPresenter.isShareable).
                .map { response -> response.toUserTickets(repository).tickets.filter { it.seats?.barcode != null }.groupTickets(repository) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { tickets -> onTicketsLoaded(tickets) },
                    { e -> onTicketsError(e) }
                )
        )
    }

    private fun onTicketsLoaded(tickets: List<UserOrderedTicket>) {
        isLoadingTickets = false
        // Stored before merging, so selectTicket and setContentCards can rebuild the list later
        // without a new request.
        orderedTickets = tickets
        // showEmptyTicketScreen follows the ticket count alone; content cards in eventList do not
        // affect it.
        ticketTabState.update {
            it.copy(
                isLoading = false,
                showErrorScreen = false,
                showEmptyTicketScreen = tickets.isEmpty(),
                eventList = mergeTicketsWithContentCards(tickets, contentCards)
            )
        }
        // Must run after eventList is set, because the highlight index is looked up in that list.
        applyPendingHighlight()
        // Called after every successful load, but it returns early once the methods are loaded.
        loadPaymentMethods()
    }

    private fun onTicketsError(e: Throwable) {
        isLoadingTickets = false
        Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}")
        // eventList is not touched, so whatever list was there before stays in the state under the
        // error screen.
        ticketTabState.update {
            it.copy(isLoading = false, showErrorScreen = true)
        }
    }

    /**
     * Expands or collapses the ticket group.
     */
    fun selectTicket(ticket: UserOrderedTicket) {
        // Only the group with a matching uniqueId flips, so a second tap on the same group
        // restores its first state.
        orderedTickets = orderedTickets.map {
            if (it.uniqueId == ticket.uniqueId) it.copy(expandTicketsSection = !it.expandTicketsSection) else it
        }
        ticketTabState.update {
            it.copy(eventList = mergeTicketsWithContentCards(orderedTickets, contentCards))
        }
    }

    fun setContentCards(cards: List<Card>) {
        // toList makes a copy, so later changes to the caller's list do not reach the merge.
        contentCards = cards.toList()
        ticketTabState.update {
            it.copy(
                contentCards = contentCards,
                eventList = mergeTicketsWithContentCards(orderedTickets, contentCards)
            )
        }
    }

    /**
     * Cards are placed at their position (cards without one come first, as sortedBy puts null
     * first); a position past the end appends. Only cards for the tickets placement, or without a
     * placement, are shown.
     */
    private fun mergeTicketsWithContentCards(
        tickets: List<UserOrderedTicket>,
        cards: List<Card>
    ): List<UserOrderedTicket> {
        // distinct() drops cards equal to one already seen. The content extra is a comma-separated
        // list of placement keys, and keys that findByKey does not know are dropped; a card with
        // no such string extra counts as unplaced.
        val sortedContentCards = cards.distinct().mapNotNull { card ->
            val placements = (card.extras["content"] as? String)
                ?.split(",")
                ?.map { it.trim() }
                ?.mapNotNull { ContentCardPlacement.findByKey(it) }
            // A card is kept when it has no content extra or one of its keys is the tickets
            // placement; cards that toContentCardItem cannot convert are dropped as well.
            if (placements == null || placements.contains(ContentCardPlacement.TICKETS)) {
                card.toContentCardItem()?.let { UserOrderedTicket(cardItem = it) }
            } else {
                null
            }
        }.sortedBy { it.cardItem?.position }

        // With no tickets, the cards alone form the list, in position order.
        if (tickets.isEmpty()) return sortedContentCards

        // Cards are inserted one at a time in sorted order, and each position is counted in the
        // list as it grows. Example: tickets [A, B, C] with cards at positions 1 and 10 first give
        // [A, c1, B, C]; then 10 is capped at 4, so c10 is appended: [A, c1, B, C, c10].
        return tickets.toMutableList().apply {
            sortedContentCards.forEach { ticket ->
                val position = ticket.cardItem?.position ?: this.size
                add(position.coerceAtMost(this.size), ticket)
            }
        }
    }

    private fun loadPaymentMethods() {
        // With the braintree provider no call is made; for any other provider, the adyen drop-in
        // methods are requested once per view model.
        if (repository.getFastCheckPayment()?.provider == "braintree") return
        if (paymentMethodsLoaded) return

        val tenant = repository.getFastCheckPayment()?.tenant ?: ""
        val url = repository.getLinkUrl("basketUrl") + "/paymentMethods"
        disposables.add(
            facade.addPaymentMethod(url, PaymentMethodBody(tenant, "adyen", "adyendropin"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { res ->
                        paymentMethodsLoaded = true
                        // paymentMethods changes only on success; a failure leaves the previous
                        // value and keeps paymentMethodsLoaded false.
                        ticketTabState.update { it.copy(paymentMethods = res.paymentMethods) }
                    },
                    { e -> Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}") }
                )
        )
    }

    // ---------------------------------------------------------------- highlight

    fun clearHighlight() {
        // The pending id was already cleared when the highlight was applied, so this leaves
        // nothing to apply again.
        highlightState.value = null
    }

    private fun applyPendingHighlight() {
        // An id is pending only after a shared ticket was accepted or was found to be already
        // accepted.
        val ticketId = pendingHighlightTicketId ?: return
        // The index is taken from eventList with content cards included, so it matches the row
        // position the UI shows.
        val index = ticketTabState.value.eventList.indexOfFirst { group ->
            group.tickets.any { it.ticketId == ticketId }
        }
        // If the ticket is not in the list yet, the id stays pending and the next loaded list
        // tries again.
        if (index >= 0) {
            pendingHighlightTicketId = null
            highlightState.value = Pair(index, ticketId)
        }
    }

    // ---------------------------------------------------------------- urls / flags

    fun getDeliveryStatusUrl(): String = repository.getLinkUrl("ticketDeliveryInfo")

    fun getPurchaseHistoryUrl(): String = repository.getLinkUrl("orderHistory")

    fun getPrivacyPolicyUrl(): String = repository.getLinkUrl("privacyPolicy")

    /**
     * The wallet button is offered only when both repository switches are off.
     */
    fun isAddToWalletEnabled(): Boolean =
        !repository.isGooglePassWalletDisabled() && !repository.isAddToGoogleWalletDisabled()

    fun isTicketScreenCaptureDisabled(): Boolean = repository.isTicketScreenCaptureDisabled()

    /**
     * mobileTicketHostName + group id, salt and ticket id; the event is added when CloudFront is
     * enabled or the product is in the cache rollout list.
     */
    fun getViewTicketUrl(ticket: UserTickets.TicketDetails): String {
        // The host name and group id are joined with no separator. Example: group G, salt S and
        // ticket T give host + "G&s=S&t=T&source=appview".
        var url = "${repository.getLinkUrl("mobileTicketHostName")}${ticket.ticketGroupId}&s=${ticket.salt}&t=${ticket.ticketId}&source=appview"
        if (repository.isMobileTicketCloudFrontEnabled() || ticket.isInConfiguredOrderList(repository)) {
            // Example: for product id P the link ends "&source=appview&event=P".
            url += "&event=${ticket.productId}"
        }
        return url
    }

    /**
     * Built from the selected ticket: show (content) id, product id, order id and the order's
     * cancelled-event product ids.
     */
    fun getExchangeUrl(): String {
        // Reads the selection that showManageTicket(false) keeps, so this still works after the
        // sheet has closed.
        val ticket = manageTicketState.value.selectedTicket
        val orderCancelledEventProductIds =
            manageTicketState.value.selectedUserOrderedTickets?.orderCancelledEventProductIds ?: ""
        // Example: a cancelled-ids value X gives "&cancelledEvents=X&isCancelled=true", while an
        // empty value gives "&isCancelled=false".
        val cancelledParam = if (orderCancelledEventProductIds.isNotEmpty()) {
            "&cancelledEvents=$orderCancelledEventProductIds&isCancelled=true"
        } else {
            "&isCancelled=false"
        }
        return "${repository.getLinkUrl("ticketExchangeWebUrl")}?sh=${ticket?.product?.content_id}&pc=${ticket?.productId}&oid=${ticket?.orderId}$cancelledParam"
    }

    // ---------------------------------------------------------------- tracking

    fun trackButton(buttonType: Analytics.ButtonType) {
        Analytics.trackButton(buttonType)
    }

    fun logBrazeEvent(event: BrazeLogEvent, ticket: UserTickets.TicketDetails) {
        event.logTicketEvent(braze, ticket)
    }

    // ---------------------------------------------------------------- manage sheet

    /**
     * Hiding keeps the selection, so the exchange launched from the sheet can still read it.
     */
    fun showManageTicket(
        isShow: Boolean,
        ticket: UserTickets.TicketDetails? = null,
        userOrderedTicket: UserOrderedTicket? = null
    ) {
        if (isShow) {
            // Showing replaces the whole state, which drops any earlier selection.
            manageTicketState.value = ManageTicketUIState(true, ticket, userOrderedTicket)
        } else {
            manageTicketState.update { it.copy(isShowManageTicket = false) }
        }
    }

    /**
     * After a finished action the sheet closes and the list is reloaded.
     */
    private fun onTicketActionDone() {
        // The sheet closes first with its selection kept, and the reload then shows the ticket's
        // changed share or return state.
        showManageTicket(false)
        getAllTickets()
    }

    // ---------------------------------------------------------------- exchange

    private fun newExchangeState(): TicketExchangeUIState = TicketExchangeUIState(
        onDismissExchangeConfirmationClick = { showExchangeConfirm(false) },
        onViewTicketsClick = { setTicketExchanged(false) }
    )

    fun showExchangeConfirm(isShow: Boolean) {
        exchangeState.update { it.copy(showTicketExchangeConfirmation = isShow) }
    }

    /**
     * true shows the success panel; its button (false) hides it and reloads the list.
     */
    fun setTicketExchanged(isExchanged: Boolean) {
        exchangeState.update { it.copy(showSuccessExchange = isExchanged) }
        if (!isExchanged) {
            getAllTickets()
        }
    }

    // ---------------------------------------------------------------- wallet

    fun addToGoogleWallet(ticket: UserTickets.TicketDetails) {
        // When signed out, it returns without touching the wallet state.
        if (!facade.isLoggedIn()) return
        // Replacing the state clears any earlier JWT or error while the token request runs.
        addToWalletState.value = AddToWalletUIState(isWalletLoading = true)

        val url = repository.getLinkUrl("getGoogleWalletTokenUrl")
        // The token request takes the ticket id, group id and salt, and a missing value is sent as
        // an empty string.
        disposables.add(
            facade.requestGroupExchange(url, ticket.ticketId ?: "", ticket.ticketGroupId ?: "", ticket.salt ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { res ->
                        val jwt = res.jwt
                        // A reply without a jwt is handled the same way as a failed request.
                        if (jwt != null) {
                            // The JWT is paired with the ticket id so the UI can tell which ticket
                            // the token belongs to.
                            addToWalletState.value = AddToWalletUIState(googleWalletJwt = Pair(jwt, ticket.ticketId ?: ""))
                        } else {
                            showAddToWalletError(ticket)
                        }
                    },
                    { e ->
                        Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}")
                        showAddToWalletError(ticket)
                    }
                )
        )
    }

    /**
     * The retry callback captures the same ticket, so a retry repeats the request for it.
     */
    private fun showAddToWalletError(ticket: UserTickets.TicketDetails) {
        addToWalletState.value = AddToWalletUIState(
            isErrorGettingJWT = true,
            onRetryClick = { addToGoogleWallet(ticket) },
            onDismiss = { clearAddToWalletError() }
        )
    }

    fun clearAddToWalletError() {
        // A fresh default state with no loading, no error and no token.
        addToWalletState.value = AddToWalletUIState()
    }

    // ---------------------------------------------------------------- share

    private fun newShareState(): TicketShareUIState = TicketShareUIState(
        onDismissTicketShareInputClick = {
            shareState.update { it.copy(showTicketShareInput = false, isContactInfoError = false) }
        },
        onDismissClickTicketShare = { shareState.update { it.copy(isErrorTicketShare = false) } },
        onDismissConfirmDialog = { shareState.update { it.copy(showConfirmDialog = false) } },
        onConfirmDialog = { action -> updateTicketShare(action) },
        onDismissConfirm = { shareState.update { it.copy(isErrorConfirm = false) } },
        onVerifyShareLinkDismissClick = {
            shareState.update { it.copy(showVerifyShareLinkRetryDialog = false) }
        },
        onConfirmAcceptSharedTicketClick = { optIn -> acceptSharedTicket(optIn) },
        onCancelAcceptSharedTicketClick = {
            shareState.update { it.copy(sharedTicketToAccept = null) }
            getAllTickets()
        },
        onAcceptSharedTicketDismissClick = {
            ticketToAccept = null
            shareState.update { it.copy(showAcceptSharedTicketRetryDialog = false) }
        },
        onAlreadyAcceptedViewTicketClick = {
            shareState.update { it.copy(showAlreadyAcceptedDialog = false) }
            applyPendingHighlight()
        },
        onAlreadyTicketOwnerErrorDismissClick = {
            shareState.update { it.copy(showAlreadyTicketOwnerErrorDialog = false) }
            getAllTickets()
        },
        onGenericAcceptErrorDismissClick = {
            shareState.update { it.copy(showGenericAcceptErrorDialog = false) }
            getAllTickets()
        }
    )

    /**
     * A ticket that is not shared opens the contact input; any share state opens the confirmation
     * of the matching action (cancel, recall or give back, see getTicketShareActionConfiguration).
     */
    fun showShareTicket(status: TicketShareDisplayStatus) {
        // Without a selected ticket nothing happens, for every status.
        val ticket = manageTicketState.value.selectedTicket ?: return
        // Only NOT_SHARED also logs a Braze event; the other branches only track the button and
        // open the confirmation.
        when (status) {
            TicketShareDisplayStatus.NOT_SHARED -> {
                trackButton(Analytics.ButtonType.SHARE_TICKET)
                logBrazeEvent(BrazeLogEvent.SHARE, ticket)
                shareState.update { it.copy(showTicketShareInput = true, isContactInfoError = false) }
            }
            TicketShareDisplayStatus.TICKET_SHARE_OWNER_REQUESTED -> {
                trackButton(Analytics.ButtonType.CANCEL_PENDING_SHARE_TICKET)
                shareState.update { it.copy(showConfirmDialog = true) }
            }
            TicketShareDisplayStatus.TICKET_SHARE_OWNER_ACCEPTED -> {
                trackButton(Analytics.ButtonType.RECALL_SHARE_TICKET)
                shareState.update { it.copy(showConfirmDialog = true) }
            }
            else -> {
                // Every status not named above is tracked as a give-back.
                trackButton(Analytics.ButtonType.GIVEBACK_SHARE_TICKET)
                shareState.update { it.copy(showConfirmDialog = true) }
            }
        }
    }

    /**
     * Phone numbers go by SMS (a leading 0 becomes the country code), anything else by e-mail. An
     * input that is neither shows the contact error. The share request carries only the contact
     * and its type, so message is not sent.
     */
    fun shareTicket(contact: String, message: String) {
        // Without a selected ticket nothing is tracked or sent.
        val ticket = manageTicketState.value.selectedTicket ?: return
        trackButton(Analytics.ButtonType.PROCEED_SHARE_TICKET)
        // Validation comes first: an invalid contact sets the error flag, sends nothing and leaves
        // the input dialog open.
        if (!isPhoneOrEmailContact(repository, contact)) {
            shareState.update { it.copy(isContactInfoError = true) }
            return
        }
        val isPhone = isPhoneContact(repository, contact)
        // Example: "0400" becomes the country_code string followed by "400"; a number that does
        // not start with 0 is sent as typed.
        val shareTo = if (isPhone && contact.startsWith("0")) {
            application.getString(R.string.country_code) + contact.drop(1)
        } else {
            contact
        }
        // The type sent is "sms" for phone numbers and "email" for any other contact that passed
        // validation.
        val shareType = if (isPhone) "sms" else "email"

        // Clearing the flag here removes the field's message once a valid contact is submitted.
        shareState.update { it.copy(isContactInfoError = false, isLoadingTicketShare = true, isErrorTicketShare = false) }
        disposables.add(
            facade.shareTicket(
                "${repository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}/share/",
                ticket.ticketId ?: "",
                shareTo,
                shareType
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The input dialog closes first, and then the sheet closes and the list
                        // reloads.
                        shareState.update { it.copy(isLoadingTicketShare = false, showTicketShareInput = false) }
                        onTicketActionDone()
                    },
                    { e ->
                        Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}")
                        // Retry captures the contact as the user entered it, so validation and the
                        // leading-0 conversion run again.
                        shareState.update {
                            it.copy(
                                isLoadingTicketShare = false,
                                isErrorTicketShare = true,
                                onRetryClickTicketShare = { shareTicket(contact, message) }
                            )
                        }
                    }
                )
        )
    }

    /**
     * Reached from the confirmation dialog with the ShareAction it supplies.
     */
    private fun updateTicketShare(shareAction: ShareAction) {
        val ticket = manageTicketState.value.selectedTicket ?: return
        // isErrorConfirm is reset so that a retry starts with no error showing.
        shareState.update { it.copy(isLoadingConfirm = true, isErrorConfirm = false) }
        // The action brings its own leading slash.
        disposables.add(
            facade.postTicketShareAction(
                "${repository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}${shareAction.action}",
                ticket.ticketId ?: ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        shareState.update { it.copy(isLoadingConfirm = false, showConfirmDialog = false) }
                        onTicketActionDone()
                    },
                    { e ->
                        Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}")
                        // Retry repeats the same action on whichever ticket is selected when it is
                        // tapped.
                        shareState.update {
                            it.copy(
                                isLoadingConfirm = false,
                                isErrorConfirm = true,
                                onRetryConfirm = { updateTicketShare(shareAction) }
                            )
                        }
                    }
                )
        )
    }

    // ---------------------------------------------------------------- accept a shared ticket

    /**
     * The link's id and t values are upper-cased before they go into the request.
     */
    private fun loadTicketShare(url: String) {
        // Hides the retry dialog from an earlier failure while the new attempt runs.
        shareState.update { it.copy(isLoadingVerifyAcceptShareLink = true, showVerifyShareLinkRetryDialog = false) }
        val sanitizer = UrlQuerySanitizer()
        // Without this setting UrlQuerySanitizer drops parameters it was not told about, and id
        // and t are never registered here.
        sanitizer.allowUnregisteredParamaters = true
        sanitizer.parseUrl(url)
        // A missing parameter becomes an empty string. Example: id=ab12 puts AB12 into the path.
        val parsedId = (sanitizer.getValue("id") ?: "").uppercase(Locale.ROOT)
        val parsedToken = (sanitizer.getValue("t") ?: "").uppercase(Locale.ROOT)

        // The request path is ticketsBaseUrl + id + "/share?t=" + token, and the reply's data is
        // converted to ticket details off the main thread.
        disposables.add(
            facade.fetchTicketShares("${repository.getLinkUrl("ticketsBaseUrl")}$parsedId/share?t=$parsedToken")
                .map { response -> response.data.toTicketDetails(repository) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ticket -> onSharedTicketLoaded(ticket) },
                    { e ->
                        Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}")
                        // Retry keeps the original url and parses it again.
                        shareState.update {
                            it.copy(
                                isLoadingVerifyAcceptShareLink = false,
                                showVerifyShareLinkRetryDialog = true,
                                onVerifyShareLinkRetryClick = { loadTicketShare(url) }
                            )
                        }
                    }
                )
        )
    }

    /**
     * A requested share of someone else's ticket can be accepted; a share this user already
     * accepted, a requested share of the user's own ticket and anything else get their own dialog.
     */
    private fun onSharedTicketLoaded(ticket: UserTickets.TicketDetails) {
        // The first matching branch wins, and the status strings are compared exactly, including
        // case.
        val shareStatus = ticket.ticketShareStatus
        shareState.update {
            when {
                // Someone else's ticket with a requested share opens the accept dialog for that
                // ticket.
                shareStatus?.status == "Requested" && !ticket.isOwner ->
                    it.copy(isLoadingVerifyAcceptShareLink = false, sharedTicketToAccept = ticket)
                // The highlight is queued so that View ticket can point at the ticket; the list
                // loading alongside may apply it first.
                shareStatus?.status == "Accepted" && shareStatus.isHolder -> {
                    pendingHighlightTicketId = ticket.ticketId
                    it.copy(isLoadingVerifyAcceptShareLink = false, showAlreadyAcceptedDialog = true)
                }
                // A requested share of the user's own ticket cannot be accepted and gets its own
                // error dialog.
                shareStatus?.status == "Requested" && ticket.isOwner ->
                    it.copy(isLoadingVerifyAcceptShareLink = false, showAlreadyTicketOwnerErrorDialog = true)
                else ->
                    it.copy(isLoadingVerifyAcceptShareLink = false, showGenericAcceptErrorDialog = true)
            }
        }
    }

    /**
     * The ticket comes from the open accept dialog, or on a retry from ticketToAccept, because the
     * dialog's copy is cleared just below.
     */
    private fun acceptSharedTicket(optIn: Boolean) {
        val ticket = shareState.value.sharedTicketToAccept ?: ticketToAccept ?: return
        // Saved so the retry callback can still find the ticket after sharedTicketToAccept is set
        // to null.
        ticketToAccept = ticket
        shareState.update {
            it.copy(sharedTicketToAccept = null, isLoadingAcceptSharedTicket = true, showAcceptSharedTicketRetryDialog = false)
        }
        // optIn is sent as the string "true" or "false".
        disposables.add(
            facade.updateTicketOptIn(
                "${repository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}/share/accept/",
                ticket.ticketId ?: "",
                optIn.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Cleared on success so a later accept cannot pick up this ticket.
                        ticketToAccept = null
                        shareState.update { it.copy(isLoadingAcceptSharedTicket = false) }
                        // Set before the reload so onTicketsLoaded can highlight the newly
                        // accepted ticket.
                        pendingHighlightTicketId = ticket.ticketId
                        getAllTickets()
                    },
                    { e ->
                        Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}")
                        shareState.update {
                            it.copy(
                                isLoadingAcceptSharedTicket = false,
                                showAcceptSharedTicketRetryDialog = true,
                                onAcceptSharedTicketRetryClick = { acceptSharedTicket(optIn) }
                            )
                        }
                    }
                )
        )
    }

    // ---------------------------------------------------------------- return (refund)

    fun showReturnTicket() {
        // Returning a ticket starts with the entitlement check, not with the return request.
        val ticket = manageTicketState.value.selectedTicket ?: return
        checkEntitlementValidity(ticket)
    }

    private fun checkEntitlementValidity(ticket: UserTickets.TicketDetails) {
        // Replaces the whole refund state, so nothing from an earlier ticket is left over.
        refundState.value = TicketRefundUIState(ticket = ticket, isLoadingEntitlementPassValidity = true)
        disposables.add(
            facade.fetchTicketStatus(
                "${repository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}/enitlementPasswordValidity",
                ticket.ticketId ?: ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result -> showRefundConfirm(ticket, result) },
                    { e ->
                        Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}")
                        // The dismiss callback resets to a default state, which closes every
                        // refund dialog.
                        refundState.value = TicketRefundUIState(
                            ticket = ticket,
                            isErrorEntitlementPassValidity = true,
                            onRetryClickEntitlementPassValidity = { checkEntitlementValidity(ticket) },
                            onDismissClickEntitlementPassValidity = { refundState.value = TicketRefundUIState() }
                        )
                    }
                )
        )
    }

    /**
     * The amount shown is zero, formatted for the fast-check payment country (e.g. "AU" gives
     * "$0.00").
     */
    private fun showRefundConfirm(ticket: UserTickets.TicketDetails, result: EntitlementPassValidityResponse) {
        val countryCode = repository.getFastCheckPayment()?.countryCode.orEmpty()
        // format(0L) always gives zero; only the currency symbol and layout depend on the country.
        val formattedAmount = NumberFormat.getCurrencyInstance(Locale("en", countryCode)).format(0L)
        // onKeepClick resets the state and closes the confirmation, while onRefundClick sends the
        // return for this same ticket.
        refundState.value = TicketRefundUIState(
            ticket = ticket,
            entitlementPassValidityResponse = result,
            formattedAmount = formattedAmount,
            onRefundClick = { returnTicket(ticket) },
            onKeepClick = { refundState.value = TicketRefundUIState() },
            onDismissClickTicketRefund = { refundState.update { it.copy(isErrorTicketRefund = false) } }
        )
    }

    private fun returnTicket(ticket: UserTickets.TicketDetails) {
        // update keeps the rest of the confirmation state, including onRefundClick, while the
        // loader shows.
        refundState.update { it.copy(isLoadingTicketRefund = true, isErrorTicketRefund = false) }
        disposables.add(
            facade.updateTicketSalt(
                "${repository.getLinkUrl("ticketsBaseUrl")}${ticket.ticketGroupId}/return",
                ticket.ticketId ?: "",
                ticket.salt ?: ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Resetting the state closes the refund dialogs before the sheet closes
                        // and the list reloads.
                        refundState.value = TicketRefundUIState()
                        onTicketActionDone()
                    },
                    { e ->
                        Log.e(TicketTabViewModel::class.java.name, "ERROR: ${e.localizedMessage}")
                        // No retry callback is set; onRefundClick stays in the state, so tapping
                        // refund again repeats the request.
                        refundState.update { it.copy(isLoadingTicketRefund = false, isErrorTicketRefund = true) }
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every running request, so no callback updates state after this point.
        disposables.clear()
    }
}
