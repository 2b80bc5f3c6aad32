/*
 * Drives the refund flow as stacked overlays in one full-screen Box, all read from
 * TicketRefundUIState: a check of the entitlement pass with its retry item, the refund
 * confirmation, then the refund request's own loading and retry items. The confirmation appears
 * once entitlementPassValidityResponse is non-null and stays up during the refund, blurred, with
 * the refund loading or error item drawn over it because later Box children sit above earlier
 * ones. Its text depends on what the check returned.
 */
package ralbenor.com.au.ralbenor.ui.tickets.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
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
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketErrorItem
import ralbenor.com.au.ralbenor.ui.tickets.item.TicketLoadingItem
import ralbenor.com.au.ralbenor.ui.tickets.state.TicketRefundUIState

@Composable
fun TicketRefundScreen(
    state: TicketRefundUIState,
    isDarkMode: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        TicketLoadingItem(
            visible = state.isLoadingEntitlementPassValidity,
            message = "Validating ticket for return.",
            backgroundColor = if (isDarkMode) swatch16 else swatch5,
        )

        // Retry here goes to onRetryClickEntitlementPassValidity, not to the refund handler used
        // by the later error item.
        TicketErrorItem(
            visible = state.isErrorEntitlementPassValidity,
            title = stringResource(R.string.ticket_refund_confirm_title),
            message = stringResource(R.string.ticket_refund_error_message),
            backgroundColor = if (isDarkMode) swatch16 else swatch5,
            textColor = if (isDarkMode) swatch17 else swatch12,
            onRetryClick = state.onRetryClickEntitlementPassValidity,
            onDismissClick = state.onDismissClickEntitlementPassValidity,
        )

        // Picks the confirm text from the check result: hasUsedEntitlementPassword true and
        // isEntitlementPasswordValid true gives the success string filled with entitlementPassword
        // and formattedAmount; true and false gives the resend-failed variant with the same two
        // values; false or a null response gives the plain message with formattedAmount only.
        val confirmTitle = when {
            // Comparing with true also proves the response non-null, which lets the branch below
            // read its fields without a safe call.
            state.entitlementPassValidityResponse?.hasUsedEntitlementPassword == true -> {
                if (state.entitlementPassValidityResponse.isEntitlementPasswordValid) {
                    stringResource(
                        id = R.string.ticket_refund_confirm_message_success,
                        state.entitlementPassValidityResponse.entitlementPassword,
                        state.formattedAmount,
                    )
                } else {
                    stringResource(
                        id = R.string.ticket_refund_confirm_message_success_resend_failed,
                        state.entitlementPassValidityResponse.entitlementPassword,
                        state.formattedAmount,
                    )
                }
            }
            else -> stringResource(R.string.ticket_refund_confirm_message, state.formattedAmount)
        }

        // Shown as long as a check result exists, so it stays in place under the refund loading
        // and error items instead of closing when the refund starts.
        TicketConfirmDialog(
            visible = state.entitlementPassValidityResponse != null,
            title = stringResource(R.string.ticket_refund_confirm_title),
            // Blur the dialog while the refund is processing or has failed
            modifier = Modifier.then(
                if (state.isLoadingTicketRefund || state.isErrorTicketRefund) {
                    Modifier.blur(10.dp)
                } else {
                    // A plain Modifier adds nothing, so then() leaves the chain unchanged when no
                    // blur is needed.
                    Modifier
                }
            ),
            iconRes = R.drawable.vector_ticket_refund,
            annotatedMessage = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                    append(stringResource(R.string.ticket_refund_products_confirm))
                }

                // Blank line between the fixed products paragraph and the chosen confirm text.
                append("\n\n")

                append(confirmTitle)
            },
            buttonColor = if (isDarkMode) swatch17 else swatch12,
            primaryButtonText = stringResource(R.string.ticket_refund_confirm_ticket_refund),
            secondaryButtonText = stringResource(R.string.ticket_refund_confirm_keep_ticket),
            onContinueClick = state.onRefundClick,
            onCancelClick = state.onKeepClick,
        )

        TicketLoadingItem(
            visible = state.isLoadingTicketRefund,
            message = "Processing your return request.",
            backgroundColor = if (isDarkMode) swatch16 else swatch5,
        )

        // Retry reuses onRefundClick, the same handler as the dialog's refund button, so a retry
        // repeats the refund request.
        TicketErrorItem(
            visible = state.isErrorTicketRefund,
            title = stringResource(R.string.ticket_refund_confirm_title),
            message = stringResource(R.string.ticket_refund_error_message),
            backgroundColor = if (isDarkMode) swatch16 else swatch5,
            textColor = if (isDarkMode) swatch17 else swatch12,
            onRetryClick = state.onRefundClick,
            onDismissClick = state.onDismissClickTicketRefund,
        )
    }
}
