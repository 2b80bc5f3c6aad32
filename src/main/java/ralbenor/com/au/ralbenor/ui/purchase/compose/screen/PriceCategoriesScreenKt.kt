/*
 * Renders the price-category picker for a sales offer as one scrolling list: a product header, one
 * card for each category that has a non-companion price type, a collapsible fee summary, a Back
 * button and legal text. CategoryItemView draws each card and turns it inert when disabled.
 * PriceCategoriesScreen reads product fields from the offer and asks PriceCategoriesViewModel to
 * resolve the image URL, pick and format prices and build the fee summary. It also reads the fee
 * panel's expanded flag from the view model's state flow, while category selection and back
 * presses go out through the caller's callbacks.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import ralbenor.com.au.ralbenor.compose.BlueOutlinedButton
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.models.FastCheckSalesOffer
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.PricingFeeInformationView
import ralbenor.com.au.ralbenor.ui.purchase.viewmodel.PriceCategoriesViewModel
import ralbenor.com.au.ralbenor.util.DateTimeUtils

/**
 * A disabled card is drawn at half opacity with a swatch8 button and black label, and its button
 * still takes clicks but ignores them, so onSelectButtonClick fires only when enabled is true.
 */
@Composable
fun CategoryItemView(
    modifier: Modifier = Modifier,
    text1: String,
    text2: String,
    color: Color = swatch12,
    enabled: Boolean = true,
    onSelectButtonClick: () -> Unit
) {
    // The card always starts from a fresh Modifier, so the caller's modifier ends up on the inner
    // Row, inside the card's border and padding.
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp)
            .alpha(if (enabled) 1f else 0.5f),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.outlinedCardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, swatch8)
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column whatever width the button leaves, so long category
            // names wrap instead of pushing the button out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = text1,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                )
                Text(
                    text = text2,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                )
            }
            // Button's own enabled flag stays at its default, so the guard in onClick is the only
            // thing that stops the callback on a disabled card.
            Button(
                onClick = {
                    if (enabled) onSelectButtonClick()
                },
                shape = RoundedCornerShape(15),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = if (enabled) color else swatch8
                )
            ) {
                Text(
                    text = "Select",
                    color = if (enabled) Color.White else Color.Black
                )
            }
        }
    }
}

@Composable
fun PriceCategoriesScreen(
    salesOffer: FastCheckSalesOffer,
    isSelected: Boolean,
    onClickBack: () -> Unit,
    onCategoryClick: (priceCat: FastCheckSalesOffer.PriceCategory) -> Unit,
    viewModel: PriceCategoriesViewModel = viewModel(),
) {
    // collectAsState recomposes the screen on every uiState emission, which keeps the fee panel's
    // expanded flag in step with the view model.
    val uiState by viewModel.uiState.collectAsState()
    // Each product field falls back to an empty string when productContent or the field is null,
    // so the header renders even for an offer without product content.
    val productContent = salesOffer.productContent?.fields
    val imagePath = productContent?.thumbnail ?: ""
    val fullImagePath = viewModel.resolveFileUrl(imagePath)
    val productTitle = productContent?.title ?: ""
    val productVenue = productContent?.venueDescription() ?: ""
    // Products flagged with use_when_dates show their "when" text instead of a formatted date
    val productDescription = if (productContent?.use_when_dates == "True") {
        // Only the exact string "True" selects this branch, so "true" or a null productContent
        // goes to the date branch.
        productContent.`when`
    } else {
        // With no date the description is empty, and a missing venue_timezone is passed to the
        // formatter as 0.0F.
        productContent?.date?.let {
            DateTimeUtils.formatDateTime(
                it,
                productContent?.venue_timezone ?: 0.0F
            )
        } ?: ""
    }
    LazyColumn {
        item {
            ShowDetailsView(
                thumbnailUrl = fullImagePath,
                title = productTitle,
                description = productVenue,
                date = productDescription
            )
        }
        item {
            priceCategoriesTopSpacerLambda()
        }

        // A null priceCategories list adds no category rows, and each category becomes its own
        // lazy item.
        salesOffer.priceCategories?.forEach { category ->
            item {
                // When no non-companion price type is found, the item emits nothing, so a category
                // whose price types are all companions does not appear at all.
                val priceType = viewModel.findCheapestNonCompanionPriceType(category)
                if (priceType != null) {
                    // isSelected recolours every card's button to swatch17 at once, and an
                    // exhausted allocation disables a card but keeps it in the list.
                    CategoryItemView(
                        text1 = category.name,
                        text2 = "from ${viewModel.formatPrice(priceType)}",
                        color = if (isSelected) swatch17 else swatch12,
                        enabled = !category.isAllocationExhausted,
                        onSelectButtonClick = { onCategoryClick(category) }
                    )
                }
            }
        }
        item {
            Spacer(modifier = Modifier.height(20.dp))
            // The fee summary comes back as a pair: the first value fills serviceFee and the
            // second fills handlingFee.
            val (_text1, _text2) = viewModel.buildFeeSummary(salesOffer)
            // Expanding or collapsing goes through setPricingFeeInfoExpanded, and the new value
            // only reaches the panel when uiState emits it back.
            PricingFeeInformationView(
                modifier = Modifier.padding(horizontal = 20.dp),
                serviceFee = _text1,
                handlingFee = _text2,
                expanded = uiState.expandPricingFeeInfo,
                onClickExpand = {
                    viewModel.setPricingFeeInfoExpanded(it)
                }
            )
        }

        item {
            // Back only forwards to onClickBack, and the screen does no navigation of its own.
            BlueOutlinedButton(
                onClick = { onClickBack() },
                text = "Back",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 0.dp)
            )
        }

        item {
            // The legal text is the last item, so it comes into view only after scrolling past the
            // Back button.
            priceCategoriesLegalTextLambda()
        }
    }
}
