/*
 * Draws one text label in the theme's primary colour with bodySmall style; taking RowScope lets it
 * back a RowScope receiver lambda.
 */
package ralbenor.com.au.ralbenor.ui.user.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun renderSignInLabel(scope: RowScope) {
    Text(
        text = stringResource(2131886915),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodySmall,
    )
}
