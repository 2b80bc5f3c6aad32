/*
 * Builds the expanded body of the companion card. It lays out a row with the title and description
 * beside a quantity picker, then a dotted divider, then the legal view. Every value and callback
 * comes from the constructor and is passed straight through, and the class keeps no state of its
 * own. Picker changes go to onQuantityChange and taps on the legal view go to onClick, so the
 * caller decides how to react to both.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CompanionCardLegalView

/**
 * Content shown inside an animated visibility block, so it takes an AnimatedVisibilityScope
 * receiver. The receiver argument is never read.
 */
internal class CompanionCardContentLambda(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val quantity: Int,
    private val isSelected: Boolean,
    private val onQuantityChange: (Boolean) -> Unit,
    private val title: String,
    private val description: String,
) {
    @Composable
    operator fun invoke(
        p1: AnimatedVisibilityScope,
    ) {
        Column {
            // Only this row uses the caller's modifier, because the divider and legal view build
            // their own, so padding or size set by the caller reaches the row alone. The zero top
            // padding and 16dp bottom padding put all the spacing below the row, just before the
            // divider.
            Row(
                modifier =
                    modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weights split the row 60/40 between the text and the picker. For example, a
                // 332dp width minus the two 16dp side paddings leaves 300dp, which gives 180dp for
                // the text and 120dp for the picker.
                Column(modifier = Modifier.weight(0.6f)) {
                    Text(
                        text = title,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                    )
                    Text(
                        text = description,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                    )
                }
                quantityPickerView(
                    modifier = Modifier.weight(0.4f),
                    quantity = quantity,
                    isSelected = isSelected,
                    quantityChanged = onQuantityChange,
                )
            }
            DottedDivider(
                Modifier.padding(horizontal = 16.dp),
                swatch8,
                2.dp,
                8f,
            )
            CompanionCardLegalView(modifier = Modifier.padding(16.dp), onClick = onClick)
        }
    }
}
