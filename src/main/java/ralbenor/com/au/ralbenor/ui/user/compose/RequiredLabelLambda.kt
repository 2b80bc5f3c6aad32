/*
 * Draws the fixed word Required in bold bodyLarge; the consents screen's requiredLabel lambda
 * calls it.
 */
package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import ralbenor.com.au.ralbenor.compose.typography

@Composable
internal fun renderRequiredLabel() {
    Text(
        text = "Required",
        style = typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
    )
}
