/*
 * Shows a ticket's gate and location comment on one line, gate on the left and comment on the
 * right. Each text appears only when its value is non-null and not blank.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily

@Composable
fun GateAndLocationInfoItem(gate: String?, locationComment: String?) {
    Column(
        modifier = Modifier
    ){
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ){
            // `takeUnless` turns a blank gate into null, so "GATE " is never shown with nothing
            // after it.
            gate?.takeUnless { it.isNullOrBlank() }?.apply {
                // Both texts have weight 0.1F, so when both are shown they split the row in half.
                // When only one is shown, its weight gives it the whole width.
                Text(
                    modifier = Modifier.weight(0.1F),
                    text = "GATE $gate",
                    textAlign = TextAlign.Start,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
            }
            // If the gate is missing, the comment still spans the full row. `TextAlign.End` keeps
            // it on the right-hand side.
            locationComment?.takeUnless { it.isNullOrBlank() }?.apply {
                Text(
                    modifier = Modifier.weight(0.1F),
                    text = this,
                    textAlign = TextAlign.End,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
            }
        }
    }
}
