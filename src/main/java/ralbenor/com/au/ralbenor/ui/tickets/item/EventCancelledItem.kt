/*
 * Shows a fixed cancellation notice inside an outlined card with rounded 15dp corners. The card is
 * filled with swatch14 and has a 1dp swatch15 border. The text is built as one annotated string: a
 * bold first sentence followed by two plain paragraphs. The composable takes no parameters and
 * holds no state, so every call renders the same words.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.swatch14
import ralbenor.com.au.ralbenor.compose.swatch15

@Composable
fun EventCancelledItem() {
    // The modifier's 16dp padding sits outside the card as a margin, while the column's own 16dp
    // padding spaces the text from the border.
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(15.dp),
        border = BorderStroke(
            1.dp,
            swatch15,
        ),
        colors = CardDefaults.outlinedCardColors(
            containerColor = swatch14,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text is not given fillMaxWidth, so the column centres the text block itself,
            // while TextAlign.Start left-aligns the lines inside that block.
            Text(
                text = buildAnnotatedString {
                    // Bold applies only inside this block and ends when the block exits, so the
                    // text appended after it uses the default weight.
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("One or more sessions in your order has been cancelled by the event organiser.")
                    }
                    // Two newlines leave an empty line between the paragraphs.
                    append("\n\n")
                    append("You are eligible to exchange your tickets for another available time.")
                    append("\n\n")
                    append("Please note that tickets can only be exchanged once. Tickets can also be returned for a refund.")
                },
                textAlign = TextAlign.Start,
            )
        }
    }
}
