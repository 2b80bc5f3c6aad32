/*
 * Renders a full-width, tappable row for accessible seating. The row holds a tinted ticket image,
 * a description string and a trailing arrow, and a tap anywhere on it calls onClick. No ripple or
 * other press indication is drawn. The caller's modifier is applied first, so its size or padding
 * constraints come before the row's own click handling and vertical padding.
 */
package ralbenor.com.au.ralbenor.ui.shows.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch4

@Composable
fun AccessibleSeatingRowItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // remember keeps one interaction source across recompositions; clickable needs one passed in
    // explicitly here because indication is set to null.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // clickable comes before padding in the chain, so the 8dp vertical padding is part of the
    // touch target; swapping them would shrink the tappable area to the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                onClick()
            }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The ticket_gift drawable is tinted with R.color.text, so its own colours are replaced by
        // that resource colour.
        Image(
            painter = painterResource(id = R.drawable.ticket_gift),
            contentDescription = "Accessibility seating image",
            modifier = Modifier
                .size(24.dp),
            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.text))
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text all leftover width, which keeps the arrow pinned to the end
        // edge and makes long descriptions wrap instead of pushing the arrow off-screen.
        Text(
            text = stringResource(id = R.string.show_accessible_seating_desc),
            fontFamily = fontFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            color = swatch4,
            modifier = Modifier.weight(1f)
        )
        // With no tint given, the arrow takes the ambient LocalContentColor, not swatch4 like the
        // text.
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = "Navigation icon to accessibility details screen"
        )
    }
}
