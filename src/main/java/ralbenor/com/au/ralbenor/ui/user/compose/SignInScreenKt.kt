package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver lambdas pass `this` on, so each render function gets the caller's scope.
 */
internal object ComposableSingletonsSignInScreen {
    val snackBar: @Composable (SnackbarData) -> Unit = { snackBarData ->
        renderSignInSnackBar(snackBarData)
    }

    val signUpTextButton: @Composable RowScope.() -> Unit = {
        renderSignUpTextButton(this)
    }

    val forgotPasswordTextButton: @Composable RowScope.() -> Unit = {
        renderForgotPasswordTextButton(this)
    }

    val signInLabel: @Composable RowScope.() -> Unit = {
        renderSignInLabel(this)
    }
}
