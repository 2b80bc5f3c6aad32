package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.BlueOutlinedButton
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel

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


/**
 * Price types of one category: a row with a stepper per regular type, the companion card row when
 * the category has one, the price summary for the chosen quantities, then Continue and Back.
 * Quantities live in the PriceCategoriesViewModel, which keeps them within the category maximum.
 */
@Composable
fun PriceTypeScreen(
    salesOffer: FastCheckSalesOffer,
    category: FastCheckSalesOffer.PriceCategory,
    viewModel: PriceCategoriesViewModel,
    onClickBack: () -> Unit,
    onClickCompanionCardTerms: () -> Unit,
    onClickContinue: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val isMaxQuantityReached = viewModel.hasTotalAtLeast(category.maxQuantity)
    LazyColumn {
        item { priceTypeTopSpacerLambda() }
        item {
            Text(
                text = category.name,
                modifier = Modifier.padding(horizontal = 20.dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
            )
        }
        category.priceTypes?.filter { !it.isCompanionCard }?.forEach { type ->
            item {
                val quantity = uiState.qtyMap[type.id] ?: 0
                priceTypeItemView(
                    title = type.name.orEmpty(),
                    price = viewModel.formatPrice(type),
                    description = type.description.orEmpty(),
                    quantity = quantity,
                    isMaxQuantityReached = isMaxQuantityReached,
                    isSelected = quantity > 0,
                    quantityChanged = { increase ->
                        viewModel.updateQuantity(type.id, increase, category.maxQuantity, false)
                    },
                )
            }
        }
        // Only the first companion card type of the category is offered.
        category.priceTypes?.firstOrNull { it.isCompanionCard }?.let { type ->
            item {
                companionCardItemView(
                    title = type.name.orEmpty(),
                    price = viewModel.formatPrice(type),
                    quantity = uiState.qtyMap[type.id] ?: 0,
                    isMaxQuantityReached = isMaxQuantityReached,
                    isSelected = uiState.expandCompanionCard,
                    onClick = { selected -> viewModel.setCompanionCardExpanded(selected) },
                    quantityChanged = { increase ->
                        viewModel.updateQuantity(type.id, increase, category.maxQuantity, true)
                    },
                    onChevronClick = onClickCompanionCardTerms,
                )
            }
        }
        item {
            Spacer(modifier = Modifier.height(20.dp))
            val (total, fees) = viewModel.buildPriceSummary(salesOffer, category)
            BreakDownAmountView(total, fees, uiState.expandPriceDetails) { expanded ->
                viewModel.setPriceDetailsExpanded(expanded)
            }
        }
        item {
            Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                Spacer(modifier = Modifier.height(20.dp))
                RalbenorButton(
                    onClick = onClickContinue,
                    text = "Continue",
                    modifier = Modifier.fillMaxWidth(),
                    enabled = uiState.qtyMap.values.sum() > 0
                )
                Spacer(modifier = Modifier.height(20.dp))
                BlueOutlinedButton(
                    onClick = onClickBack,
                    text = "Back",
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        item { priceTypeLegalTextLambda() }
    }
}
