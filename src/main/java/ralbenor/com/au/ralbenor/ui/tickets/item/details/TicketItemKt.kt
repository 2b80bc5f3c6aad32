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
import ralbenor.com.au.ralbenor.compose.dottedDivider
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.ui.tickets.item.EventCancelledItem

/**
 * Card for one ticket group, showing the header, the product details, the expandable ticket
 * content and, in some cases, a cancelled-event notice. The wallet and manage callbacks receive
 * the whole group.
 */
@Composable
fun TicketItem(
	userOrderedTicket: UserOrderedTicket,
	expanded: Boolean,
	highlighted : Boolean,
	onExpandClick: () -> Unit,
	onDetailsClick: () -> Unit = ::defaultExpandClick,
	onAddToWalletClick: () -> Unit = ::defaultAddToWalletClick,
	onAddToWalletClicked: (UserOrderedTicket) -> Unit,
	onManageTicketClicked: (UserOrderedTicket) -> Unit
) {
	Card(
		modifier = Modifier.fillMaxWidth(),
		shape = RoundedCornerShape(10.dp),
		colors = CardDefaults.cardColors(
			containerColor = Color.White, // Set the card background color here
		),
		elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
	) {
		Column(
			horizontalAlignment = Alignment.CenterHorizontally,
			modifier = Modifier.background(Color.White)
		) {
			TicketHeaderItem(userOrderedTicket,highlighted)
			Spacer(modifier = Modifier.height(24.dp))
			// Product details come from the first ticket only. They are skipped when there is no
			// ticket or no product, but the spacers on either side still render.
			userOrderedTicket.tickets?.firstOrNull()?.product?.let { product ->
				ShowDetailsItem(
					imageUrl = product.displayImageUrl,
					title = product.title ?: "-",
					venue = product.venueDescription,
					startingDate = product.displayDate,
					isHighlighted = userOrderedTicket.expandTicketsSection == true,
					highlighted = highlighted,
					onExpandClick = onExpandClick)
			}
			Spacer(modifier = Modifier.height(24.dp))
			ExpandedTicketContent(
				ticket = userOrderedTicket,
				expanded = expanded,
				onDetailsClick = onDetailsClick,
				onAddToWalletClick = onAddToWalletClick,
				onAddToWalletClicked = onAddToWalletClicked,
				onManageTicketClicked = onManageTicketClicked
			)
			// line divider
			val soldTicket = userOrderedTicket.tickets?.any {it.isTicketSold} ?: false
			// Any sold ticket in the group hides the cancelled notice. A null ticket list counts
			// as none sold.
			if(!soldTicket){
				// The notice shows only when sectionHasCancelledTicket is set and
				// allSectionReversed is not.
				if((userOrderedTicket.sectionHasCancelledTicket && !userOrderedTicket.allSectionReversed)){
					dottedDivider(
						modifier = Modifier.padding(horizontal = 16.dp),
						color = swatch8,
						thickness = 2.dp,
						dashLength = 8f
					)
					EventCancelledItem()
					Spacer(modifier = Modifier.height(8.dp))
				}
			}
		}
	}
}

/**
 * No-op defaults let callers leave out the details and add-to-wallet handlers.
 */
private fun defaultExpandClick() = Unit
private fun defaultAddToWalletClick() = Unit
