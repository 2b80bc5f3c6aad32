/*
 * Stateless rows for the price type list, all fed by parameters and reporting through callbacks.
 * priceTypeItemView and companionCardItemView share one outlined card style, and each reaches
 * quantityPickerView: the first directly, the second through the companion card content shown
 * while it is selected. Each Boolean callback carries a direction: true asks for more or for
 * checking, false for less or for unchecking. Nothing changes on screen until the caller
 * recomposes with a new quantity or isSelected.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.CustomMinusSign
import ralbenor.com.au.ralbenor.compose.CustomPlusSign
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.compose.swatch9

/**
 * Compact stepper of a price type row: minus, quantity, plus. false means decrement and true
 * increment; the view model keeps the bounds. The plus button is inactive once the category's
 * maximum is reached.
 */
@Composable
fun quantityPickerView(
    modifier: Modifier = Modifier,
    quantity: Int,
    isSelected: Boolean,
    isMaxQuantityReached: Boolean = false,
    quantityChanged: (Boolean) -> Unit,
) {
    // Same colour rule as QuantityPickerView's buttons in BestAvailableScreen
    val color = if (isSelected) swatch17 else swatch12
    // The caller's modifier comes first, so a weight given by the row applies to this Row. A 100
    // percent corner shape on both background and border makes a pill, and the 8dp padding sits
    // inside the border.
    Row(
        modifier = modifier
            .background(swatch9, RoundedCornerShape(100))
            .border(1.dp, swatch8, RoundedCornerShape(100))
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The minus button takes no enabled flag, so it fires quantityChanged(false) even at 0;
        // keeping the lower bound is left to the caller.
        Column(
            modifier = Modifier
                .size(32.dp)
                .background(color, CircleShape)
                .clickable { quantityChanged(false) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomMinusSign(
                modifier = Modifier.size(18.dp),
                color = Color.White,
                size = 3.dp
            )
        }
        // weight(1f) gives the number all the space between the two fixed 32dp buttons, and it is
        // centred in that space.
        Text(
            text = "$quantity",
            modifier = Modifier.weight(1f),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        // At the maximum, the button turns swatch8 and clickable is disabled, so
        // quantityChanged(true) cannot fire, while minus still works so the user can step down.
        Column(
            modifier = Modifier
                .size(32.dp)
                .background(if (isMaxQuantityReached) swatch8 else color, CircleShape)
                .clickable(enabled = !isMaxQuantityReached) { quantityChanged(true) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomPlusSign(
                modifier = Modifier.size(18.dp),
                color = Color.White,
                size = 3.dp
            )
        }
    }
}

/**
 * Row of one regular price type: name, price and description beside the quantity stepper, in a
 * card like the category rows.
 */
@Composable
fun priceTypeItemView(
    modifier: Modifier = Modifier,
    title: String,
    price: String,
    description: String,
    quantity: Int,
    isMaxQuantityReached: Boolean,
    isSelected: Boolean,
    quantityChanged: (Boolean) -> Unit,
) {
    // The card's own modifier is fixed; the caller's modifier goes to the inner Row. The 20dp
    // horizontal inset matches the loading skeleton.
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, swatch8)
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 0.6 and 0.4 weights split the row's inner width: at 300dp, text gets 180dp and
            // the stepper 120dp.
            Column(modifier = Modifier.weight(0.6f)) {
                Text(
                    text = title,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                )
                Text(
                    text = price,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                )
                // An empty description takes no line
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = fontFamily,
                    )
                }
            }
            // The callback is passed straight through, so this row adds no quantity logic of its
            // own.
            quantityPickerView(
                modifier = Modifier.weight(0.4f),
                quantity = quantity,
                isSelected = isSelected,
                isMaxQuantityReached = isMaxQuantityReached,
                quantityChanged = quantityChanged,
            )
        }
    }
}

/**
 * Row of the companion card price type: the checkbox reports the requested selection through
 * onClick and the chevron opens the companion card terms. While selected, the companion card
 * content (price, stepper and the terms link) shows below it.
 */
@Composable
fun companionCardItemView(
    modifier: Modifier = Modifier,
    title: String,
    price: String,
    quantity: Int,
    isMaxQuantityReached: Boolean,
    isSelected: Boolean,
    onClick: (Boolean) -> Unit,
    quantityChanged: (Boolean) -> Unit,
    onChevronClick: () -> Unit,
) {
    // Same card style as priceTypeItemView, so both kinds of row line up in the list.
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 4.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, swatch8)
    ) {
        // Only the top is padded, so when collapsed the card ends right below the header row.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 4.dp, end = 4.dp, top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox is controlled: it shows isSelected and only reports the requested
            // value, so it stays as it is unless the caller changes isSelected.
            Checkbox(
                checked = isSelected,
                onCheckedChange = { checked -> onClick(checked) }
            )
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
            )
            // The chevron works whether or not the row is selected.
            IconButton(onClick = onChevronClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "Companion Card terms",
                    tint = Color.Black,
                )
            }
        }
        // The expanded part appears and disappears with an animation when isSelected changes.
        AnimatedVisibility(visible = isSelected) {
            // CompanionCardContentLambda returns content that is called at once with this
            // AnimatedVisibilityScope; it gets the row's own onChevronClick and quantityChanged,
            // so the expanded part reports through the same callbacks.
            CompanionCardContentLambda(Modifier, onChevronClick, quantity, isSelected, quantityChanged, title, price)(this)
        }
    }
}
