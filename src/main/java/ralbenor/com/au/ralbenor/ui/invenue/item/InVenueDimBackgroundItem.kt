/*
 * Draws a half-transparent black scrim over the whole area it is given, fades it in and out as
 * visible changes, and reports any tap on it through onClicked.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun InVenueDimBackgroundItem(
    visible: Boolean,
    onClicked: () -> Unit
) {
    Column {
        // After fadeOut finishes, the Box leaves composition, so a hidden scrim takes no taps.
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Remembered so the same source survives recomposition; with indication = null the
            // scrim still takes the click but shows no ripple.
            val interactionSource = remember {
                MutableInteractionSource()
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(
                        interactionSource = interactionSource,
                        onClick = onClicked,
                        indication = null
                    )
            )
        }
    }
}
