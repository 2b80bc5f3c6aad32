/*
 * Renders the ticket tab, which is a pull-to-refresh list of tickets and content cards with
 * overlays stacked on top for managing tickets, adding them to Google Wallet, refunds, exchanges
 * and sharing. Each overlay reads its own state flow from TicketTabViewModel. Taps in the list and
 * overlays call back into the view model or start web and exchange activities. Clicks change
 * view-model state, the flows emit, and the screen recomposes with new overlays or blur. One-shot
 * effects load the tickets, scroll to a highlighted ticket, and start the wallet save once a JWT
 * arrives.
 */
package ralbenor.com.au.ralbenor.ui.tickets.screen

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.braze.BrazeLogEvent
import ralbenor.com.au.ralbenor.braze.ContentCardItem
import ralbenor.com.au.ralbenor.braze.compose.ContentCardCaptionedImage
import ralbenor.com.au.ralbenor.braze.compose.ContentCardClassic
import ralbenor.com.au.ralbenor.braze.compose.ContentCardImageOnly
import ralbenor.com.au.ralbenor.models.ui.getDisplayStatus
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity
import ralbenor.com.au.ralbenor.ui.tickets.ManageTicketButtonType
import ralbenor.com.au.ralbenor.ui.tickets.getAvailableButtons
import ralbenor.com.au.ralbenor.ui.tickets.item.EmptyTicketWalletItem
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketCustomerIdItem
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketErrorItem
import ralbenor.com.au.ralbenor.ui.tickets.item.details.TicketItem
import ralbenor.com.au.ralbenor.ui.tickets.item.wallet.AddToWalletItem
import ralbenor.com.au.ralbenor.ui.tickets.viewmodel.TicketTabViewModel
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

/**
 * Walks down the ContextWrapper chain through baseContext and returns the first Activity it finds.
 * It returns null once it reaches a context that is not a wrapper, and every caller here then
 * skips its launch.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * The screen composable. The view model defaults to the Hilt-scoped instance, so tests or previews
 * can pass their own. The card and buy-tickets clicks are passed up to the caller instead of being
 * handled here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketTabScreen(
    onCardClick: (ContentCardItem) -> Unit,
    onBuyTicketsClick: () -> Unit,
    model: TicketTabViewModel = hiltViewModel(),
) {
    // Each of these flows is collected as Compose state, so a new emission from any of them
    // recomposes the whole screen body. That is how view-model calls made in click handlers show
    // up as overlays.
    val ticketTabFlowState by model.getTicketTabFlow().collectAsState()
    val addToWalletFlowState by model.getAddToWalletFlow().collectAsState()
    val refundFlowState by model.getRefundFlow().collectAsState()
    val exchangeFlowState by model.getExchangeFlow().collectAsState()
    val shareFlowState by model.getShareFlow().collectAsState()
    val manageFlowState by model.getManageTicketFlowState().collectAsState()
    val highlightFlowState by model.getHighlightFlow().collectAsState()

    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val context = LocalContext.current

    val deliveryStatusTitle = stringResource(2131886972)
    val purchaseHistoryTitle = stringResource(2131886977)
    val shareTicketMessage = stringResource(2131886472)
    val viewTicketQuery = stringResource(2131886530)

    // A single package-name substring check gives a flag that is passed to nearly every child
    // screen, so one build can change their appearance without any other setting.
    val isMotorPointArena = context.packageName.contains("motorpointarenanottingham")

    // Keyed on Unit, so the refresh runs once each time this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.refreshTickets()
    }

    // Scroll to the highlighted ticket; the first list item is the customer id header
    LaunchedEffect(highlightFlowState, listState) {
        snapshotFlow { highlightFlowState }
            .distinctUntilChanged()
            .collectLatest { highlight ->
                if (highlight == null) return@collectLatest
                // The +1 maps the ticket's position in the list to its LazyColumn item index. For
                // example, highlight.first = 2 gives index 3. With two tickets there are only 3
                // items (header plus two), so 3 < 3 fails and no scroll happens.
                val index = highlight.first + 1
                // The wait comes before totalItemsCount is read, so the bounds check sees the
                // layout as it is after the pause. Because of collectLatest, a newer highlight
                // cancels this wait and the older one is dropped.
                delay(150)
                if (index < listState.layoutInfo.totalItemsCount) {
                    coroutineScope.launch {
                        listState.animateScrollToItem(index)
                    }
                }
                // Runs whether or not a scroll happened. Resetting to null lets
                // distinctUntilChanged pass the same highlight again later.
                model.clearHighlight()
            }
    }

    Box {
        // The refresh indicator follows isLoading in the tab state, so it stays visible until the
        // view model clears that flag after pullToRefresh.
        PullToRefreshBox(
            isRefreshing = ticketTabFlowState.isLoading,
            onRefresh = { model.pullToRefresh() },
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .then(
                    if (!addToWalletFlowState.isWalletLoading && !addToWalletFlowState.isErrorGettingJWT && !manageFlowState.isShowManageTicket) {
                        Modifier
                    } else {
                        Modifier.blur(10.dp)
                    }
                )
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(
                    start = dimensionResource(2131100803),
                    top = dimensionResource(2131100803),
                    end = dimensionResource(2131100803),
                    bottom = 58.dp + dimensionResource(2131100803)
                ),
                verticalArrangement = Arrangement.spacedBy(30.dp)
            ) {
                // The branches are checked in order, so a non-empty list always wins over the
                // empty and error flags. If none of them holds, the list has no items at all.
                if (ticketTabFlowState.eventList.isNotEmpty()) {
                    item {
                        TicketCustomerIdItem(ticketTabFlowState.customerId)
                    }
                    // LazyColumn requires unique keys. Two entries with the same
                    // uniqueId, content cards included, would throw at layout.
                    itemsIndexed(
                        ticketTabFlowState.eventList,
                        key = { _, ticket -> ticket.uniqueId }
                    ) { _, ticket ->
                        val contentCard = ticket.cardItem
                        // An entry with a content card attached is drawn as that card. Its ticket
                        // rendering is skipped.
                        if (contentCard != null) {
                            // Card subtypes other than the three handled here fall to the empty
                            // branch, so their entry renders no content.
                            when (contentCard) {
                                is ContentCardItem.CardClassic -> {
                                    ContentCardClassic(
                                        contentCard.title,
                                        contentCard.description ?: "",
                                        contentCard.linkText ?: "",
                                        contentCard.imageUrl ?: "",
                                        { onCardClick(contentCard) }
                                    )
                                }
                                is ContentCardItem.CardCaptionedImage -> {
                                    // Only this card type passes its link text through without an
                                    // empty-string fallback.
                                    ContentCardCaptionedImage(
                                        contentCard.title,
                                        contentCard.description ?: "",
                                        contentCard.linkText,
                                        contentCard.imageUrl ?: "",
                                        { onCardClick(contentCard) }
                                    )
                                }
                                is ContentCardItem.CardImageOnly -> {
                                    ContentCardImageOnly(
                                        contentCard.imageUrl ?: "",
                                        { onCardClick(contentCard) }
                                    )
                                }
                                else -> {}
                            }
                        } else {
                            // The lambdas are passed positionally in this order: select ticket,
                            // delivery status, purchase history, add to wallet, manage ticket.
                            // Swapping any two of them would wire the wrong action to a button.
                            TicketItem(
                                ticket,
                                model.isAddToWalletEnabled(),
                                isMotorPointArena,
                                { model.selectTicket(ticket) },
                                {
                                    // Tracking fires before the web page opens, and the title
                                    // comes from a string read once at the top of the screen.
                                    model.trackButton(Analytics.ButtonType.DELIVERY_STATUS_HISTORY)
                                    RalbenorWebActivity.launch(
                                        context,
                                        deliveryStatusTitle,
                                        model.getDeliveryStatusUrl(),
                                        pageType = Analytics.PageType.DELIVERY_STATUS
                                    )
                                },
                                {
                                    model.trackButton(Analytics.ButtonType.PURCHASE_HISTORY)
                                    RalbenorWebActivity.launch(
                                        context,
                                        purchaseHistoryTitle,
                                        model.getPurchaseHistoryUrl(),
                                        pageType = Analytics.PageType.PURCHASE_HISTORY
                                    )
                                },
                                { selectedTicket ->
                                    model.logBrazeEvent(BrazeLogEvent.ADD_TO_WALLET, selectedTicket)
                                    // The wallet flow only starts the request here. The actual
                                    // save sheet is opened by the googleWalletJwt effect further
                                    // down, once that state changes.
                                    model.trackButton(Analytics.ButtonType.ADD_TO_GOOGLE_WALLET)
                                    model.addToGoogleWallet(selectedTicket)
                                },
                                { ticketDetails ->
                                    model.trackButton(Analytics.ButtonType.MANAGE_TICKET)
                                    // Passes both the details supplied by the item and the list
                                    // entry itself. The manage sheet below keys its visibility off
                                    // isShowManageTicket and its content off selectedTicket.
                                    model.showManageTicket(true, ticketDetails, ticket)
                                }
                            )
                        }
                    }
                } else if (ticketTabFlowState.showEmptyTicketScreen) {
                    // The empty state still shows the customer id header above the empty-wallet
                    // item.
                    item {
                        TicketCustomerIdItem(ticketTabFlowState.customerId)
                    }
                    item {
                        EmptyTicketWalletItem(
                            isMotorPointArena,
                            {
                                model.trackButton(Analytics.ButtonType.PURCHASE_HISTORY)
                                RalbenorWebActivity.launch(
                                    context,
                                    purchaseHistoryTitle,
                                    model.getPurchaseHistoryUrl(),
                                    pageType = Analytics.PageType.PURCHASE_HISTORY
                                )
                            },
                            onBuyTicketsClick
                        )
                    }
                } else if (ticketTabFlowState.showErrorScreen) {
                    item {
                        Column(modifier = Modifier.fillMaxSize()) {
                            Spacer(modifier = Modifier.height(50.dp))
                            // Retry uses the callback carried in the state itself. The dismiss
                            // button is hidden, and its handler is a no-op.
                            TicketErrorItem(
                                true,
                                "Sorry",
                                stringResource(2131886871),
                                onRetryClick = ticketTabFlowState.onRetryClickGetUserTickets,
                                onDismissClick = {},
                                showDismiss = false
                            )
                        }
                    }
                }
            }
        }

        // Copied into a local val because a delegated `by` property cannot be smart-cast. The
        // local lets selectedTicket be used as non-null inside this block.
        val manageState = manageFlowState
        if (manageState.selectedTicket != null) {
            // The manage sheet is composed only when the selected ticket yields a display status.
            // A ticket without one gets no sheet even if isShowManageTicket is true.
            val displayStatus = manageState.selectedTicket.getDisplayStatus()
            if (displayStatus != null) {
                ManageTicketScreen(
                    manageState.isShowManageTicket,
                    getAvailableButtons(manageState.selectedTicket, manageState.selectedUserOrderedTickets),
                    displayStatus,
                    isMotorPointArena,
                    Modifier.then(
                        if (refundFlowState.entitlementPassValidityResponse == null &&
                            !refundFlowState.isLoadingEntitlementPassValidity && !refundFlowState.isLoadingTicketRefund &&
                            !refundFlowState.isErrorEntitlementPassValidity && !refundFlowState.isErrorTicketRefund &&
                            !exchangeFlowState.showTicketExchangeConfirmation && !shareFlowState.showTicketShareInput &&
                            !shareFlowState.showConfirmDialog && shareFlowState.sharedTicketToAccept == null
                        ) {
                            Modifier
                        } else {
                            Modifier.blur(10.dp)
                        }
                    ),
                    { buttonType, status ->
                        when (buttonType) {
                            ManageTicketButtonType.VIEW_TICKET -> {
                                // Tracking runs before the activity lookup, so the tap is recorded
                                // even when no Activity is found and nothing opens.
                                model.trackButton(Analytics.ButtonType.VIEW_TICKET)
                                // The ticket URL and the query string resource are joined with a
                                // literal '&', so the resource is appended as one more query
                                // parameter.
                                val baseUrl = model.getViewTicketUrl(manageState.selectedTicket) + "&" + viewTicketQuery
                                val isDisableScreenCapture = model.isTicketScreenCaptureDisabled()
                                val activity = context.findActivity()
                                if (activity != null) {
                                    RalbenorWebActivity.launchForResult(
                                        activity,
                                        manageState.selectedTicket.product?.title,
                                        baseUrl,
                                        false,
                                        false,
                                        true,
                                        true,
                                        0,
                                        isDisableScreenCapture,
                                        pageType = Analytics.PageType.MOBILE_TICKET
                                    )
                                }
                            }
                            // Unlike the other buttons, share does not call trackButton here. It
                            // forwards the status given by the sheet to the view model.
                            ManageTicketButtonType.SHARE_TICKET -> {
                                model.showShareTicket(status)
                            }
                            ManageTicketButtonType.RETURN_TICKET -> {
                                model.trackButton(Analytics.ButtonType.RETURN_TICKET)
                                model.showReturnTicket()
                            }
                            ManageTicketButtonType.EXCHANGE_TICKET -> {
                                model.trackButton(Analytics.ButtonType.EXCHANGE_TICKET)
                                model.showExchangeConfirm(true)
                            }
                            ManageTicketButtonType.EVENT_INFO -> {
                                model.trackButton(Analytics.ButtonType.EVENT_INFO)
                                // Event info opens only when the ticket has a product and that
                                // product's purchaseUrl is non-empty. The page title is the enum's
                                // own label.
                                val product = manageState.selectedTicket.product
                                if (product != null) {
                                    val eventInfoUrl = product.purchaseUrl
                                    if (eventInfoUrl.isNotEmpty()) {
                                        RalbenorWebActivity.launch(
                                            context,
                                            ManageTicketButtonType.EVENT_INFO.label,
                                            eventInfoUrl,
                                            pageType = Analytics.PageType.EVENT_INFO
                                        )
                                    }
                                }
                            }
                        }
                    },
                    { model.showManageTicket(false) }
                )
            }
        }

        val addToWalletState = addToWalletFlowState
        // Keyed on the JWT value, so the wallet launch runs once per new token rather than on
        // every recomposition. A null token does nothing.
        LaunchedEffect(addToWalletState.googleWalletJwt) {
            val googleWalletJwt = addToWalletState.googleWalletJwt
            if (googleWalletJwt != null) {
                val activity = context.findActivity()
                if (activity != null) {
                    // The first element of the JWT pair is handed to the client from getClient3
                    // together with the host activity. The error state is cleared only after a
                    // launch was attempted.
                    model.getClient3().launch(googleWalletJwt.first, activity, 1000)
                    model.clearAddToWalletError()
                }
            }
        }

        // Children of the Box are drawn in order, so this and the overlays after it stack above
        // the list.
        AddToWalletItem(addToWalletFlowState)

        TicketRefundScreen(refundFlowState, isMotorPointArena)

        // The launcher is registered on every composition, without a condition, as the Activity
        // Result API needs. A result other than RESULT_OK leaves the manage sheet and the
        // exchanged flag unchanged.
        val exchangeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                model.showManageTicket(false)
                model.setTicketExchanged(true)
            }
        }

        // Confirming hides the dialog first, then starts TicketExchangeActivity with the exchange
        // URL and the selected ticket as extras. Payment methods are added only when the tab state
        // has them.
        TicketExchangeScreen(exchangeFlowState, isMotorPointArena) {
            model.showExchangeConfirm(false)
            model.trackButton(Analytics.ButtonType.CONFIRM_EXCHANGE_TICKET)
            val intent = Intent(context, TicketExchangeActivity::class.java)
            intent.putExtra("extra_url", model.getExchangeUrl())
            intent.putExtra("selected_ticket", manageFlowState.selectedTicket)
            val paymentMethods = ticketTabFlowState.paymentMethods
            if (paymentMethods != null) {
                intent.putExtra("adyent_payment_methods", paymentMethods)
            }
            exchangeLauncher.launch(intent)
        }

        // The share screen is composed only when the selected ticket has seat details.
        // selectedTicket is read again so it can be smart-cast to non-null for the call.
        val seatDetails = manageFlowState.selectedTicket?.seats
        if (seatDetails != null) {
            val selectedTicket = manageFlowState.selectedTicket
            if (selectedTicket != null) {
                TicketShareScreen(
                    shareFlowState,
                    selectedTicket,
                    selectedTicket.getDisplayStatus(),
                    seatDetails,
                    isMotorPointArena
                ) { contact ->
                    model.shareTicket(contact, shareTicketMessage)
                }
            }
        }

        // The accept-share overlay's callback opens the privacy policy page for a result, with a
        // fixed English title. Nothing opens if no Activity is found.
        TicketAcceptShareScreen(shareFlowState, isMotorPointArena) {
            val activity = context.findActivity()
            if (activity != null) {
                RalbenorWebActivity.launchForResult(
                    activity,
                    "Privacy Policy",
                    model.getPrivacyPolicyUrl(),
                    false,
                    false,
                    true,
                    false,
                    0
                )
            }
        }
    }
}
