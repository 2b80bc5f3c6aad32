/*
 * Draws one full-width labelled row: a bold title, a right-aligned value and a trailing arrow
 * icon. Tapping the row calls onClick. When enabled is false, the value and arrow fade to 40%
 * opacity and taps are swallowed without calling onClick. The title keeps full colour.
 */
package ralbenor.com.au.ralbenor.ui.shows.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily

@Composable
fun ShowVenueDateRowItem(
    title : String,
    value : String,
    onClick : () -> Unit,
    modifier : Modifier = Modifier,
    enabled : Boolean = true
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Example: enabled = false gives 0.4f. That value is used as the value text's colour alpha and
    // as the icon's alpha; the title ignores it.
    val alpha = if (enabled) 1.0f else 0.4f

    // The caller's modifier is applied first, and padding follows clickable, so the 16dp above and
    // below counts as part of the tap area. With no ripple, the faded alpha is the only visual
    // sign of a disabled row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) { if (enabled) onClick() }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Icon has no weight, so it is measured first. The title and value then split the
        // remaining width 3:7.
        Text(
            text = title,
            modifier = Modifier.weight(0.3f),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )

        Text(
            text = value,
            modifier = Modifier
                .weight(0.7f)
                .padding(end = 8.dp),
            color = Color.Black.copy(alpha = alpha),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            textAlign = TextAlign.End
        )

        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = "Select $title navigation icon",
            modifier = Modifier.alpha(alpha)
        )
    }
}
