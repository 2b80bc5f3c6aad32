/*
 * Shows the exchange success item on a white full-screen Scaffold and passes its completion event
 * up through onCompleteTransaction.
 */
package ralbenor.com.au.ralbenor.ui.invenue.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.ui.tickets.item.exchange.SuccessExchangeItem

@Composable
internal fun InVenueSuccessScreen(
    onCompleteTransaction: () -> Unit
) = Scaffold(
    containerColor = Color.White,
    contentColor = Color.White,
) { padding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(padding)
    ) {
        // The 24dp inset sits inside the Scaffold padding, which is applied after background so
        // the white also fills the area behind the insets.
        Box(modifier = Modifier.padding(24.dp)) {
            // isVisible is fixed to true here. The item's callback only forwards to
            // onCompleteTransaction.
            SuccessExchangeItem(isVisible = true) {
                onCompleteTransaction.invoke()
            }
        }
    }
}
