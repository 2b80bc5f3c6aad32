/*
 * Builds the error version of the ticket acceptance result dialog by filling the icon and button
 * slots of TicketResultDialog. TicketResultDialog then puts the icon, a centred title and the
 * button inside TicketDialogCard and passes visible on to it. A single colour, dismissButtonTheme,
 * drives the icon ring, the icon tint and the button, while the title colour stays swatch5.
 */
package ralbenor.com.au.ralbenor.ui.tickets.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.RalbenorOutlinedButton
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch5

/**
 * Shown when a share link cannot be accepted (own ticket, or a link no longer valid). The only
 * button closes it; tapping the scrim does nothing.
 */
@Composable
fun TicketAcceptanceErrorDialog(
    visible: Boolean,
    title: String,
    dismissButtonTheme: Color = swatch5,
    onDismissClick: () -> Unit,
) {
    // The order of the icon's modifiers sets its size: size makes the glyph 32dp, padding adds 8dp
    // on each side, and border draws its 2dp circle around the resulting 48dp box. The button
    // below is also 48dp tall and fills the width.
    TicketResultDialog(
        visible = visible,
        title = title,
        icon = {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Ticket acceptance error",
                modifier = Modifier
                    .border(2.dp, dismissButtonTheme, CircleShape)
                    .padding(8.dp)
                    .size(32.dp),
                tint = dismissButtonTheme
            )
        },
        button = {
            RalbenorOutlinedButton(
                onClick = onDismissClick,
                text = "Close",
                color = dismissButtonTheme,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                cornerRadius = 10
            )
        }
    )
}

/**
 * The acceptance result dialogs: the [icon], the [title] and the [button] on the dialog card.
 */
@Composable
internal fun TicketResultDialog(
    visible: Boolean,
    title: String,
    icon: @Composable () -> Unit,
    button: @Composable () -> Unit,
) {
    // The card receives an empty Modifier, and the slots always come in this order: icon, a 16dp
    // gap, title, a 30dp gap, button.
    TicketDialogCard(visible, Modifier) {
        icon()
        Spacer(modifier = Modifier.height(16.dp))
        // The title fills the width so that TextAlign.Center centres every wrapped line; its
        // colour does not follow the icon and button colour.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = swatch5,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(30.dp))
        button()
    }
}
