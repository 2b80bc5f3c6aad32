/*
 * Lays out a full-width header with 16dp side padding. The top row holds a bold 20sp line with a
 * close icon button at its end. Below it comes a 14sp line, then fixed gaps of 8dp and 24dp. The
 * composable keeps no state: it shows the two strings it is given and hands the button tap to
 * onCloseClick.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily

/**
 * Greeting at the top of the in-venue details: the greeting line ("Hi Name!") over the welcome
 * text, with a close button that leaves the offer through onCloseClick.
 */
@Composable
fun InVenueGreetingHeaderItem(
    showGreeting: String,
    greetingName: String,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this text all the row width the close button leaves. A long
            // greeting therefore wraps onto more lines rather than pushing the button out of the
            // row.
            Text(
                text = showGreeting,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
            // The button holds no state of its own; each tap just calls onCloseClick.
            IconButton(onClick = onCloseClick) {
                // The icon is drawn at 24dp inside the button's touch area and tinted black to
                // match the text.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close",
                    modifier = Modifier.size(24.dp),
                    tint = Color.Black
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = greetingName,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        )
        // This trailing 24dp gap is part of the header, so whatever is placed below starts with
        // that space already applied.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
