/*
 * Composes an in-venue ticket breakdown: InVenueTicketBreakDownItem lays out a header, the seat
 * location, a price line per seat and the total, using PriceRow and TicketInfoItem for the
 * repeated rows. The two LazyListScope extensions instead add whole entries to a lazy list: a
 * blank entry of fixed height and a cost-to-upgrade block that hands link clicks back to the
 * caller. Every value arrives as a preformatted string and is shown as given, with no arithmetic
 * done here.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.swatch11
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.HtmlText

/**
 * Reads title, ticketType, seatList and total from the data. seatList must not be empty, because
 * first() throws NoSuchElementException on an empty list. Only the first seat's section and row
 * are shown, whatever the other seats hold.
 */
@Composable
fun InVenueTicketBreakDownItem(ticketBreakDownData: InVenueTicketBreakDownData) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = ticketBreakDownData.title,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = swatch11
            ) {
                Text(
                    text = ticketBreakDownData.ticketType,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        DottedDivider()
        Spacer(modifier = Modifier.height(16.dp))
        // Seat labels are joined in list order, so seats "12" and "13" give "12 / 13", and a
        // single seat shows only its own label.
        val seats = ticketBreakDownData.seatList.map { it.seat }.joinToString(" / ")

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TicketInfoItem("SECTION", ticketBreakDownData.seatList.first().section)
            TicketInfoItem("ROW", ticketBreakDownData.seatList.first().row, horizontalAlignment = Alignment.CenterHorizontally)
            // Start, centre and end alignment line the three columns up with the left edge, middle
            // and right edge of the SpaceBetween row.
            TicketInfoItem("SEATS", seats, horizontalAlignment = Alignment.End)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(modifier = Modifier.height(8.dp))
        DottedDivider()
        Spacer(modifier = Modifier.height(16.dp))
        // Draws one price row per seat, each followed by 8dp, so three seats give three rows. The
        // total below is not summed from these prices but taken as given from
        // ticketBreakDownData.total.
        ticketBreakDownData.seatList.forEach {
            PriceRow(it.priceCategory, it.price)
            Spacer(modifier = Modifier.height(8.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "Total",
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = ticketBreakDownData.total,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * weight(1f) gives the label all the width the price leaves free, so a long label wraps while the
 * price keeps its natural width. Top alignment keeps the price level with the label's first line,
 * and the 16dp end padding keeps the two texts apart.
 */
@Composable
fun PriceRow(label: String, price: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            color = Color(0xFF1C1C1E),
            fontSize = 12.sp,
        )
        Text(
            text = price,
            color = Color(0xFF1C1C1E),
            fontSize = 12.sp,
        )
    }
}

/**
 * Stacks a small gray caption over its value. horizontalAlignment aligns both texts inside the
 * column and defaults to Start.
 */
@Composable
private fun TicketInfoItem(label: String, value: String, horizontalAlignment: Alignment.Horizontal = Alignment.Start) {
    Column(
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 4.dp),
            color = Color.Gray,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
        )
        Text(
            text = value,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Adds one empty entry, 128dp high, to the list, so it takes up space without showing any content.
 */
fun LazyListScope.addPlaceholderItem() {
    item {
        Box(modifier = Modifier
            .height(128.dp)
        )
    }
}

/**
 * Adds a single list entry holding the upgrade cost row, a centred note, the HTML sign-up text
 * from a string resource and a 64dp gap at the bottom. costToUpgrade is displayed exactly as
 * passed in.
 */
fun LazyListScope.inVenueTicketCostToUpgradeItem(costToUpgrade: String, onClickLink: (String) -> Unit) {
    item {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "Cost to upgrade",
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )

            Text(
                text = costToUpgrade,
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "No extra fees",
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Each link key that HtmlText reports is passed to onClickLink unchanged.
        HtmlText(
            html = stringResource(id = R.string.sign_up_bottom_text),
            onLinkClick = { key -> onClickLink(key) },
            modifier = Modifier.fillMaxWidth(),
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 14.sp
        )

        Spacer(modifier = Modifier.height(64.dp))
    }
}
