/*
 * Renders the ticket-share flow as overlays in one full-width, centered Box: a contact input
 * dialog with its own loading and error items, then a confirm dialog with its own loading and
 * error items. Each piece shows or hides from flags in TicketShareUIState, so the caller moves the
 * flow along by updating that state. User actions go back out through the state's callbacks and
 * onTicketShareContinueClick. The confirm dialog's text and the action it sends come from
 * getTicketShareActionConfiguration, and highlight switches every color between two swatch sets.
 */
package ralbenor.com.au.ralbenor.ui.tickets.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch16
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.models.ui.TicketShareDisplayStatus
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.ui.tickets.dialog.TicketConfirmDialog
import ralbenor.com.au.ralbenor.ui.tickets.dialog.TicketShareInputDialog
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketErrorItem
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketLoadingItem
import ralbenor.com.au.ralbenor.ui.tickets.share.ShareAction
import ralbenor.com.au.ralbenor.ui.tickets.state.TicketShareUIState

@Composable
fun TicketShareScreen(
    state: TicketShareUIState,
    ticketDetails: UserTickets.TicketDetails,
    ticketShareStatus: TicketShareDisplayStatus,
    seatDetails: UserTickets.SeatDetails,
    highlight: Boolean,
    onTicketShareContinueClick: (String) -> Unit
) {
    val fillParentWidth = Modifier.fillMaxWidth()
    // Box stacks its children in the order they are composed, so each loading and error item is
    // drawn above the dialog that comes before it.
    Box(fillParentWidth, contentAlignment = Alignment.Center) {

        // When highlight is true, swatch16 and swatch17 are used; otherwise swatch5 and swatch12
        // are used.
        val color16 = if (highlight) swatch16 else swatch5
        val color17 = if (highlight) swatch17 else swatch12
        val colorRed = if (highlight) swatch17 else swatch12

        // While a share request is loading or has failed, the input dialog is blurred by 10dp so
        // it sits behind the loading or error item drawn on top of it.
        TicketShareInputDialog(
            state.showTicketShareInput,
            state.isContactInfoError,
            seatDetails,
            Modifier.then(
                if (state.isLoadingTicketShare || state.isErrorTicketShare) Modifier.blur(10.dp)
                else Modifier
            ),
            highlight,
            onTicketShareContinueClick,
            state.onDismissTicketShareInputClick
        )
        // Shown only while isLoadingTicketShare is true, with a fixed message rather than a string
        // resource.
        TicketLoadingItem(
            state.isLoadingTicketShare,
            color16,
            message = "Processing your share request."
        )
        TicketErrorItem(
            state.isErrorTicketShare,
            title = stringResource(id = R.string.ticker_share_error_title),
            message = stringResource(id = R.string.ticker_share_error_message),
            color16,
            colorRed,
            onRetryClick = state.onRetryClickTicketShare,
            onDismissClick = state.onDismissClickTicketShare
        )

        // This is rebuilt on every recomposition. The same object supplies the dialog text, the
        // loading message and the action sent when the user continues, so all three always match
        // the current status.
        val shareActionConfiguration =
            getTicketShareActionConfiguration(ticketShareStatus, ticketDetails)
        TicketConfirmDialog(
            state.showConfirmDialog,
            Modifier.then(
                if (state.isLoadingConfirm || state.isErrorConfirm) Modifier.blur(10.dp)
                else Modifier
            ),
            shareActionConfiguration.confirmTitle,
            shareActionConfiguration.confirmMessage,
            // drawable resource id of the dialog icon
            iconRes = 2131165474,
            onContinueClick = { dispatchShareAction(state, shareActionConfiguration) },
            onCancelClick = state.onDismissConfirmDialog,
            buttonColor = color17,
        )
        // The loading message comes from the configuration, so it names the operation that was
        // confirmed, for example "Cancelling your shared ticket." for a recall.
        TicketLoadingItem(
            state.isLoadingConfirm,
            color16,
            message = shareActionConfiguration.confirmLoadingMessage
        )
        TicketErrorItem(
            state.isErrorConfirm,
            title = stringResource(R.string.ticker_share_error_title),
            message = stringResource(R.string.generic_error_message),
            color16,
            colorRed,
            onRetryClick = state.onRetryConfirm,
            onDismissClick = state.onDismissConfirm
        )
    }
}

/**
 * Passes only the chosen ShareAction to state.onConfirmDialog; the handler in the state decides
 * what to do with it.
 */
private fun dispatchShareAction(
    state: TicketShareUIState,
    shareActionConfiguration: TicketShareActionConfiguration
) {
    state.onConfirmDialog.invoke(shareActionConfiguration.shareAction)
}

/**
 * This is composable because it calls stringResource, so it can run only during composition. For
 * example, TICKET_SHARE_OWNER_ACCEPTED gives "Cancel Share", a message with the recipient's first
 * and last name, and ShareAction.RECALL.
 */
@Composable
internal fun getTicketShareActionConfiguration(
    ticketShareStatus: TicketShareDisplayStatus,
    ticketDetails: UserTickets.TicketDetails,
): TicketShareActionConfiguration {
    return when (ticketShareStatus) {
        // For a pending request the message names customer.to, and falls back to "-" if the share
        // status, customer or to is null.
        TicketShareDisplayStatus.TICKET_SHARE_OWNER_REQUESTED -> {
            TicketShareActionConfiguration(
                confirmTitle = "Cancel Share",
                confirmMessage = "Are you sure you want to cancel sharing this ticket with ${
                    ticketDetails.ticketShareStatus?.customer?.to ?: "-"
                }?",
                confirmLoadingMessage = "Cancelling your pending share request.",
                confirmErrorTitle = stringResource(R.string.ticker_share_error_title),
                confirmErrorMessage = stringResource(R.string.generic_error_message),
                shareAction = ShareAction.CANCEL
            )
        }
        TicketShareDisplayStatus.TICKET_SHARE_OWNER_ACCEPTED -> {
            TicketShareActionConfiguration(
                confirmTitle = "Cancel Share",
                confirmMessage = "Are you sure you want to cancel sharing this ticket with ${
                    ticketDetails.ticketShareStatus?.customer?.firstName
                } ${ticketDetails.ticketShareStatus?.customer?.lastName}?",
                confirmLoadingMessage = "Cancelling your shared ticket.",
                confirmErrorTitle = stringResource(R.string.ticker_share_error_title),
                confirmErrorMessage = stringResource(R.string.generic_error_message),
                shareAction = ShareAction.RECALL
            )
        }
        else -> {
            // Any status other than the two owner cases above, including new enum values, returns
            // the ticket to the purchaser with GIVE_BACK.
            TicketShareActionConfiguration(
                confirmTitle = "Return to purchaser",
                confirmMessage = "Are you sure you want to return this ticket to the purchaser?",
                confirmLoadingMessage = "Returning to purchaser",
                confirmErrorTitle = stringResource(R.string.ticker_share_error_title),
                confirmErrorMessage = stringResource(R.string.generic_error_message),
                shareAction = ShareAction.GIVE_BACK
            )
        }
    }
}
