/*
 * Draws a tappable header row for an event: a round thumbnail, then title, date and description
 * stacked in a column that takes the leftover width, then a small round badge with an up or down
 * arrow. The composable holds no expanded state of its own. It reads expanded and isHighlighted
 * from the caller and reports taps through onExpandClick, so the parent must change its state and
 * recompose before the arrow flips. The title may wrap to two lines, while the date and
 * description are kept to one line each.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.highlightColor
import ralbenor.com.au.ralbenor.compose.neutralColor
import ralbenor.com.au.ralbenor.compose.placeholderColor

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ShowDetailsItem(
    thumbnailUrl: String,
    title: String,
    description: String,
    date: String,
    expanded: Boolean,
    onExpandClick: () -> Unit,
    isHighlighted: Boolean
) {
    // The interaction source is remembered so it survives recomposition; it is passed with
    // indication = null, so a tap on the row shows no ripple or pressed effect.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole row is the tap target, and clickable comes before padding, so the 16dp side
    // padding also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onExpandClick
            )
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Glide loads thumbnailUrl into an 80dp image clipped to a circle; background comes after
        // clip, so placeholderColor fills that circle wherever no image is drawn.
        GlideImage(
            model = thumbnailUrl,
            contentDescription = "Event Image",
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(placeholderColor)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // With weight 1f the text column gets the width left over after the 80dp image, the 16dp
        // and 8dp spacers, the 16dp badge and 16dp of padding on each side.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                overflow = TextOverflow.Visible,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = date,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = fontFamily,
                overflow = TextOverflow.Visible,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = description,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                overflow = TextOverflow.Visible,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The badge is a fixed 16dp circle, filled with highlightColor when isHighlighted is true
        // and with neutralColor otherwise; it stays at the top of the row because the row aligns
        // its children to the top.
        Column(
            modifier = Modifier
                .size(16.dp)
                .background(if (isHighlighted) highlightColor else neutralColor, CircleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The arrow points up when expanded is true and down when it is false, drawn white at
            // the badge's full 16dp.
            Icon(
                imageVector = if (expanded) Icons.Filled.KeyboardArrowUp
                else Icons.Filled.KeyboardArrowDown,
                contentDescription = "Expand",
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
        }
    }
}
