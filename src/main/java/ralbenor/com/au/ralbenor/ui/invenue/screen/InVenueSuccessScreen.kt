package ralbenor.com.au.ralbenor.ui.invenue.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.ui.tickets.item.exchange.SuccessExchangeItem
import w0.t0_2

@Composable
internal fun InVenueSuccessScreen(
    onCompleteTransaction: () -> Unit
) = Scaffold(
    containerColor = t0_2.b.h(),
    contentColor = t0_2.b.h(),
) { padding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(t0_2.b.h())
            .padding(padding)
    ) {
        // The 24dp padding applies inside the Scaffold's padding, so the two add together.
        Box(modifier = Modifier.padding(24.dp)) {
            // isSuccess is fixed to true here. The item's callback only forwards to
            // onCompleteTransaction.
            SuccessExchangeItem(isSuccess = true) {
                onCompleteTransaction.invoke()
            }
        }
    }
}
