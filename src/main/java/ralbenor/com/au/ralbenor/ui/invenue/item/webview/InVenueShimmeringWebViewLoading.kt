/*
 * Draws the skeleton of the in-venue map page: three bars above one tall map block. Every block is
 * painted either with an animated shimmer brush or with a flat swatch9 fill. isShimmering chooses
 * between the two for all blocks at once. The error screen reuses this layout with isShimmering
 * set to false, while the default of true gives the loading state.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.swatch9
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.rememberShimmerBrush

@Composable
fun InVenueShimmeringWebViewLoading(isShimmering: Boolean = true) {
    // The brush is obtained unconditionally, but the blocks only use it when isShimmering is true.
    val shimmerBrush = rememberShimmerBrush()

    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // The map block's height follows the device: it is the screen height less 300dp, which leaves
    // that much for everything else. For example, an 800dp-tall screen gives a 500dp block.
    val height = screenHeight - 300.dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column insets the blocks 16dp from both sides and 24dp at the bottom, and puts
        // 16dp between consecutive blocks.
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The three bars vary in width (full, 60%, 80%) and in height (24dp, then 28dp), and
            // they have square corners.
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth()
                    .then(
                        if (!isShimmering) Modifier.background(color = swatch9)
                        else Modifier.background(brush = shimmerBrush)
                    )
            )
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .fillMaxWidth(0.6f)
                    .then(
                        if (!isShimmering) Modifier.background(color = swatch9)
                        else Modifier.background(brush = shimmerBrush)
                    )
            )
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .fillMaxWidth(0.8f)
                    .then(
                        if (!isShimmering) Modifier.background(color = swatch9)
                        else Modifier.background(brush = shimmerBrush)
                    )
            )
            // Clip comes before the background, so the fill is cut to the 5dp rounded corners.
            // Placing the background ahead of the clip would paint square corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .clip(shape = RoundedCornerShape(5.dp))
                    .then(
                        if (!isShimmering) Modifier.background(color = swatch9)
                        else Modifier.background(brush = shimmerBrush)
                    )
            )
        }
    }
}
