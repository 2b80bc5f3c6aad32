/*
 * Shows a seat's price category and, only when the seat has a price type, the price type below it,
 * as bold 12sp left-aligned lines in a full-width column.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.models.ui.UserTickets

@Composable
fun PriceCategoryAndTypeInfoItem(seatDetails: UserTickets.SeatDetails) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The category line is always drawn and may wrap to two lines, with overflow left visible
        // rather than cut off with an ellipsis.
        Text(
            text = seatDetails.displayPriceCategoryName,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            maxLines = 2
        )
        // When priceTypeName is null this block is skipped, so the column then holds the category
        // line alone.
        seatDetails.priceTypeName?.let {
            Text(
                text = it,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Visible,
                maxLines = 2,
            )
        }
    }
}
