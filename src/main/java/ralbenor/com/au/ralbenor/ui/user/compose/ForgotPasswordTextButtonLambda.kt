package ralbenor.com.au.ralbenor.ui.user.compose

import A.Q_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Colour and style come from MaterialTheme, not the app typography, so they follow the active
 * theme.
 */
@Composable
fun renderSignInLabel(scope: Q_2) {
    Text(
        text = stringResource(2131886915),
        color = MaterialTheme.colorScheme.K(),
        style = MaterialTheme.typography.e(),
    )
}
