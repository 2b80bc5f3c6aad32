/*
 * Draws a full-width white bar that holds only a back icon button, with no title and no state. A
 * tap calls onClickBack and does nothing else, so any navigation is up to the caller.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * White header of the companion card legal screen: a back arrow wired to onClickBack, placed like
 * the one in showReviewAndPayHeader.
 */
@Composable
fun LegalHeaderView(onClickBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
    ) {
        // The 4dp start padding adds to IconButton's own touch area and moves the whole button in
        // from the edge.
        IconButton(
            onClick = onClickBack,
            modifier = Modifier.padding(start = 4.dp)
        ) {
            // The black tint contrasts with the white bar, and "Back Button" is the text that
            // accessibility services read out.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back Button",
                tint = Color.Black,
            )
        }
    }
}
