/*
 * Renders one tappable radio option: a themed RadioButton followed by its label in a row. The
 * caller owns the selection, so tapping only reports through onClicked and nothing changes until a
 * new selected value is passed in.
 */
package ralbenor.com.au.ralbenor.ui.shows.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch3
import ralbenor.com.au.ralbenor.compose.swatch6
import ralbenor.com.au.ralbenor.compose.swatch8

/**
 * @param label label for the radio button
 * @param selected true if the radio button is selected
 * @param onClicked callback for when the radio button is clicked
 */
@Composable
fun RadioSelectShowDetailsItem(
    label: String, selected: Boolean, onClicked: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition; the row's clickable uses
    // it together with a null indication, so tapping the row shows no ripple of its own.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes before clickable in the modifier chain, so the outer 16dp horizontal and 8dp
    // vertical margin is not tappable. The label, spacer and button area inside it all call
    // onClicked.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClicked() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button's own click goes to the same onClicked as the row, so either path gives the
        // caller one callback per tap. The button does not toggle itself.
        RadioButton(selected = selected, onClick = { onClicked() }, colors = RadioButtonColors(
            selectedColor = swatch3,
            unselectedColor = Color.Black,
            disabledSelectedColor = swatch6,
            disabledUnselectedColor = swatch8
        )
        )
        // Puts an 8dp gap between the button and the label.
        Spacer(modifier = Modifier.width(8.dp))
        // The label fills the rest of the row's width, which widens the tappable row area past the
        // end of the text.
        Text(
            label,
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        )
    }
}
