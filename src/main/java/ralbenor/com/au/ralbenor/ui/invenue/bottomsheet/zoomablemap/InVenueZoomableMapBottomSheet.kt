/*
 * Shows the zoomable seat map sheet, driven by three view model flows. The details state decides
 * whether the sheet is visible, the display data supplies the map url and the upgrade price, and
 * the secondary map state drives the map's shimmer and error views. Each flow is collected as
 * Compose state, so every new emission recomposes the sheet with the latest values. The map's
 * callbacks write loading flags back into the view model, which in turn updates the state that
 * this sheet reads.
 */
package ralbenor.com.au.ralbenor.ui.invenue.bottomsheet.zoomablemap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch3
import ralbenor.com.au.ralbenor.compose.swatch8
import ralbenor.com.au.ralbenor.compose.topRoundedWithBorder
import ralbenor.com.au.ralbenor.ui.invenue.item.map.InVenueMapItem
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel

/**
 * The full seat map, slid up over the details while the map is expanded (a tap on the summary map
 * expands it). It loads the zoomable map page with its own loading/error state, closes through
 * the view model, and offers the same upgrade button as the breakdown sheet.
 */
@Composable
fun InVenueZoomableMapBottomSheet(
    viewModel: InVenueDetailsViewModel,
    onUpgradeClick: () -> Unit,
) {
    // Collection runs only while this composable is in composition and stops when it leaves.
    val detailsUIState by viewModel.detailsStateFlow.collectAsState()
    val displayData by viewModel.displayDataFlow.collectAsState()
    val mapState by viewModel.secondaryMapStateFlow.collectAsState()

    // Both transitions last 500 ms. The lambda returns the full height as the offset, so the sheet
    // slides in from just below its bottom edge and leaves the same way.
    AnimatedVisibility(
        visible = detailsUIState.isMapZoomableExpanded,
        enter = slideInVertically(tween(500)) { it },
        exit = slideOutVertically(tween(500)) { it },
    ) {
        // Bottom-centre alignment anchors the sheet to the bottom of the screen. The
        // navigation-bar inset padding keeps its content above the system bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Taps on the sheet are consumed so they do not reach the dim layer beneath.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .topRoundedWithBorder(color = swatch8)
                    .background(Color.White)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { },
                    )
                    .padding(vertical = 20.dp),
            ) {
                // The title has weight 1f, so it takes the row's free width and pushes the close
                // button to the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Seat map",
                        modifier = Modifier.weight(1f),
                        color = swatch3,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    IconButton(onClick = { viewModel.setDetailsLoading(false) }) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close seat map",
                            modifier = Modifier.size(20.dp),
                            tint = swatch3,
                        )
                    }
                }
                // Weighted, so the map takes the height left after the header and the button.
                Box(modifier = Modifier.weight(1f, fill = false)) {
                    // The map reports its own page life cycle. A loaded page clears the secondary
                    // loading flag. A failed load sets loading together with the retry action the
                    // map hands over. Try again first calls the retry held in mapState, then marks
                    // the map as loading again, which brings the shimmer back.
                    InVenueMapItem(
                        mapURL = displayData.zoomableMapURL,
                        showShimmer = mapState.isWebViewMapLoading,
                        showError = mapState.showErrorLoadingWebView,
                        onMapClick = { },
                        onPageLoaded = { viewModel.setSecondaryMapLoading(false) },
                        onPageErrorLoading = { retry -> viewModel.setSecondaryMapLoadingWithRetry(true, retry) },
                        onTryAgainClicked = {
                            mapState.onRetryMapLoad()
                            viewModel.setSecondaryMapLoading(true)
                        }
                    )
                }
                // The label reads costToUpgrade on each recomposition, so a value of $25.00 shows
                // as "Upgrade now - $25.00". The click goes to the caller's onUpgradeClick rather
                // than to the view model.
                RalbenorButton(
                    onClick = { onUpgradeClick() },
                    text = "Upgrade now - ${displayData.costToUpgrade}",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    backgroundColor = swatch12,
                )
            }
        }
    }
}
