package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.CopyrightFooterItem
import ralbenor.com.au.ralbenor.ui.purchase.compose.item.rememberShimmerBrush

/**
 * Skeleton of the best available screen, shown while the offer for the venue loads. The layout
 * follows BestAvailableScreen: show details, quantity card, price breakdown. seatSelectionEnabled
 * picks the stepper colour the same way BestAvailableScreen's isSelected does.
 */
@Composable
fun InitialLoadingScreen(seatSelectionEnabled: Boolean) {
    // Made once here and passed to every placeholder below, so all the blocks paint with the same
    // brush object rather than each building its own.
    val shimmerBrush = rememberShimmerBrush()
    // Only the two stepper circles use this colour; every other block uses the brush.
    val accent = if (seatSelectionEnabled) swatch17 else swatch12

    // background comes before windowInsetsPadding, so the white fills behind the system bars while
    // the content is inset from them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // Every child has a set height, so the skeleton keeps the same shape whatever data later
        // arrives.
        Column(modifier = Modifier.fillMaxWidth()) {
            // Show details placeholder: thumbnail and three text lines
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clipping before the background keeps the brush inside the shape;
                // RoundedCornerShape(20) is a percentage, so on this 50dp box the corners get a
                // 10dp radius.
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .clip(RoundedCornerShape(20))
                        .background(shimmerBrush)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The three lines come to 16 + 14 + 14 plus two 6dp gaps, 56dp in all, so this
                // column is a little taller than the 50dp thumbnail it is centred against.
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The fractions apply to the width left in the row after the 20dp padding, the
                    // thumbnail and the 8dp spacer; on a 360dp wide screen that is 262dp, so this
                    // line is about 183dp.
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .fillMaxWidth(0.7f)
                            .background(shimmerBrush)
                    )
                    // The 0.8 and 0.5 fractions give each text line a different length.
                    Box(
                        modifier = Modifier
                            .height(14.dp)
                            .fillMaxWidth(0.8f)
                            .background(shimmerBrush)
                    )
                    Box(
                        modifier = Modifier
                            .height(14.dp)
                            .fillMaxWidth(0.5f)
                            .background(shimmerBrush)
                    )
                }
            }
            // The 20dp horizontal inset lines the divider up with the row padding above it.
            DottedDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = swatch8,
                thickness = 2.dp,
                dotSize = 8f
            )
            Spacer(modifier = Modifier.height(20.dp))

            // Quantity card placeholder
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
            ) {
                // Stands in for the quantity card's header block at its full width.
                Box(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth()
                        .background(shimmerBrush)
                )
                // The 50dp inner padding adds to the outer 20dp, so each circle sits 70dp from its
                // screen edge, and SpaceBetween centres the 50dp box between the two 45dp circles.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp, vertical = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // background with a shape draws a solid accent circle without clipping, and no
                    // brush is used here.
                    Box(
                        modifier = Modifier
                            .size(45.dp)
                            .background(accent, CircleShape)
                    )
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .background(shimmerBrush)
                    )
                    Box(
                        modifier = Modifier
                            .size(45.dp)
                            .background(accent, CircleShape)
                    )
                }
            }
            // Separates the stepper row from the price breakdown block.
            Spacer(modifier = Modifier.height(8.dp))

            // Price breakdown placeholder
            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .height(56.dp)
                    .fillMaxWidth()
                    .background(shimmerBrush)
            )
        }

        // This column is placed on its own at the bottom centre of the root Box, so it does not
        // take part in the top column's layout.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            CopyrightFooterItem()
        }
    }
}
