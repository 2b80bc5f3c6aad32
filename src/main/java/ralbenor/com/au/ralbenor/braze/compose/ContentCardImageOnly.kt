/*
 * Draws a full-width, clickable card that holds only a remote image loaded by Glide. The image is
 * cropped to a fixed wide aspect ratio and sits over a colour-resource background.
 */
package ralbenor.com.au.ralbenor.braze.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * The opt-in is needed because GlideImage is marked as an experimental Glide Compose API.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ContentCardImageOnly(
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click handler is on the whole card, so a tap anywhere on the image calls onClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Height is width divided by 2.019386, so a 360dp-wide card is about 178dp tall. Crop
        // scales the image to fill that box and trims whatever spills over.
        GlideImage(
            model = imageUrl,
            contentDescription = "Event Image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.019386f)
                // Colour resource shown behind the image
                .background(colorResource(2131034317)),
            contentScale = ContentScale.Crop,
        )
    }
}
