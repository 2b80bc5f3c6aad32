/*
 * Draws one ticket as a white outlined card built from its seat data: an optional gate and
 * location section, then door, section and row, then price category, then either an alert message
 * or the action buttons. The seats are read once and passed down to each section composable. If
 * the ticket has no seats, nothing is drawn. The reversed, third-party and sold flags are checked
 * in that order, and any of them replaces the buttons with the alert message alone.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.compose.SpacedDottedDivider
import ralbenor.com.au.ralbenor.models.ui.UserTickets.TicketDetails

@Composable
fun TicketsDetailItem(
    ticketDetail: TicketDetails,
    showAddToWallet: Boolean,
    onAlertPrimaryAction: () -> Unit = {},
    onAlertSecondaryAction: () -> Unit = {},
    onAddToWalletClicked: (TicketDetails) -> Unit,
    onManageTicketClicked: (TicketDetails) -> Unit
) {
    // Returning early here leaves the composable empty, so no card appears at all when seats is
    // null.
    val seats = ticketDetail.seats ?: return

    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, swatch8)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            /*
            Section 1: Gate information
             */
            val gate = seats.gate?.replace("gate", "", ignoreCase = true)?.trim()
            val location = seats.locationComment?.trim()
            // Both values are checked after the word "gate" is stripped and the text is trimmed.
            // For example, a gate of "Gate 5" becomes "5" and is shown. A gate of "GATE" becomes
            // blank and is shown only if the location is not blank.
            if (!gate.isNullOrBlank() || !location.isNullOrBlank()) {
                GateAndLocationInfoItem(gate, location)
                SpacedDottedDivider()
            }

            /*
            Section 2: Door, row and section information
             */
            DoorSectionRowInfoView(seats)
            SpacedDottedDivider()

            /*
            Section 3: Price category
            */
            PriceCategoryAndTypeInfoItem(seats)
            SpacedDottedDivider()

            // The message is worked out once and shared by every branch below.
            val message = alertDisplayMessage(ticketDetail)

            /*
            Section 4: Buttons
            */
            if (ticketDetail.isReversed) {
                // The reversed flag is tested first, so it wins over the third-party and sold
                // flags when more than one is set.
                TicketAlertMessageItem(message)
            } else if (ticketDetail.shouldShowThirdPartyMessage) {
                TicketAlertMessageItem(message)
            } else if (ticketDetail.isTicketSold) {
                TicketAlertMessageItem(message)
            } else {
                // The buttons are reached only when none of the three flags above is set.
                TicketButtonsItem(ticketDetail, showAddToWallet, onAddToWalletClicked, onManageTicketClicked)

                // A message of 10 characters or fewer is hidden here, so only the buttons show.
                if (message.length > 10) {
                    SpacedDottedDivider()
                    // This is the only alert call that passes the primary and secondary action
                    // callbacks.
                    TicketAlertMessageItem(message, onAlertPrimaryAction, onAlertSecondaryAction)
                }
            }
        }
    }
}
