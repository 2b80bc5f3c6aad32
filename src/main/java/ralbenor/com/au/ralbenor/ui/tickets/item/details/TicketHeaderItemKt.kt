/*
 * Renders a full-width header band for an ordered ticket, showing the purchase date and the order
 * number in two equal columns split by a thin vertical rule. The band's background is swatch16
 * when highlighted is true and swatch5 otherwise. Both values are read from the first element of
 * userOrderedTicket.tickets.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch16
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.util.DateTimeUtils

/**
 * Calls first() on tickets twice, so tickets must hold at least one element. An empty list makes
 * first() throw NoSuchElementException while this composes.
 */
@Composable
fun TicketHeaderItem(userOrderedTicket: UserOrderedTicket, highlighted: Boolean) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.background(if (highlighted) swatch16 else swatch5),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Both columns use weight 0.5f, so they split equally whatever width the row has left
		// after the fixed 1.dp rule.
		Column(
			modifier = Modifier
				.weight(0.5f)
				.padding(13.dp)
		) {
			// The labels use half-transparent white, and the values below them use opaque white.
			// This lets each value stand out from its caption on either background swatch.
			Text(
				text = stringResource(id = R.string.purchased_on),
				modifier = Modifier.fillMaxWidth(),
				color = Color.White.copy(alpha = 0.5f),
				fontSize = 12.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = fontFamily,
				textAlign = TextAlign.Center
			)
			// The purchase date comes from the first ticket's orderDateTime, passed through
			// DateTimeUtils.formatGmtDateString.
			Text(
				text = DateTimeUtils.formatGmtDateString(userOrderedTicket.tickets.first().orderDateTime),
				modifier = Modifier.fillMaxWidth(),
				color = Color.White,
				fontSize = 12.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = fontFamily,
				textAlign = TextAlign.Center
			)
		}
		// A vertical divider 1.dp wide and 30.dp tall. The row's CenterVertically alignment
		// centres it against the taller text columns.
		Spacer(
			modifier = Modifier
				.width(1.dp)
				.height(30.dp)
				.background(Color.White.copy(alpha = 0.5f))
		)

		Column(
			modifier = Modifier
				.weight(0.5f)
				.padding(13.dp)
		) {
			Text(
				text = stringResource(id = R.string.order_no),
				modifier = Modifier.fillMaxWidth(),
				color = Color.White.copy(alpha = 0.5f),
				fontSize = 12.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = fontFamily,
				textAlign = TextAlign.Center
			)
			// Shows "-" when the first ticket's orderId is null.
			Text(
				text = userOrderedTicket.tickets.first().orderId ?: "-",
				modifier = Modifier.fillMaxWidth(),
				color = Color.White,
				fontSize = 12.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = fontFamily,
				textAlign = TextAlign.Center
			)
		}
	}
}
