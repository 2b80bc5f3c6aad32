package ralbenor.com.au.ralbenor.ui.user.compose

import Y.p3_2
import androidx.compose.runtime.Composable

/**
 * The lambda is created once, so recomposition reuses the same instance.
 */
internal object `ComposableSingletons$ForgotPasswordScreenKt` {
    val snackBar: @Composable (p3_2) -> Unit = { snackBarData ->
        renderForgotPasswordSnackBar(snackBarData)
    }
}
