/*
 * Shows the fee breakdown for an offer, with a 20dp spacer before it. The view model rebuilds the
 * summary from the offer each time the item runs. The expanded flag comes from the UI state, and
 * toggles are sent back through setPricingFeeInfoExpanded.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.PricingFeeInformationView
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel

private class FeeInformationItemLambda(
    private val model: PriceCategoriesViewModel,
    private val offer: FastCheckSalesOffer,
    private val uiState: State<PriceTypeScreenUiState>,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
    ) {
        Spacer(Modifier.height(20.dp))

        // The result is destructured by position, so its first value is taken as the total and its
        // second as the components.
        val (total, components) = model.buildFeeSummary(offer)
        // the summary's second value is passed before its first
        PricingFeeInformationView(
            Modifier.padding(horizontal = 20.dp),
            components,
            total,
            currentUiState(uiState).feeExpanded,
            { expanded ->
                setFeeInformationExpanded(model, expanded)
            },
        )
    }

    private fun setFeeInformationExpanded(
        model: PriceCategoriesViewModel,
        expanded: Boolean,
    ) {
        model.setPricingFeeInfoExpanded(expanded)
    }
}
