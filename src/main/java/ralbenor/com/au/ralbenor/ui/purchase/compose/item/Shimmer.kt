/*
 * Builds a shimmer brush for loading placeholders: a highlight band sweeps diagonally across the
 * base colour over and over. An infinite transition drives a single offset, and a linear gradient
 * is built from its current value. Because the value is read during composition, the caller
 * recomposes each frame and receives a new brush each time.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.item

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import ralbenor.com.au.ralbenor.compose.swatch9

@Composable
fun rememberShimmerBrush(
    baseColor: Color = swatch9,
    highlightColor: Color = Color.White
): Brush {
    val shimmerTransition = rememberInfiniteTransition(label = "shimmer_transition")
    // The offset runs from -200 to 1200, and Restart mode jumps it back to -200 after each pass,
    // so the sweep always moves toward the bottom-right.
    val translateAnimation = shimmerTransition.animateFloat(
        initialValue = -200f,
        targetValue = 1200f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000, // total duration for a single translate animation
                delayMillis = 500 // Time delay between successive animations
            ),
            repeatMode = RepeatMode.Restart
        ), label = "shimmer_translate"
    )

    // The gradient covers a diagonal segment 400 pixels long on each axis and ending at (v, v),
    // with the highlight at its midpoint. For v = 600 it starts at (200,200), peaks at (400,400)
    // and ends at (600,600). Outside the segment the default clamp fills everything with
    // `baseColor`.
    val brush = Brush.linearGradient(
        colors = listOf(
            baseColor,
            highlightColor,
            baseColor
        ),
        start = Offset(translateAnimation.value - 400f, translateAnimation.value - 400f),
        end = Offset(translateAnimation.value, translateAnimation.value)
    )
    return brush
}
