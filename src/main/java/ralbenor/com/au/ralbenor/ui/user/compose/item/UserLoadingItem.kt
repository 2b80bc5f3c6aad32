/*
 * A full-screen loading overlay that fades in and out with the visible flag. While it is shown, it
 * covers the screen with a 90% opaque black scrim and centres a spinning ring around the app icon,
 * above a bold title and a smaller message. The single colour parameter tints the ring, the icon
 * and both texts, so the whole accent changes in one place. When visible turns false,
 * AnimatedVisibility removes the overlay after its fade-out, so it stops blocking the content
 * beneath.
 */
package ralbenor.com.au.ralbenor.ui.user.compose.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch5

/**
 * Callers decide when the overlay shows through visible. Title and message default to fixed
 * English strings, so pass others for different wording.
 */
@Composable
fun UserLoadingItem(
    visible: Boolean,
    color: Color = swatch5,
    title: String = "Please wait",
    message: String = "Preparing your ticket...",
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.9f))
                // Swallows touches so the content underneath can't be used while loading
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both children are centred in this Box and drawn in order, so the 100dp icon sits
                // on top of and inside the 140dp ring, with 20dp to spare on each side.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(140.dp),
                        color = color,
                        strokeWidth = 3.dp,
                    )

                    Image(
                        painterResource(R.drawable.ralbenor_icon),
                        contentDescription = "image",
                        modifier = Modifier.size(100.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(color)
                    )
                }

                // The 30dp gap sets the graphic apart from the text, while only 4dp separates
                // title and message, so those two read as one block.
                Spacer(modifier = Modifier.height(30.dp))

                // Long titles wrap to at most two lines and are then cut with an ellipsis; the
                // message below follows the same rule.
                Text(
                    text = title,
                    color = color,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = message,
                    color = color,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

            }
        }
    }
}
