package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem

// Top spacer
@Composable
private fun LazyItemScope.TopSpacer() {
    // File-private; other screens keep their own copy.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Top spacer lambda.
 */
val priceTypeTopSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    TopSpacer()
}

// Bottom spacer
@Composable
private fun LazyItemScope.BottomSpacer() {
    // Same 20dp as the top spacer but a separate function, so the bottom gap can change alone.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Bottom spacer lambda.
 */
val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    BottomSpacer()
}

// Reusable Legal Text Section
@Composable
private fun LazyItemScope.LegalTextSection(
    bottomSpace: Dp
) {
    // Shared by both lambdas below: 100dp gives 130dp of fixed space and 500dp gives 530dp.
    // Changing the 30dp top gap moves both.
    Column {
        Spacer(modifier = Modifier.height(30.dp))
        CopyrightFooterItem()
        Spacer(modifier = Modifier.height(bottomSpace))
    }
}

/**
 * Compact legal text lambda with 100dp bottom space.
 */
val compactLegalTextLambda: @Composable LazyItemScope.() -> Unit = {
    LegalTextSection(bottomSpace = 100.dp)
}

/**
 * Legal text lambda with 500dp bottom space.
 */
val priceTypeLegalTextLambda: @Composable LazyItemScope.() -> Unit = {
    LegalTextSection(bottomSpace = 500.dp)
}

/**
 * State of the price type screen read by its items: the quantity chosen per price type id, whether
 * a companion card ticket is selected, and whether the fee information is expanded.
 */
data class PriceTypeScreenUiState(
    val quantities: Map<Int, Int> = emptyMap(),
    val companionSelected: Boolean = false,
    val feeExpanded: Boolean = false,
)

/**
 * Reads the current value, so an item composed with it follows state updates.
 */
internal fun currentUiState(state: State<PriceTypeScreenUiState>): PriceTypeScreenUiState = state.value
