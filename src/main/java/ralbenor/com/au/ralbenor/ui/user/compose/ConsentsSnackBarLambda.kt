package ralbenor.com.au.ralbenor.ui.user.compose

import Y.p3_2
import androidx.compose.runtime.Composable
import ralbenor.com.au.ralbenor.compose.RalbenorSnackBar

/**
 * Snack bar for the consents screen, styled entirely by RalbenorSnackBar.
 */
@Composable
internal fun renderConsentsSnackBar(snackBarData: p3_2) {
    RalbenorSnackBar(snackBarData)
}
