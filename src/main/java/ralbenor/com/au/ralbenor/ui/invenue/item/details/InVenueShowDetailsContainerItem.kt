/*
 * Shows the event row (round thumbnail, title, date, location), a dotted divider and the map item,
 * all from InVenueDetailsViewModel. Two StateFlows are collected as Compose state: display data
 * feeds the event row and the map URL, and map state feeds the shimmer and error flags and holds
 * the retry action. An emission on either flow recomposes the whole column. The map item's
 * callbacks call back into the view model and into mapState's retry action, so the map's load
 * progress and failures reach the screen only through those view-model calls.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import ralbenor.com.au.ralbenor.compose.DottedDivider
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch9
import ralbenor.com.au.ralbenor.ui.invenue.item.map.InVenueMapItem
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel

/**
 * The show the offer is for (thumbnail, title, date, venue) above the seat-map summary page. A tap
 * on the map opens the zoomable map sheet; a failed map load shows the retry overlay.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun InVenueShowDetailsContainerItem(viewModel: InVenueDetailsViewModel) {
    // collectAsState starts from the StateFlow's current value, so displayData can be read in the
    // first composition without waiting for an emission.
    val displayData by viewModel.displayDataFlow.collectAsState()
    // Map state is collected apart from display data. It supplies the loading and error flags
    // passed to the map item and the retry action used by the try-again button.
    val mapState by viewModel.mapStateFlow.collectAsState()

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In the modifier chain, clip comes before background, so the swatch9 fill is also
            // circular. It shows behind the image area whenever Glide has drawn nothing there.
            GlideImage(
                model = displayData.showThumbnailUrl,
                contentDescription = "Event Image",
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .background(swatch9)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the text column the row width left after the 60dp image and the
            // 16dp gap, so long titles wrap inside it.
            Column(modifier = Modifier.weight(1f)) {
                // The title may take two lines, while the date and location below take one line
                // each. No overflow is set, so text past those limits is clipped with no ellipsis.
                Text(
                    text = displayData.showTitle,
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = displayData.showDate,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = displayData.showLocation,
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    maxLines = 1
                )
            }
        }

        // padding(16.dp) applies on all four sides, so the divider sits 16dp below the event row
        // and 16dp above the map.
        DottedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = swatch9,
            thickness = 2.dp,
            dotSize = 8f
        )

        // The shimmer and error overlay are driven only by mapState's flags. A map tap does not
        // touch the map flags: it calls setDetailsLoading(true). A failed load hands its retry
        // lambda to setMapLoadingWithRetry together with true.
        InVenueMapItem(
            mapURL = displayData.mapURL,
            showShimmer = mapState.isWebViewMapLoading,
            showError = mapState.showErrorLoadingWebView,
            onMapClick = { viewModel.setDetailsLoading(true) },
            onPageLoaded = { viewModel.setMapLoading(false) },
            onPageErrorLoading = { retry -> viewModel.setMapLoadingWithRetry(true, retry) },
            onTryAgainClicked = {
                mapState.onRetryMapLoad()
                viewModel.setMapLoading(true)
            }
        )
    }
}
