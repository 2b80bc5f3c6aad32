/*
 * Shows a full-screen error state for the in-venue map. A non-shimmering placeholder layout sits
 * underneath, and a centered icon with two lines of text is stacked on top of it. Only the lower
 * "Please try again" line reacts to taps, and it reports them through onTryAgainClicked; the
 * caller decides what retrying means.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.webview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch5

@Composable
fun InVenueErrorWebViewLoading(
    onTryAgainClicked: () -> Unit
) {
    // Box centers its children and stacks them, so the Column below is drawn over the placeholder.
    // The empty click handler keeps taps from reaching anything that lies beneath this screen.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            // Absorbs taps without showing a ripple
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { }
            .background(Color.White)
    ) {
        // Passing false makes every placeholder block a flat swatch9 fill instead of the animated
        // shimmer, so the layout reads as a still page behind the message.
        InVenueShimmeringWebViewLoading(isShimmering = false)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon drawable is tinted swatch5 to match the first message line.
            Image(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.ic_in_venue_parking),
                contentDescription = "Application Logo",
                colorFilter = ColorFilter.tint(swatch5)
            )

            Text(
                text = "There was a problem loading the map",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
                color = swatch5
            )

            Spacer(modifier = Modifier.height(16.dp))

            // This full-width line is the retry target. Because indication is null, no ripple
            // shows, and each tap calls onTryAgainClicked directly.
            Text(
                text = "Please try again",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onTryAgainClicked() },
                color = swatch12
            )
        }
    }
}
