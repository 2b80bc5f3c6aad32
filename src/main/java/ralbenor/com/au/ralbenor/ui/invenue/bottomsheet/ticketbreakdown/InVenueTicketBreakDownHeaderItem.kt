/*
 * Draws the header row of a collapsible upgrade-ticket details section. The expanded state lives
 * with the caller: a tap anywhere on the row calls onExpandClicked, and the arrow points up or
 * down based on the isExpanded value passed back in.
 */
package ralbenor.com.au.ralbenor.ui.invenue.bottomsheet.ticketbreakdown

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width

import androidx.compose.material3.Icon
import androidx.compose.material3.Text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ralbenor.com.au.ralbenor.compose.swatch3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Holds no state of its own, so the caller must flip isExpanded inside onExpandClicked, or the
 * arrow never changes.
 */
@Composable
fun InVenueTicketBreakDownHeaderItem(
    isExpanded: Boolean,
    onExpandClicked: () -> Unit,
) {
    // The click handler sits on the whole row, not just the icon; the remembered interaction
    // source survives recomposition, and the null indication shows no ripple on tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                onExpandClicked()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all width left after the spacer and icon, so long text wraps
        // instead of pushing the icon off the row.
        Text(
            text = "Upgrade ticket details",
            modifier = Modifier.weight(1f),
            color = swatch3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A fixed 20 dp box keeps the icon centred and the row height steady whichever arrow
        // shows.
        Column(
            modifier = Modifier.size(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Up arrow when expanded, down when collapsed; the fourth positional argument is the
            // Material3 tint.
            Icon(
                imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = "Expand ticket upgrade details",
                modifier = Modifier.size(20.dp),
                swatch3,
            )
        }
    }
}
