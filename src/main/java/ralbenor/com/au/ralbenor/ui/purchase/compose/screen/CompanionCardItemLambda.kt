/*
 * Emits the companion card entry for one price category, or nothing when the category has no
 * companion price type. Display values are read from the view model and the UI state passed in
 * each time the item runs. Toggle and picker events are sent back to the view model.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer.PriceCategory
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer.PriceType
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel

private class CompanionCardItemLambda(
    private val category: PriceCategory,
    private val model: PriceCategoriesViewModel,
    private val onClick: () -> Unit,
    private val uiState: State<PriceTypeScreenUiState>,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
    ) {
        // If priceTypes is null, or no type in it is a companion type, this yields null and the
        // check below emits no item. When several types match, only the first is used.
        val type = category.priceTypes?.firstOrNull { type -> type.isCompanionCard }
        if (type != null) {
            // A type id that is missing from quantities shows as 0 instead of failing.
            companionCardItemView(
                modifier = Modifier,
                title = type.name.orEmpty(),
                price = model.formatPrice(type),
                quantity = currentUiState(uiState).quantities[type.id] ?: 0,
                isMaxQuantityReached = model.hasTotalAtLeast(category.maxQuantity),
                isSelected = currentUiState(uiState).companionSelected,
                onClick = { selected -> setCompanionCardFlag(model, selected) },
                quantityChanged = { newValue ->
                    setCompanionPriceTypeQuantity(model, type, category, newValue)
                },
                onChevronClick = onClick,
            )
        }
    }

    private fun setCompanionCardFlag(
        model: PriceCategoriesViewModel,
        selected: Boolean,
    ) {
        model.setCompanionCardExpanded(selected)
    }

    private fun setCompanionPriceTypeQuantity(
        model: PriceCategoriesViewModel,
        type: PriceType,
        category: PriceCategory,
        newValue: Boolean,
    ) {
        // This is the same call as in PriceTypeItemLambda, except that the final argument is true
        // here.
        model.updateQuantity(type.id, newValue, category.maxQuantity, true)
    }
}
