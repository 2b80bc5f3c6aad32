package ralbenor.com.au.ralbenor.ui.tickets.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.swatch12

/**
 * Tells the user the shared ticket from the link is already in their wallet. The only button
 * closes the dialog and takes the user to the ticket; tapping the scrim does nothing.
 */
@Composable
fun TicketAlreadyAcceptedDialog(
    visible: Boolean,
    title: String,
    confirmButtonTheme: Color = swatch12,
    onDismissClick: () -> Unit,
) {
    TicketResultDialog(
        visible = visible,
        title = title,
        icon = {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = "Ticket already accepted",
                modifier = Modifier.size(48.dp),
                tint = confirmButtonTheme
            )
        },
        button = {
            RalbenorButton(
                onClick = onDismissClick,
                text = "View ticket",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                backgroundColor = Color.White,
                contentColor = confirmButtonTheme,
                cornerRadius = 10
            )
        }
    )
}
