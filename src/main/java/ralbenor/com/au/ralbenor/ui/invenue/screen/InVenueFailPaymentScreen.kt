package ralbenor.com.au.ralbenor.ui.invenue.screen

import androidx.compose.runtime.Composable
import ralbenor.com.au.ralbenor.ui.invenue.item.InVenueFullScreenErrorItem

/**
 * Failure screen whose only action exits through onCompleteTransaction.
 */
@Composable
fun InVenueFailPaymentScreen(message: String, onCompleteTransaction: () -> Unit) {

  InVenueFullScreenErrorItem(
      isSmile = false,
      message = message,
      actionText = "View your tickets",
      onClick = {
        onCompleteTransaction()
      }
  )
}
