/*
 * Holds one shared composable lambda that renders a given SnackbarData through RalbenorSnackBar,
 * for reuse as a snackbar slot.
 */
package ralbenor.com.au.ralbenor.ui.invenue.screen

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ralbenor.com.au.ralbenor.compose.RalbenorSnackBar

internal object ComposableSingletonsInVenueConfirmScreen {
  val `lambda-1`: @Composable (SnackbarData) -> Unit = @Composable { data ->
    RalbenorSnackBar(
            data
    )
  }
}
