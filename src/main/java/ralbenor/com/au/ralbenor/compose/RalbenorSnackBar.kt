/*
 * Draws a snackbar for a SnackbarData handed over by a snackbar host, with the message in white on
 * a dark grey box.
 */
package ralbenor.com.au.ralbenor.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RalbenorSnackBar(
    snackBarData: SnackbarData
) {
    // The action button is always present. When actionLabel is null it shows empty text but can
    // still be tapped. Tapping it calls performAction, which makes the waiting showSnackbar call
    // return ActionPerformed.
    Snackbar(
        modifier = Modifier.padding(12.dp),
        action = {
            TextButton(
                onClick = {
                    snackBarData.performAction()
                },
                content = {
                    Text(
                        text = snackBarData.visuals.actionLabel ?: "",
                        color = accentBlue
                    )
                }
            )
        },
        containerColor = Color(0xFF323232),
        content = {
            Text(
                text = snackBarData.visuals.message,
                color = Color.White
            )
        }
    )
}
