/*
 * Builds the order confirmation as one LazyColumn, mixing file-level cached item lambdas with
 * inline item blocks. The caller owns all state: it passes the order id, the ticket count, whether
 * tickets are still loading, and callbacks keyed by ticket index, and this code only chooses which
 * items to emit. Ticket indexes run from 0 to ticketCount minus 1 and go back to canAddToWallet,
 * onClickViewTicket and onClickAddToWallet unchanged, while the button labels show them one-based.
 * The private spacer and legal-text helpers are reached only through the public lambdas that
 * OrderConfirmationScreen passes as item content.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.BlueOutlinedButton
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.BoxOfficeMessageItem
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem

// Top spacer
@Composable
private fun LazyItemScope.TopSpacer() {
    // Fixed 20dp gap above the header; the header and footer spacers below use the same height.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Cached spacer lambda, shared across all invocations.
 */
val orderConfirmationTopSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    TopSpacer()
}

// Box office message
@Composable
private fun LazyItemScope.BoxOfficeMessage() {
    // The message is drawn by the shared item, and OrderConfirmationScreen emits it only when
    // loading has finished with zero tickets.
    BoxOfficeMessageItem()
}

/**
 * Cached Box Office Message lambda.
 */
val boxOfficeMessageLambda: @Composable LazyItemScope.() -> Unit = {
    BoxOfficeMessage()
}

// Header spacer
@Composable
private fun LazyItemScope.HeaderSpacer() {
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Lambda for header spacer.
 */
val headerSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    HeaderSpacer()
}

// Footer spacer
@Composable
private fun LazyItemScope.FooterSpacer() {
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Lambda for footer spacer.
 */
val footerSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    FooterSpacer()
}

// Legal text section
@Composable
private fun LazyItemScope.LegalTextSection(
    bottomSpace: Dp = 100.dp
) {
    Column {
        Spacer(modifier = Modifier.height(30.dp))
        CopyrightFooterItem()
        // bottomSpace sets only this trailing gap, and orderConfirmationLegalTextLambda relies on
        // its 100dp default.
        Spacer(modifier = Modifier.height(bottomSpace))
    }
}

/**
 * Legal text section with default bottom space.
 */
val orderConfirmationLegalTextLambda: @Composable LazyItemScope.() -> Unit = {
    LegalTextSection()
}

/**
 * Confirmation of a FastCheck purchase: the transaction number, then one "View ticket N" button
 * per fetched ticket (with "Add to Google Wallet" where allowed). While the tickets are still being
 * fetched a progress indicator stands in for them; when none could be fetched the Box Office
 * message is shown instead, as the legacy confirmation does.
 */
@Composable
fun OrderConfirmationScreen(
    orderId: String,
    ticketCount: Int,
    isLoadingTickets: Boolean,
    canAddToWallet: (Int) -> Boolean,
    onClickViewTicket: (Int) -> Unit,
    onClickAddToWallet: (Int) -> Unit,
    onClickDone: () -> Unit,
) {
    // Items are emitted in a fixed order: top spacer, title block, header spacer, one ticket-area
    // branch, footer spacer, Done button, legal text.
    LazyColumn {
        item { orderConfirmationTopSpacerLambda() }
        item {
            Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                Text(
                    text = "Order confirmed",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily,
                )
                // orderId is inserted as given, so an empty id still renders the label with
                // nothing after it.
                Text(
                    text = "Transaction No. $orderId",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                )
            }
        }
        item { headerSpacerLambda() }
        // Loading takes priority over the count: while isLoadingTickets is true, ticketCount is
        // ignored and a single spinner item stands in for the tickets.
        if (isLoadingTickets) {
            item {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
            }
        } else if (ticketCount == 0) {
            item { boxOfficeMessageLambda() }
        } else {
            // One item per ticket. For example, ticketCount 3 gives indexes 0, 1 and 2, labelled
            // View ticket 1, 2 and 3. A negative count gives an empty range and so no buttons at
            // all, unlike zero, which shows the message.
            for (index in 0 until ticketCount) {
                item {
                    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp)) {
                        RalbenorButton(
                            onClick = { onClickViewTicket(index) },
                            text = "View ticket ${index + 1}",
                            modifier = Modifier.fillMaxWidth()
                        )
                        // canAddToWallet is read for each index while the item composes, so the
                        // 8dp gap and wallet button appear or disappear together with its answer.
                        if (canAddToWallet(index)) {
                            Spacer(modifier = Modifier.height(8.dp))
                            BlueOutlinedButton(
                                onClick = { onClickAddToWallet(index) },
                                text = "Add to Google Wallet",
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
        // The footer spacer, Done button and legal text follow every branch, so Done is reachable
        // while tickets load and when none were fetched.
        item { footerSpacerLambda() }
        item {
            // Padding comes after fillMaxWidth, so the button takes the full width inset by 20dp
            // on each side.
            BlueOutlinedButton(
                onClick = onClickDone,
                text = "Done",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            )
        }
        item { orderConfirmationLegalTextLambda() }
    }
}
