/*
 * Draws the add-to-wallet area of a ticket as one full-width box holding a loading item and an
 * error item, each driven by a flag from AddToWalletUIState.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketErrorItem
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketLoadingItem
import ralbenor.com.au.ralbenor.ui.tickets.state.AddToWalletUIState

@Composable
fun AddToWalletItem(state: AddToWalletUIState) {
    // Box layers its children, so if both flags are set the two items overlap at the top-start
    // corner instead of stacking.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        TicketLoadingItem(
            state.isWalletLoading
        )

        // The retry and dismiss callbacks come from the state unchanged, so the caller owns what
        // happens next.
        TicketErrorItem(
            state.isErrorGettingJWT,
            stringResource(R.string.oops_something_went_wrong),
            stringResource(R.string.cannot_add_to_your_digital_wallet),
            onRetryClick = state.onRetryClick,
            onDismissClick = state.onDismiss
        )
    }
}
