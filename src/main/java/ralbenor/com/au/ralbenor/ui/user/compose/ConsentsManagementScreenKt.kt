/*
 * Holds two fixed composable lambdas for the consents screen: one passes SnackbarData to
 * renderConsentsSnackBar, the other draws renderRequiredLabel.
 */
package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

internal object ComposableSingletonsConsentsManagementScreen {
    val snackBar: @Composable (SnackbarData) -> Unit = { snackBarData ->
        renderConsentsSnackBar(snackBarData)
    }

    val requiredLabel: @Composable () -> Unit = {
        renderRequiredLabel()
    }
}
