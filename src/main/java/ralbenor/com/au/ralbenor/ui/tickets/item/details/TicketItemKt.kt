/*
 * Builds the white rounded card for one ordered-ticket group. From top to bottom it holds the
 * header band, the show details, the ticket section and an optional cancellation notice. The card
 * keeps no state of its own. Expansion is read from userOrderedTicket.expandTicketsSection, and
 * every click callback is passed down to the child composables that raise it. highlighted is
 * passed to both the header and the show details, so they change together.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.ui.tickets.item.EventCancelledItem

/**
 * onDeliveryStatusClicked and onOrderHistoryClicked default to the no-op functions at the end of
 * this file. The other callbacks must be supplied.
 */
@Composable
fun TicketItem(
	userOrderedTicket: UserOrderedTicket,
	showActions: Boolean,
	highlighted : Boolean,
	onExpandClick: () -> Unit,
	onDeliveryStatusClicked: () -> Unit = ::defaultExpandClick,
	onOrderHistoryClicked: () -> Unit = ::defaultAddToWalletClick,
	onAddToWalletClicked: (UserTickets.TicketDetails) -> Unit,
	onManageTicketClicked: (UserTickets.TicketDetails) -> Unit
) {
	Card(
		modifier = Modifier.fillMaxWidth(),
		shape = RoundedCornerShape(10.dp),
		colors = CardDefaults.cardColors(
			containerColor = Color.White, // Set the card background color here
		),
		elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
	) {
		// The Column centres its children horizontally. Its white background matches the card
		// container colour.
		Column(
			horizontalAlignment = Alignment.CenterHorizontally,
			modifier = Modifier.background(Color.White)
		) {
			TicketHeaderItem(userOrderedTicket,highlighted)
			Spacer(modifier = Modifier.height(24.dp))
			// The show details are skipped entirely when tickets is null or empty, or when the
			// first ticket has no product. expanded is true only when expandTicketsSection is
			// exactly true, so a null value counts as collapsed.
			userOrderedTicket.tickets?.firstOrNull()?.product?.let { product ->
				ShowDetailsItem(
					thumbnailUrl = product.displayImageUrl,
					title = product.title ?: "-",
					description = product.venueDescription,
					date = product.displayDate,
					expanded = userOrderedTicket.expandTicketsSection == true,
					isHighlighted = highlighted,
					onExpandClick = onExpandClick)
			}
			Spacer(modifier = Modifier.height(24.dp))
			ExpandedTicketContent(
				userOrderedTicket = userOrderedTicket,
				showActions = showActions,
				onDeliveryStatusClicked = onDeliveryStatusClicked,
				onOrderHistoryClicked = onOrderHistoryClicked,
				onAddToWalletClicked = onAddToWalletClicked,
				onManageTicketClicked = onManageTicketClicked
			)
			// line divider
			val soldTicket = userOrderedTicket.tickets?.any {it.isTicketSold} ?: false
			// soldTicket is false when tickets is null or when no ticket is sold. If any ticket is
			// sold, the notice is never shown, whatever the cancellation flags say.
			if(!soldTicket){
				// The notice shows only when isSectionHasCancelledTicket is set and
				// isAllSectionReversed is not.
				if((userOrderedTicket.isSectionHasCancelledTicket && !userOrderedTicket.isAllSectionReversed)){
					// Example: with no sold tickets, isSectionHasCancelledTicket true and
					// isAllSectionReversed false, the divider, notice and spacer appear. If
					// isAllSectionReversed becomes true, all three are hidden.
					DottedDivider(
						modifier = Modifier.padding(horizontal = 16.dp),
						color = swatch8,
						thickness = 2.dp,
						dotSize = 8f
					)
					EventCancelledItem()
					Spacer(modifier = Modifier.height(8.dp))
				}
			}
		}
	}
}

/**
 * Both functions return Unit and do nothing. They only serve as the default values for the two
 * optional callbacks.
 */
private fun defaultExpandClick() = Unit
private fun defaultAddToWalletClick() = Unit
