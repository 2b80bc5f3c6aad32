package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Top spacer
@Composable
private fun LazyItemScope.TopSpacer() {
    // File-private, so other screen files in this package can reuse the name TopSpacer. Fixed 20dp
    // gap.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Cached spacer lambda, shared across all invocations.
 */
val bestAvailableTopSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    TopSpacer()
}
