/*
 * Shows the two overlays of the ticket exchange flow in a full-screen Box: a confirmation dialog
 * before the exchange and a success panel afterwards. The dialog's visibility and cancel action
 * come from TicketExchangeUIState, but continue is the caller's callback, so starting the exchange
 * happens outside this screen. The success panel is composed only while showSuccessExchange is
 * true and, coming later in the Box, sits above the dialog.
 */
package ralbenor.com.au.ralbenor.ui.tickets.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch16
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.ui.tickets.dialog.TicketConfirmDialog
import ralbenor.com.au.ralbenor.ui.tickets.item.exchange.SuccessExchangeItem
import ralbenor.com.au.ralbenor.ui.tickets.state.TicketExchangeUIState

@Composable
fun TicketExchangeScreen(
    state: TicketExchangeUIState,
    isDarkMode: Boolean,
    onTicketExchangeContinueClick: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        TicketConfirmDialog(
            visible = state.showTicketExchangeConfirmation,
            title = stringResource(id = R.string.ticket_exchange_confirm_title),
            modifier = Modifier,
            iconRes = R.drawable.vector_exchange_majesco,
            annotatedMessage = buildAnnotatedString {
                // Only "final." is wrapped in an explicit Normal-weight span; the rest of the
                // sentence takes whatever style the dialog gives the message.
                append("Please note that you may only exchange your order for another date or time once. All exchanges are ")

                withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                    append("final.")
                }
            },
            buttonColor = if (isDarkMode) swatch17 else swatch12,
            onContinueClick = onTicketExchangeContinueClick,
            onCancelClick = state.onDismissExchangeConfirmationClick,
        )

        // Gating here rather than through a visibility parameter removes the panel from
        // composition entirely when false, which is why the item below always gets isVisible =
        // true.
        if (state.showSuccessExchange) {
            // Fills the whole screen with white, hiding whatever lies beneath, and centres the
            // item inside 24 dp of padding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.White),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier.padding(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    SuccessExchangeItem(
                        isVisible = true,
                        color = if (isDarkMode) swatch16 else swatch5,
                        onViewNewTicketsClick = state.onViewTicketsClick,
                    )
                }
            }
        }
    }
}
