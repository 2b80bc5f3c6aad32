/*
 * Renders a clickable card with a square thumbnail beside a column of title, message and link
 * text. All content comes from parameters, and a tap anywhere on the card calls onClick. Both
 * children are centred vertically in the row, so the taller of the two sets the row's height.
 */
package ralbenor.com.au.ralbenor.braze.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * The opt-in is required because GlideImage is marked experimental in Glide's Compose integration.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ContentCardClassic(
    title: String,
    message: String,
    linkText: String,
    thumbnailUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The 16dp padding sits inside the card and surrounds both the thumbnail and the text.
        Row(
            Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is a fixed 100dp square. Crop scales the image to fill it and trims
            // the overflow instead of distorting it, and clip rounds the drawn corners.
            GlideImage(
                model = thumbnailUrl,
                contentDescription = "Event Image",
                modifier = Modifier
                    .size(size = 100.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the column the width left after the thumbnail and spacer, so long
            // text wraps inside the card. For example, a 360dp card leaves 360 - 32 - 100 - 16 =
            // 212dp.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The explicit color and fontSize override titleLarge. The dimension's dp number
                // is reused as sp text size.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(bottom = 2.dp),
                    color = colorResource(id = 2131034326),
                    fontSize = dimensionResource(id = 2131100836).value.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(bottom = 2.dp),
                    color = colorResource(id = 2131034325),
                    fontSize = dimensionResource(id = 2131100837).value.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
                // With no fontSize override, the link's size comes from bodySmall. It has no click
                // handler of its own, so tapping it triggers the card's onClick.
                Text(
                    text = linkText,
                    color = Color(0xFF007ACC),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
