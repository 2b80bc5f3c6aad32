/*
 * Renders one news entry as a tappable block. The block holds a bold heading from a string
 * resource, the HTML details text, and two lines of the same sample resource text. After the block
 * come a gap, a thin divider and another gap. Tapping anywhere in the block calls onClick, with no
 * ripple.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.compose.swatch7
import ralbenor.com.au.ralbenor.util.toAnnotatedHtml

@Composable
fun ShowNewsItem(
    details : String,
    onClick : () -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition. It is only
    // handed to clickable and is never observed here.
    val interactionSource = remember { MutableInteractionSource() }

    // indication = null turns off the press ripple. Only this Column is clickable. The spacers and
    // divider below sit outside it, so the calling layout places them and they do not respond to
    // taps.
    Column(modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) { onClick() }) {
        Text(
            text = stringResource(id = R.string.news),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )

        Spacer(modifier = Modifier.height(8.dp))

        // toAnnotatedHtml turns details into styled text. Anything past three lines is cut off
        // with an ellipsis.
        Text(
            text = details.toAnnotatedHtml(),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        Spacer(modifier = Modifier.height(8.dp))

        // This Text and the next one both show news_sample_text in swatch4, not anything taken
        // from details.
        Text(
            text = stringResource(id = R.string.news_sample_text),
            modifier = Modifier.fillMaxWidth(),
            color = swatch4,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.news_sample_text),
            modifier = Modifier.fillMaxWidth(),
            color = swatch4,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }

    // 16dp above and below the 1dp divider separate this entry from whatever the caller lays out
    // after it.
    Spacer(modifier = Modifier.height(16.dp))

    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = swatch7
    )

    Spacer(modifier = Modifier.height(16.dp))
}
