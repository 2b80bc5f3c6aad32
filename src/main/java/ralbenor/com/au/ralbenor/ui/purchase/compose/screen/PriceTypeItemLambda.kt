/*
 * Emits one selectable price type row within a category. Quantity and selection arrive as
 * constructor values, while the price text and the max-quantity check come from the view model
 * each time the item runs. Quantity changes go back to updateQuantity together with the category's
 * maximum.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer.PriceCategory
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer.PriceType
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel

private class PriceTypeItemLambda(
    private val type: PriceType,
    private val model: PriceCategoriesViewModel,
    private val quantity: Int,
    private val category: PriceCategory,
    private val isSelected: Boolean,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
    ) {
        // A null name or description shows as empty text.
        priceTypeItemView(
            modifier = Modifier,
            title = type.name.orEmpty(),
            price = model.formatPrice(type),
            description = type.description.orEmpty(),
            quantity = quantity,
            isMaxQuantityReached = model.hasTotalAtLeast(category.maxQuantity),
            isSelected = isSelected,
            quantityChanged = { newValue ->
                setPriceTypeQuantity(model, type, category, newValue)
            },
        )
    }

    private fun setPriceTypeQuantity(
        model: PriceCategoriesViewModel,
        type: PriceType,
        category: PriceCategory,
        newValue: Boolean,
    ) {
        // The final false is the only difference from the companion card's call, which passes
        // true.
        model.updateQuantity(type.id, newValue, category.maxQuantity, false)
    }
}
