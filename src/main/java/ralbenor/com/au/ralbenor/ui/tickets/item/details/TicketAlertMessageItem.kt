/*
 * Builds and shows the alert text for one ticket. alertDisplayMessage picks paragraphs from the
 * ticket's flags in a fixed priority. It wraps certain phrases in tagged annotation ranges, then
 * trims the trailing separator. TicketAlertMessageItem renders the resulting AnnotatedString and
 * turns taps inside those tagged ranges into the matching callbacks. The tag strings
 * "DELIVERY_STATUS" and "DELIVERY_ON_RALBENOR_SITE" must match exactly between builder and click
 * handler, or taps on those phrases do nothing.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.compose.swatch13
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.models.ui.TicketShareDisplayStatus
import ralbenor.com.au.ralbenor.models.ui.getDisplayStatus
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Lays out the message beside a small circular arrow icon; both callbacks default to doing
 * nothing, so tapped phrases are inert unless the caller passes handlers.
 */
@Composable
fun TicketAlertMessageItem(
    displayMessage: AnnotatedString,
    onDeliveryStatusClicked: () -> Unit = {},
    onSiteClicked: () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ClickableText(
            text = displayMessage,
            modifier = Modifier.weight(1f),
            style = LocalTextStyle.current.copy(
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily
            ),
            onClick = { offset ->
                displayMessage.getStringAnnotations(
                    tag = "DELIVERY_STATUS",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    onDeliveryStatusClicked()
                }
                displayMessage.getStringAnnotations(
                    tag = "DELIVERY_ON_RALBENOR_SITE",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    onSiteClicked()
                }
            }
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .size(24.dp)
                .background(swatch13, CircleShape)
                .clickable {},
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = "Expand",
                modifier = Modifier.size(16.dp),
                tint = Color.Black
            )
        }
    }
}

/**
 * Composable only because stringResource needs composition. The outer branches are exclusive and
 * checked in order (returned, third-party notice, sold, then the general case), so a returned
 * ticket shows only the return text even if other flags are set; the general case can stack
 * several paragraphs.
 */
@Composable
fun alertDisplayMessage(ticketDetail: UserTickets.TicketDetails): AnnotatedString {
    val alertMessage = buildAnnotatedString {
        if (ticketDetail.isReversed) {
            append("This ticket has been returned. It is no longer a valid ticket for this event.")
            append("\n\n")
            append(
                "Returned on ${ticketDetail.displayReturnDate}."
            )
        } else if (ticketDetail.shouldShowThirdPartyMessage) {
            append("Your tickets will be available at least 48 hours prior to the event.")
        } else if (ticketDetail.isTicketSold) {
            append(stringResource(R.string.ticket_item_alert_third_party))
            append("\n\n")
        } else {
            // Each paragraph in the general case ends with "\n\n" as a separator, which the trim
            // at the end relies on.
            if (ticketDetail.isMarketplaceOrder) {
                append(stringResource(R.string.ticket_item_alert_marketplace))
                append("\n\n")
            }
            // A null ticketGroupId means the tickets are not issued yet; this note wins over the
            // restricted and suppressed notes, and the same null disables the manage button in
            // TicketButtonsItem.
            if (ticketDetail.ticketGroupId == null) {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("Your purchase has been successful, ")
                }
                append("but your tickets are not ready yet. Please check back soon.")
                append("\n\n")
            } else if (ticketDetail.isTicketRestricted) {
                append("The delivery method chosen for this ticket can only be accessed via the ")
                // The annotation covers exactly the text appended between this push and the
                // matching pop, so only the styled phrase is tappable; leaving out pop would
                // extend the range over everything appended after it.
                pushStringAnnotation(
                    tag = "DELIVERY_ON_RALBENOR_SITE",
                    annotation = "https://your_link_here.com"
                )
                withStyle(
                    style = SpanStyle(
                        color = swatch4,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("Example Website")
                }
                pop()
                append("\n\n")
            } else if (ticketDetail.isTicketSuppressed) {
                append("The promoter has requested that ticket delivery be held back until closer to the day of the event. ")
                pushStringAnnotation(
                    tag = "DELIVERY_STATUS",
                    annotation = "https://your_link_here.com"
                )
                withStyle(
                    style = SpanStyle(
                        color = swatch4,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("View delivery status.")
                }
                pop()
                append("\n\n")
            }
            // Share status is appended after any delivery note, not instead of it; statuses other
            // than these three add nothing, and missing names or recipient fall back to "-".
            when (ticketDetail.getDisplayStatus()) {
                TicketShareDisplayStatus.TICKET_SHARE_OWNER_REQUESTED -> {
                    append("Ticket shared with ")
                    append(ticketDetail.ticketShareStatus?.customer?.to ?: "-")
                    append("\n")
                    append("Recipient has not yet accepted the ticket")
                    append("\n\n")
                }

                TicketShareDisplayStatus.TICKET_SHARE_OWNER_ACCEPTED -> {
                    append("This ticket has been accepted by")
                    append("\n")
                    append(ticketDetail.ticketShareStatus?.customer?.firstName ?: "-")
                    append(" ")
                    append(ticketDetail.ticketShareStatus?.customer?.lastName ?: "-")
                    append("\n\n")
                }

                TicketShareDisplayStatus.TICKET_SHARE_HOLDER_ACCEPTED -> {
                    append("This ticket was shared with you by")
                    append("\n")
                    append(ticketDetail.customer?.firstName ?: "-")
                    append(" ")
                    append(ticketDetail.customer?.lastName ?: "-")
                    append("\n\n")
                }

                else -> {
                    //Do Nothing
                }
            }
            // Appended only when seat data exists, and with no trailing separator, so a message
            // ending here is returned untrimmed.
            ticketDetail.seats?.let {
                if (it.isObstructed) {
                    append("This seat has a Restricted View")
                }
            }
        }

    }
    // Removes the separator left by the last paragraph: a message of length 40 ending in "\n\n"
    // becomes subSequence(0, 38), keeping styles and annotations inside that range. If no
    // condition matched, the text is empty, endsWith is false and the empty string is returned as
    // is.
    return if (alertMessage.text.endsWith("\n\n")) {
        alertMessage.subSequence(0, alertMessage.length - 2)
    } else {
        alertMessage
    }
}
