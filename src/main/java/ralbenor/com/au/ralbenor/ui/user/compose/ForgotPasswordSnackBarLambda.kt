package ralbenor.com.au.ralbenor.ui.user.compose

import Y.p3_2
import androidx.compose.runtime.Composable
import ralbenor.com.au.ralbenor.compose.RalbenorSnackBar

/**
 * Snack bar for forgot password, styled entirely by RalbenorSnackBar.
 */
@Composable
internal fun renderForgotPasswordSnackBar(snackBarData: p3_2) {
    RalbenorSnackBar(snackBarData)
}
