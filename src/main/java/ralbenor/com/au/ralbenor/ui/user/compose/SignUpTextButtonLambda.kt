package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.compose.typography

/**
 * Same bold swatch4 colour as the forgot password button, but built on typography.bodyMedium.
 */
@Composable
internal fun renderSignUpTextButton(scope: RowScope) {
    Text(
        text = stringResource(2131886911),
        style = typography.bodyMedium.copy(color = swatch4, fontWeight = FontWeight.Bold),
    )
}
