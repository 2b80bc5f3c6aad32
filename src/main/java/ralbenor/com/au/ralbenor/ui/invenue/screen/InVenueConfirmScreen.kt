/*
 * Shows the confirmation step of an in-venue ticket upgrade and reports how it ended.
 * InVenueConfirmScreen reads two state flows from InVenueDetailsViewModel: one for the upgraded
 * ticket breakdown and one for purchase progress. The flags in the progress state drive the
 * loading overlay, a snackbar for API upgrade errors and the onCompleteTransaction callback.
 * InVenueLegalItem renders the legal text, and its link clicks go back through the screen to the
 * view model, which maps each link to the URL opened in RalbenorWebActivity.
 */
package ralbenor.com.au.ralbenor.ui.invenue.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.RalbenorCenterAlignedTopBar
import ralbenor.com.au.ralbenor.compose.cardBackground
import ralbenor.com.au.ralbenor.compose.cardBorder
import ralbenor.com.au.ralbenor.compose.primary
import ralbenor.com.au.ralbenor.compose.swatch1
import ralbenor.com.au.ralbenor.compose.tertiary
import ralbenor.com.au.ralbenor.compose.ticketCardBorder
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.white
import ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown.InVenueTicketBreakDownItem
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.GooglePayButtonView
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.HtmlText
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketLoadingItem
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

/**
 * Purchase and navigation work is left to the caller through the callbacks, and only the link
 * lookup and the error reset call into the view model directly.
 */
@Composable
fun InVenueConfirmScreen(
    viewModel: InVenueDetailsViewModel,
    onBackPressed: () -> Unit,
    onClickBuyWithGPay: () -> Unit,
    onClickCompleteUpgrade: () -> Unit,
    onCompleteTransaction: (ticketSuccess: Boolean) -> Unit,
) {
    // collectAsState recomposes the screen on each new emission, so the card, button choice and
    // overlays always show the latest flow values.
    val detailsState by viewModel.displayDataFlow.collectAsState()
    val upgradeState by viewModel.upgradeStateFlow.collectAsState()
    val context = LocalContext.current
    // Kept in remember so the same host, and any snackbar it is showing, survives recomposition.
    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The outer Box stacks the Scaffold, then the loading overlay; children drawn later sit on
    // top, so the overlay covers the whole screen when visible.
    Box(modifier = Modifier) {
        Scaffold(
            topBar = {
                RalbenorCenterAlignedTopBar("Ticket upgrade", onBackPressed)
            },

            snackbarHost = {
                SnackbarHost(
                    hostState = snackBarHostState
                ) { snackBarData ->
                    Snackbar(
                        snackbarData = snackBarData,
                        containerColor = primary,
                        contentColor = white,
                        actionColor = white,
                        actionContentColor = tertiary
                    )
                }
            },
            containerColor = Color.White,
            contentColor = Color.White,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                        .background(Color.White),
                ) {
                    // The 60dp bottom padding keeps the list above the payment button, which is
                    // drawn over the bottom of the same Box rather than in the list.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 60.dp),
                        content = {
                            item {
                                OutlinedCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 8.dp),
                                    shape = RoundedCornerShape(5.dp),
                                    colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
                                    border = BorderStroke(1.dp, ticketCardBorder),
                                    content = {
                                        Column(modifier = Modifier.padding(16.dp)) {
                                            // Only upgradedTicketData from the display state is
                                            // shown here; the card redraws whenever
                                            // displayDataFlow emits a new value.
                                            InVenueTicketBreakDownItem(detailsState.upgradedTicketData)
                                        }
                                    }
                                )
                            }
                            item {
                                // HtmlText hands back the text of the tapped link, and
                                // getLinkUrlForName turns that text into the URL to open.
                                InVenueLegalItem { linkText ->
                                    val currentLink = viewModel.getLinkUrlForName(linkText)
                                    // The resolved URL is passed as both arguments of launch.
                                    RalbenorWebActivity.launch(context, currentLink, currentLink)
                                }
                            }
                        }
                    )
                    // Google Pay is offered only when both checks pass. For example, with
                    // Braintree enabled but a free exchange, the plain Complete upgrade button is
                    // shown, and so is it whenever Braintree is off.
                    if (viewModel.isBraintreeEnabled() && !viewModel.isFreeExchange()) {
                        GooglePayButtonView(
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.BottomCenter),
                            onClickBuyWithGPay = onClickBuyWithGPay,
                            showLegalText = false
                        )
                    } else {
                        RalbenorButton(
                            onClick = { onClickCompleteUpgrade() },
                            text = "Complete upgrade",
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(16.dp)
                                .fillMaxWidth()
                                .height(48.dp),
                            backgroundColor = swatch1
                        )
                    }
                }
            }
        )
        // This runs in an effect, so it fires once each time the success flag or the presence of
        // a payment error changes, not on every recomposition.
        LaunchedEffect(upgradeState.showSuccessUpgrade, upgradeState.errorPaymentMessage.isNotEmpty()) {
            // The success flag is checked first, so a state that holds both success and a payment
            // error reports true.
            if (upgradeState.showSuccessUpgrade) {
                onCompleteTransaction(true)
            } else if (upgradeState.errorPaymentMessage.isNotEmpty()) {
                // Success takes precedence, so the callback never gets true and then false in one pass.
                onCompleteTransaction(false)
            }
        }
        // Visibility follows showHideLoading alone, so the overlay stays up until the view model
        // clears that flag, even after a success or error callback.
        TicketLoadingItem(
            visible = upgradeState.showHideLoading,
            message = "Purchasing your ticket.",
        )
    }
    // Keyed on the error string itself, the effect reruns only when the text changes. The same
    // message emitted twice in a row shows one snackbar unless the value changes in between.
    LaunchedEffect(key1 = upgradeState.errorAPIUpgrade) {
        if (upgradeState.errorAPIUpgrade.isNotEmpty()) {
            // The coroutine runs in the composition's scope rather than the effect's, so a later
            // change of the key does not cancel a snackbar that is already showing.
            scope.launch {
                // The upgrade error is the snackbar's message
                snackBarHostState.showSnackbar(
                    message = upgradeState.errorAPIUpgrade,
                    duration = SnackbarDuration.Long
                )
                // showSnackbar suspends until the snackbar is dismissed or times out, so this
                // reset runs only after the message has left the screen.
                viewModel.setPaymentErrorMessage("")
            }
        }
    }
}

/**
 * Shows the legal wording as two blocks, each a plain paragraph followed by an HTML paragraph,
 * inside one outlined card. Every link tap is forwarded unchanged through onClickLink.
 */
@Composable
fun InVenueLegalItem(
    onClickLink: (String) -> Unit,
) {
    // Texts 1 and 3 are drawn as plain Text, while texts 2 and 4 go through HtmlText so their
    // links can be tapped.
    val legalTxt1 =
        stringResource(id = R.string.ticketManagement_legal_text1)
    val legalTxt2 =
        stringResource(id = R.string.ticketManagement_legal_text2)
    val legalTxt3 =
        stringResource(id = R.string.ticketManagement_legal_text3)
    val legalTxt4 =
        stringResource(id = R.string.ticketManagement_legal_text4)
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Unlike the ticket card above, this card uses the cardBackground and cardBorder colours.
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = cardBackground),
            border = BorderStroke(1.dp, cardBorder),
            content = {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = legalTxt1,
                        color = Color.Black,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The lambda passes the clicked link text straight to the caller, which
                    // resolves it to a URL.
                    HtmlText(legalTxt2, { onClickLink(it) })
                }
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = legalTxt3,
                        color = Color.Black,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The second block forwards clicks the same way, so links in either paragraph
                    // reach the same handler.
                    HtmlText(legalTxt4, { onClickLink(it) })
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        )
    }
}
