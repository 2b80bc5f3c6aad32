package ralbenor.com.au.ralbenor.ui.user.compose

import A.Q_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.compose.typography

/**
 * Bold swatch4 text over typography.A(). The Q_2 scope is taken so this can back a Q_2 receiver
 * lambda.
 */
@Composable
internal fun renderForgotPasswordTextButton(scope: Q_2) {
    Text(
        text = stringResource(2131886903),
        style = typography.A().copy(color = swatch4, fontWeight = FontWeight.Bold),
    )
}
