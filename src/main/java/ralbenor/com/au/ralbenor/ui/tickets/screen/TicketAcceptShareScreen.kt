/*
 * Lays out every overlay of the flow for accepting a shared ticket as siblings in one full-screen,
 * centred Box, each shown or hidden by its own field on TicketShareUIState. The screen holds no
 * state of its own: every button goes straight back to a handler on that state, except the
 * privacy-policy click, which goes to the caller. In a Box later children are placed above earlier
 * ones, so a loading or retry overlay draws over the acceptance prompt when both are on. Dark mode
 * only swaps colour pairs: swatch16 or swatch5 for fills, checkboxes and dismiss buttons, and
 * swatch17 or swatch12 for buttons and text.
 */
package ralbenor.com.au.ralbenor.ui.tickets.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch16
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.ui.tickets.dialog.TicketAcceptanceDialog
import ralbenor.com.au.ralbenor.ui.tickets.dialog.TicketAcceptanceErrorDialog
import ralbenor.com.au.ralbenor.ui.tickets.dialog.TicketAlreadyAcceptedDialog
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketErrorItem
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketLoadingItem
import ralbenor.com.au.ralbenor.ui.tickets.state.TicketShareUIState

@Composable
fun TicketAcceptShareScreen(
    state: TicketShareUIState,
    isDarkMode: Boolean,
    onPrivacyPolicyClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Visibility comes from sharedTicketToAccept itself rather than a separate flag, so
        // whenever the dialog shows it also has details, and setting that field back to null is
        // what hides it.
        TicketAcceptanceDialog(
            details = state.sharedTicketToAccept,
            shouldShow = state.sharedTicketToAccept != null,
            checkboxColor = if (isDarkMode) swatch16 else swatch5,
            buttonColor = if (isDarkMode) swatch17 else swatch12,
            onAccept = { state.onConfirmAcceptSharedTicketClick(it) },
            onDismiss = state.onCancelAcceptSharedTicketClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
        )

        // Covers the check of the incoming share link; a failed check shows the retry item below.
        TicketLoadingItem(
            visible = state.isLoadingVerifyAcceptShareLink,
            message = "Verifying your link.",
            backgroundColor = if (isDarkMode) swatch16 else swatch5,
        )

        // Shares its title and message with the later retry item; only the flag and handlers tell
        // link-verification failure apart from acceptance failure.
        TicketErrorItem(
            visible = state.showVerifyShareLinkRetryDialog,
            title = "Accept Ticket",
            message = stringResource(id = R.string.ticket_error_item_basic_message),
            backgroundColor = if (isDarkMode) swatch16 else swatch5,
            textColor = if (isDarkMode) swatch17 else swatch12,
            onRetryClick = state.onVerifyShareLinkRetryClick,
            onDismissClick = state.onVerifyShareLinkDismissClick,
        )

        TicketAlreadyAcceptedDialog(
            visible = state.showAlreadyAcceptedDialog,
            title = "You have already accepted this ticket",
            confirmButtonTheme = if (isDarkMode) swatch17 else swatch12,
            onDismissClick = state.onAlreadyAcceptedViewTicketClick,
        )

        // One dialog composable serves two outcomes, told apart only by flag, title and dismiss
        // handler.
        TicketAcceptanceErrorDialog(
            visible = state.showAlreadyTicketOwnerErrorDialog,
            title = "Sorry, ticket owners cannot accept their own ticket",
            dismissButtonTheme = if (isDarkMode) swatch16 else swatch5,
            onDismissClick = state.onAlreadyTicketOwnerErrorDismissClick,
        )

        TicketAcceptanceErrorDialog(
            visible = state.showGenericAcceptErrorDialog,
            title = "Sorry, that ticket link is no longer valid",
            dismissButtonTheme = if (isDarkMode) swatch16 else swatch5,
            onDismissClick = state.onGenericAcceptErrorDismissClick,
        )

        TicketLoadingItem(
            visible = state.isLoadingAcceptSharedTicket,
            message = "Processing acceptance of ticket",
            backgroundColor = if (isDarkMode) swatch16 else swatch5,
        )

        TicketErrorItem(
            visible = state.showAcceptSharedTicketRetryDialog,
            title = "Accept Ticket",
            message = stringResource(id = R.string.ticket_error_item_basic_message),
            backgroundColor = if (isDarkMode) swatch16 else swatch5,
            textColor = if (isDarkMode) swatch17 else swatch12,
            onRetryClick = state.onAcceptSharedTicketRetryClick,
            onDismissClick = state.onAcceptSharedTicketDismissClick,
        )
    }
}
