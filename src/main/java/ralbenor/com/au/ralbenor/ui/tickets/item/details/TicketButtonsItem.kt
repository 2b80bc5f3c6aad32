/*
 * Shows the action buttons for one ticket: an optional wallet image button, then a manage button
 * that is always present. The wallet button appears only when the caller allows it and
 * shouldShowGoogleWalletButton passes for the ticket. Both buttons hand the same ticket back
 * through their callbacks.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.models.ui.UserTickets

@Composable
fun TicketButtonsItem(
    ticketDetail: UserTickets.TicketDetails,
    showAddToWallet: Boolean,
    onAddToWalletClicked: (UserTickets.TicketDetails) -> Unit,
    onManageTicketClicked: (UserTickets.TicketDetails) -> Unit
) {
    // Branding comes from whether the running app's package name contains a fixed substring, which
    // switches the manage button's content colour from swatch12 to swatch17.
    val packageName = LocalContext.current.packageName
    val isVenueBranded = packageName.contains("motorpointarenanottingham")
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacer sits inside the same branch, so hiding the wallet button also removes the
        // 24dp gap above the manage button.
        if (showAddToWallet && ticketDetail.shouldShowGoogleWalletButton()) {
            Image(
                painter = painterResource(id = R.drawable.add_to_google_wallet),
                contentDescription = stringResource(R.string.wallet_button_add_to_wallet_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable { onAddToWalletClicked(ticketDetail) },
                contentScale = ContentScale.Fit,
            )
            Spacer(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth()
            )
        }
        RalbenorButton(
            onClick = { onManageTicketClicked(ticketDetail) },
            text = stringResource(R.string.module_wallet_ticket_button_manage_text),
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentColor = if (isVenueBranded) swatch17 else swatch12,
            enabled = ticketDetail.ticketGroupId != null
        )
    }
}

/**
 * True only when all five flags are false, so any one of them hides the wallet button: a
 * product-level disable, a pending or accepted share, a restricted or suppressed delivery, or a
 * cancelled event.
 */
fun UserTickets.TicketDetails.shouldShowGoogleWalletButton(): Boolean = isAddToGooglePassDisabledForProduct.not()
        && isTicketOwnerShareRequested.not()
        && isTicketOwnerShareAccepted.not()
        && isTicketRestrictedOrSuppressed.not()
        && isEventCancelled.not()
