/*
 * Draws a collapsing header for a show screen: an image loaded from a URL sits behind a
 * transparent large top app bar, with a back button, an optional share button and an optional play
 * button. Every moving part reads the one TopAppBarScrollBehavior passed in. As its
 * collapsedFraction rises from 0 to 1, the image shifts up and fades, the play button fades, and
 * the title fades in. The caller must connect the same scroll behavior to its scrolling content,
 * or the state stays at its starting values.
 */
package ralbenor.com.au.ralbenor.ui.shows.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import ralbenor.com.au.ralbenor.R

/**
 * Turns on clipping for the layer, so anything drawn outside the Box bounds is cut off at the
 * edge, such as the image once translationY moves it.
 */
private fun GraphicsLayerScope.clipGraphics() {
    clip = true
}

// Moves the image at half the bar's scroll offset and fades it out as the bar collapses.
@OptIn(ExperimentalMaterial3Api::class)
private fun GraphicsLayerScope.applyParallaxAndAlpha(scrollBehavior: TopAppBarScrollBehavior) {
    // heightOffset is zero when expanded and grows negative as the bar collapses, so an offset of
    // -100px moves the image up by 50px.
    translationY = scrollBehavior.state.heightOffset * 0.5f
    // A collapsedFraction of 0.4 gives an alpha of 0.6.
    alpha = 1f - scrollBehavior.state.collapsedFraction
}

/**
 * The same fade as the image, without the movement, used for the play button.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun GraphicsLayerScope.applyFadeAlpha(scrollBehavior: TopAppBarScrollBehavior) {
    alpha = 1f - scrollBehavior.state.collapsedFraction
}

@Composable
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
fun ShowsCollapsingTopBarItem(
    title: String,
    imageUrl: String,
    showPlayButton: Boolean = false,
    scrollBehavior: TopAppBarScrollBehavior,
    showShareButton: Boolean = false,
    onBackClicked: () -> Unit,
    onPlayClicked: () -> Unit,
    onShareClicked: () -> Unit
) {
    // Children stack in order: the image at the bottom, then the bar, then the play button on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                clipGraphics()
            }
    ) {
        // Past 90% collapsed, the image is removed from composition rather than drawn nearly
        // invisible. At 0.85 it draws at alpha 0.15; at 0.95 it is not composed at all.
        val isCollapsed = scrollBehavior.state.collapsedFraction > 0.9f
        if (!isCollapsed) {
            // The fixed aspect ratio sets the height from the width. A width of 404dp gives a
            // height of about 200dp.
            GlideImage(
                model = imageUrl,
                contentDescription = "Event Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.019386f)
                    .graphicsLayer {
                        applyParallaxAndAlpha(scrollBehavior)
                    },
                contentScale = ContentScale.Crop
            )
        }

        // The transparent container colours let the image show through. Passing scrollBehavior
        // makes the bar shrink as content scrolls, which is what changes the collapsedFraction
        // read everywhere else.
        LargeTopAppBar(
            title = {
                // The title fades in as the bar collapses.
                Text(
                    text = title,
                    modifier = Modifier
                        .graphicsLayer {
                            // This fade is the inverse of the image fade. At 0.9 the title is 90%
                            // opaque just as the image is dropped. The explicit white colour on
                            // this Text takes precedence over the black titleContentColor below.
                            alpha = scrollBehavior.state.collapsedFraction
                        },
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            },
            navigationIcon = {
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.8f),
                            shape = CircleShape
                        )
                ) {
                    // The 80% black circle behind the white icon gives it contrast against the
                    // image.
                    IconButton(onClick = onBackClicked) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "Back"
                        )
                    }
                }
            },
            actions = {
                if (showShareButton) {
                    // This is composed only when showShareButton is true; otherwise the actions
                    // slot is empty.
                    Box(
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .background(
                                color = Color.Black.copy(alpha = 0.8f),
                                shape = CircleShape
                            )
                    ) {
                        IconButton(onClick = onShareClicked) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_share),
                                contentDescription = "Share"
                            )
                        }
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent,
                navigationIconContentColor = Color.White,
                titleContentColor = Color.Black,
                actionIconContentColor = Color.White,
                subtitleContentColor = Color.Black
            ),
            scrollBehavior = scrollBehavior
        )

        // Play button, fading out as the bar collapses
        if (showPlayButton) {
            // graphicsLayer comes before background, so the fade also applies to the dark circle,
            // not just the icon. align places the button in the Box's bottom-end corner, over the
            // bottom edge of the image.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .graphicsLayer {
                        applyFadeAlpha(scrollBehavior)
                    }
                    .background(
                        color = Color.Black.copy(alpha = 0.8f),
                        shape = CircleShape
                    )
                    .align(Alignment.BottomEnd)
            ) {
                IconButton(onClick = onPlayClicked) {
                    Icon(Icons.Filled.PlayArrow, "Large playing icon", Modifier.size(30.dp), tint = Color.White)
                }
            }
        }
    }
}
