package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.compose.typography

/**
 * Bold swatch4 text over typography.titleMedium. The RowScope scope is taken so this can back a RowScope receiver
 * lambda.
 */
@Composable
internal fun renderForgotPasswordTextButton(scope: RowScope) {
    Text(
        text = stringResource(2131886903),
        style = typography.titleMedium.copy(color = swatch4, fontWeight = FontWeight.Bold),
    )
}
