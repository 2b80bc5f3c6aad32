/*
 * Shared Compose building blocks: Material3 button variants, a modifier that strokes and clips a
 * rounded top edge, canvas-drawn minus and plus glyphs, and dashed dividers. Nothing here holds
 * state; every composable draws only from its parameters plus the package-level swatch colors and
 * fontFamily. The buttons pass an Int corner radius to RoundedCornerShape, which reads it as a
 * percentage of the shorter side, so the default 20 scales with button height. The glyph and
 * divider composables size themselves from the caller's modifier and use their Dp parameters only
 * as insets or stroke widths.
 */
package ralbenor.com.au.ralbenor.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * cornerRadius goes to RoundedCornerShape(Int), which reads it as a percentage of the shorter
 * side, so 20 rounds each corner by 20% of the height on a wide button, not by 20.dp. While
 * enabled, contentColor fills the container and backgroundColor colors the label. When disabled,
 * the container uses swatch9 and the label and border use swatch8.
 */
@Composable
fun RalbenorButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    contentColor: Color = swatch4,
    cornerRadius: Int = 20,
    enabled: Boolean = true,
    marginBottom: Int = 0
) {
    // Determine border based on enabled state
    val border = if (!enabled) BorderStroke(1.dp, swatch8) else null

    // marginBottom is added as bottom padding after the caller's modifier. Button draws its
    // container inside that padding, so marginBottom = 8 leaves 8.dp of empty space below the
    // visible button.
    Button(
        onClick = {
            if (enabled) {
                onClick()
            }
        },
        modifier = modifier.padding(bottom = marginBottom.dp),
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = contentColor,
            disabledContainerColor = swatch9,
        ),

        border = border  // Add border only when disabled
    ) {
        // Determine text color based on enabled state
        val textColor = if (enabled) backgroundColor else swatch8

        // The label uses the package-level fontFamily in bold, matching the outlined variants
        // below.
        Text(
            text = text,
            color = textColor,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
        )
    }
}

/**
 * The container is always white. backgroundColor only colors the 1.dp border, contentColor tints
 * the icon, and iconTint colors the label. The icon's content description is the same for every
 * iconRes.
 */
@Composable
fun RalbenorButtonWithImage(
    @DrawableRes iconRes: Int,
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    cornerRadius: Int = 20,
    backgroundColor: Color = swatch7,
    contentColor: Color = swatch4,
    iconTint: Color = swatch4
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = Color.White
        ),
        border = BorderStroke(1.dp, backgroundColor)
    ) {
        // fillMaxWidth plus Arrangement.Center keeps the icon and label centered as a pair across
        // the whole button width, even when the caller widens the button.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon is fitted into a fixed 24.dp box, so drawables of any size render at the
            // same footprint before tinting.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "Ticket Icon",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(contentColor)
            )
            // This fixed 22.dp gap separates the icon from the label.
            Spacer(Modifier.width(22.dp))
            Text(
                text = label,
                color = iconTint,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}

/**
 * A single color drives both the border and the label. outlinedButtonColors keeps the default
 * outlined container, so only those two elements carry the color.
 */
@Composable
fun RalbenorOutlinedButton(
    onClick: () -> Unit, text: String, color: Color, modifier: Modifier = Modifier,
    cornerRadius: Int = 20
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.outlinedButtonColors(),
        border = BorderStroke(1.dp, color),// Border color
    ) {
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
        )
    }
}

/**
 * This reads LocalDensity, so it can only be called during composition. For example, 10.dp at
 * density 2.625 returns 26.25f.
 */
@Composable
fun convertDpToPx(dp: Dp): Float {
    return with(LocalDensity.current) { dp.toPx() }
}

/**
 * The path starts at the left edge, radius below the top, arcs over the top-left corner, runs
 * along the top and arcs down to the right edge. The sides and bottom are never stroked.
 * drawBehind comes before clip in the chain, so the stroke itself is not clipped, while inner
 * content is clipped to 20.dp top corners that match the stroke's radius.
 */
@Composable
fun Modifier.topRoundedWithBorder(color: Color): Modifier =
    this
        .drawBehind {
            // The stroke is centered on the path, so half of this width falls outside the layout
            // bounds along the top edge.
            val strokeWidth = 1.dp.toPx()
            // This must stay equal to the 20.dp corners passed to clip, or the stroke and the
            // clipped content would round differently. At density 2 it is 40px.
            val radius = 20.dp.toPx()

            val path = Path()

            // Start on the left edge, below the top-left corner
            path.moveTo(0f, radius)

            // Top-left corner
            path.arcTo(
                rect = Rect(0f, 0f, radius * 2, radius * 2),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Top edge and top-right corner
            path.lineTo(size.width - radius, 0f)
            // This arc sweeps from the top of its bounding box to its right side, ending at
            // (width, radius). The path stays open there.
            path.arcTo(
                rect = Rect(size.width - radius * 2, 0f, size.width, radius * 2),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // Drawing with Stroke outlines the open path without closing it, so no fill or bottom
            // line appears.
            drawPath(
                path = path,
                color = color,
                style = Stroke(width = strokeWidth)
            )
        }
        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))

/**
 * This matches RalbenorOutlinedButton with the color fixed to swatch4 and the corner radius fixed
 * at 20 percent.
 */
@Composable
fun BlueOutlinedButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(20),
        colors = ButtonDefaults.outlinedButtonColors(),
        border = BorderStroke(1.dp, swatch4),// Border color
    ) {
        Text(
            text = text,
            color = swatch4,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
        )
    }
}

/**
 * The size parameter is an inset, not the glyph size; the drawn area comes from modifier. Because
 * the parameter shadows DrawScope.size, the canvas bounds are read through this.size.
 */
@Composable
fun CustomMinusSign(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    strokeWidth: Dp = 3.dp,
    size: Dp = 4.dp
) {
    Canvas(modifier = modifier) {
        val strokeWidthPx = strokeWidth.toPx()
        // Horizontal inset applied at both ends of the line
        val insetPx = size.toPx()
        // With a 24px-wide canvas and a 4px inset, the line runs from x = 4 to x = 20. The round
        // caps then extend it by half the stroke width at each end.
        val endX = this.size.width - insetPx
        val centerY = center.y
        drawLine(
            color = color,
            start = Offset(insetPx, centerY),
            end = Offset(endX, centerY),
            strokeWidth = strokeWidthPx,
            cap = StrokeCap.Round
        )
    }
}

/**
 * The same inset trims both arms. On a non-square canvas the horizontal and vertical strokes
 * therefore have different lengths.
 */
@Composable
fun CustomPlusSign(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    strokeWidth: Dp = 3.dp,
    size: Dp = 4.dp
) {
    Canvas(modifier = modifier) {
        val strokeWidthPx = strokeWidth.toPx()
        // Inset applied at both ends of each line
        val insetPx = size.toPx()
        val width = this.size.width
        val height = this.size.height
        val centerY = center.y

        // Horizontal line
        drawLine(
            color = color,
            start = Offset(insetPx, centerY),
            end = Offset(width - insetPx, centerY),
            strokeWidth = strokeWidthPx,
            cap = StrokeCap.Round
        )

        // Vertical line
        val centerX = center.x
        // The vertical arm is inset from the top and bottom by the same amount the horizontal arm
        // uses on the left and right.
        drawLine(
            color = color,
            start = Offset(centerX, insetPx),
            end = Offset(centerX, height - insetPx),
            strokeWidth = strokeWidthPx,
            cap = StrokeCap.Round
        )
    }
}

/**
 * The canvas height equals thickness, so a line drawn at center.y with that stroke width fills the
 * whole strip. dotSize is a raw pixel value, not dp.
 */
@Composable
fun DottedDivider(
    modifier: Modifier = Modifier,
    color: Color = swatch8,
    thickness: Dp = 1.dp,
    dotSize: Float = 10.0F,
    gap: Float = 2.0F,
    topPadding: Dp = 0.dp
) {
    Canvas(
        modifier = modifier
            .padding(top = topPadding)
            .fillMaxWidth()
            .height(thickness)
    ) {
        PathEffect.dashPathEffect(floatArrayOf(dotSize, dotSize), 0f)
        // Each interval is a dash as long as the thickness in pixels, followed by a gap of dotSize
        // pixels. At density 2 with thickness 2.dp and dotSize 8, this gives 4px square dashes
        // separated by 8px gaps.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                thickness.toPx(),
                dotSize
            ), 0f
        ) // Creates a dashed effect with a gap
        drawLine(
            color = color,
            start = Offset(0f, center.y),
            end = Offset(size.width, center.y),
            strokeWidth = thickness.toPx(),
            pathEffect = pathEffect
        )
    }
}

/**
 * This stacks 16.dp of space, a 2.dp divider and another 16.dp, for a total height of 34.dp.
 */
@Composable
fun SpacedDottedDivider() {
    Column {
        // Adding space above the divider
        Spacer(modifier = Modifier.height(16.dp)) // Adjust the height for the above spacing

        // Calling DottedDivider with customizable parameters
        DottedDivider(
            thickness = 2.dp,         // Customize the thickness of the line
            dotSize = 8.0F            // Customize the size of the dots
        )

        // Adding space below the divider
        Spacer(modifier = Modifier.height(16.dp)) // Adjust the height for the below spacing
    }
}
