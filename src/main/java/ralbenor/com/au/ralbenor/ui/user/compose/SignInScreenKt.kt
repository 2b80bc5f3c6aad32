package ralbenor.com.au.ralbenor.ui.user.compose

import A.Q_2
import Y.p3_2
import androidx.compose.runtime.Composable

/**
 * The Q_2 receiver lambdas pass `this` on, so each render function gets the caller's scope.
 */
internal object `ComposableSingletons$SignInScreenKt` {
    val snackBar: @Composable (p3_2) -> Unit = { snackBarData ->
        renderSignInSnackBar(snackBarData)
    }

    val signUpTextButton: @Composable Q_2.() -> Unit = {
        renderSignUpTextButton(this)
    }

    val forgotPasswordTextButton: @Composable Q_2.() -> Unit = {
        renderForgotPasswordTextButton(this)
    }

    val signInLabel: @Composable Q_2.() -> Unit = {
        renderSignInLabel(this)
    }
}
