package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ralbenor.com.au.ralbenor.compose.RalbenorSnackBar

/**
 * Snack bar for the consents screen, styled entirely by RalbenorSnackBar.
 */
@Composable
internal fun renderConsentsSnackBar(snackBarData: SnackbarData) {
    RalbenorSnackBar(snackBarData)
}
