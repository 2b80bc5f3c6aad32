/*
 * Renders a purchase total with a collapsible list of fees beneath it. The caller owns the
 * expanded state. Tapping the "Includes fees" row only reports the opposite of the current
 * isExpanded through onClickExpandPriceDetails, so the fee rows appear or hide only once the
 * caller passes the new value back in and the view recomposes. Layout runs top to bottom: the
 * total row, the toggle row, a dotted divider, then the fee rows when expanded.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch3
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.compose.DottedDivider

// Each fee is a (label, amount) pair.
@Composable
fun TotalBreakDownView(
    modifier: Modifier,
    total: String,
    fees: List<Pair<String, String>>,
    isExpanded: Boolean,
    onClickExpandPriceDetails: (Boolean) -> Unit
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Total",
                color = Color.Black,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp
            )
            // The weighted spacer and the full-width, end-aligned text together push the amount to
            // the right edge. Unweighted children are measured first, so the amount text claims
            // the remaining width and the spacer gets whatever is left.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = total,
                color = Color.Black,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                textAlign = TextAlign.End
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // wrapContentWidth keeps the tap target to the label and icon rather than the whole row.
        // The remembered interaction source with a null indication means a tap shows no ripple.
        // The lambda sends !isExpanded, so false becomes true and a tap always requests the
        // opposite state.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClickExpandPriceDetails(!isExpanded) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Includes fees",
                color = Color.Black,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.width(12.dp))
            // A 13dp circle filled with swatch3 backs the 11dp arrow, leaving a 1dp ring on each
            // side. Passing Color.Unspecified as the tint draws the vector's own colors instead of
            // recoloring it.
            Column(
                modifier = Modifier
                    .size(13.dp)
                    .background(swatch3, CircleShape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The arrow points up when expanded and down when collapsed, which hints at what
                // the next tap will do.
                Icon(
                    imageVector = if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = "Expand",
                    modifier = Modifier.size(11.dp),
                    tint = Color.Unspecified
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        DottedDivider(
            color = swatch8,
            thickness = 2.dp,
            dotSize = 8f
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Fee rows render only while expanded. An empty fees list leaves just the divider and
        // spacer above it, and rows appear in list order with no sorting or deduplication.
        if (isExpanded) {
            fees.forEach { fee ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = fee.first,
                        color = Color.Black,
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Amounts reuse the spacer and end alignment of the total row, so they line up
                    // in one right-hand column. They use 16sp against the label's 14sp.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = fee.second,
                        color = Color.Black,
                        fontFamily = fontFamily,
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}
