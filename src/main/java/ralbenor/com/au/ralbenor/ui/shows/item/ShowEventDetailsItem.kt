/*
 * Shows a details heading, the event details and a call-to-action line in one clickable column,
 * then a divider. All three texts share a single click handler with no ripple. The spacers and
 * divider after the column are not inside it, so the caller's parent layout places them.
 */
package ralbenor.com.au.ralbenor.ui.shows.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.compose.swatch7
import ralbenor.com.au.ralbenor.util.toAnnotatedString

/**
 * @param details The details of the event to display
 * @param onClick The callback to invoke when the event details are clicked
 */
@Composable
fun ShowEventDetailsItem(details: String, onClick: () -> Unit) {
    // Create a MutableInteractionSource to handle interaction events
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable is on the whole Column, so a tap on the heading, the details or the
    // call-to-action line calls onClick once.
    Column(
        // Apply clickable modifier with the MutableInteractionSource and onClick
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = {
            onClick()
        })
    ) {
        // The heading comes from a string resource. It is bold, while the two texts below are
        // medium weight.
        Text(
            stringResource(R.string.details_label),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The details string goes through toAnnotatedString before it is shown. It is cut to three
        // lines with an ellipsis, so long details are never shown in full here.
        Text(
            toAnnotatedString(details),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The call-to-action text uses swatch4 to set it apart from the black text above it, with
        // the same three-line limit.
        Text(
            stringResource(R.string.details_cta),
            modifier = Modifier.fillMaxWidth(),
            color = swatch4,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
    // This spacer, the divider and the next spacer are emitted outside the Column. They are not
    // part of the tap area, and they follow whatever arrangement the parent uses, which gives 16dp
    // gaps around a 1dp divider in a vertical parent.
    Spacer(modifier = Modifier.height(16.dp))
    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = swatch7)
    Spacer(modifier = Modifier.height(16.dp))
}
