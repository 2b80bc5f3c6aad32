/*
 * Renders a clickable card with a full-width image above a title, a message and an optional
 * caption. The caller supplies every string, the image URL and the click callback, and the card
 * keeps no state of its own. Glide loads the image into a box whose height is set from its width,
 * so the space is reserved before the picture arrives.
 */
package ralbenor.com.au.ralbenor.braze.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import ralbenor.com.au.ralbenor.R

/**
 * The opt-in is required because GlideImage is marked experimental in Glide's Compose integration.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ContentCardCaptionedImage(
    title: String,
    message: String,
    caption: String?,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then full width and clickable, so a tap anywhere on
    // the card surface calls onClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // aspectRatio sets the height to the width divided by 2.019386, so a 360dp-wide card
            // gets an image about 178dp tall. FillBounds stretches the picture to that box without
            // cropping, which distorts images of a different ratio. The background colour shows
            // wherever no image is drawn.
            GlideImage(
                model = imageUrl,
                contentDescription = "Event Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.019386f)
                    .background(colorResource(id = 2131034317)),
                contentScale = ContentScale.FillBounds
            )
            // The side margins come from a shared dimension resource, and the bottom padding
            // (16dp) is larger than the top (8dp).
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.global_content_horizontal_margin),
                        top = 8.dp,
                        end = dimensionResource(id = R.dimen.global_content_horizontal_margin),
                        bottom = 16.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // An explicit color and fontSize override the values in titleMedium, so only the
                // style's other attributes apply. The dimension's dp number is reused as sp, so a
                // 16dp resource gives 16sp text.
                Text(
                    text = title,
                    color = colorResource(id = 2131034326),
                    fontSize = dimensionResource(id = 2131100836).value.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = message,
                    color = colorResource(id = 2131034325),
                    fontSize = dimensionResource(id = 2131100837).value.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
                // isNullOrEmpty smart-casts caption to a non-null String inside the block. A null
                // or empty caption drops both the spacer and the text, so no gap is left below the
                // message.
                if (!caption.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = caption,
                        color = Color(0xFF007ACC),
                        fontSize = dimensionResource(id = 2131100837).value.sp,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
