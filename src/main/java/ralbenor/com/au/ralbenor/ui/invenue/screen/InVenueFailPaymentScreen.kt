/*
 * Shows a light-themed full-screen error with the given message and a fixed sub-message; its
 * button ends the flow through onCompleteTransaction.
 */
package ralbenor.com.au.ralbenor.ui.invenue.screen

import androidx.compose.runtime.Composable
import ralbenor.com.au.ralbenor.ui.invenue.item.InVenueFullScreenErrorItem

@Composable
fun InVenueFailPaymentScreen(message: String, onCompleteTransaction: () -> Unit) {

  InVenueFullScreenErrorItem(
      isDarkTheme = false,
      message = message,
      subMessage = "View your tickets",
      onButtonClick = {
        onCompleteTransaction()
      }
  )
}
