/*
 * Shows the expandable body of an ordered-ticket card. A dotted divider comes first, then one
 * detail item per ticket, and the whole block animates in and out. The `expandTicketsSection` flag
 * on the ticket model decides whether the block is shown. This composable only passes the caller's
 * callbacks and action flag down to each item.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.models.ui.UserTickets

@Composable
fun ExpandedTicketContent(
    userOrderedTicket: UserOrderedTicket,
    showActions: Boolean,
    onDeliveryStatusClicked: () -> Unit,
    onOrderHistoryClicked: () -> Unit,
    onAddToWalletClicked: (details: UserTickets.TicketDetails) -> Unit,
    onManageTicketClicked: (details: UserTickets.TicketDetails) -> Unit
) {
    // The expand and fade animations are joined with `+`, so they run together over 300 ms. When
    // the flag turns false, the content shrinks and fades out before it leaves the layout.
    AnimatedVisibility(
        visible = userOrderedTicket.expandTicketsSection,
        enter = expandVertically(animationSpec = tween(300)) +
            fadeIn(animationSpec = tween(300)),
        exit = shrinkVertically(animationSpec = tween(300)) +
            fadeOut(animationSpec = tween(300))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The 16dp horizontal padding insets the divider from the card edges. The item list
            // below is not padded here.
            DottedDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = swatch8,
                thickness = 2.dp,
                dotSize = 8f
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Every ticket gets the same callbacks, so a handler tells tickets apart only by the
            // `TicketDetails` it receives. `showActions` is passed on as `showAddToWallet`. An
            // empty list still shows the divider and both spacers.
            userOrderedTicket.tickets.forEach { details ->
                TicketsDetailItem(
                    ticketDetail = details,
                    showAddToWallet = showActions,
                    onAlertPrimaryAction = onDeliveryStatusClicked,
                    onAlertSecondaryAction = onOrderHistoryClicked,
                    onAddToWalletClicked = onAddToWalletClicked,
                    onManageTicketClicked = onManageTicketClicked
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
