/*
 * Renders a show's detail page in Compose from the view model's UI state flow. It shows a
 * collapsing top bar, then either a spinner, an error item with retry, or a scrolling list, with a
 * purchase button overlaid at the bottom. The list holds the venue and date pickers, description,
 * news, accessible seating and an optional map. Four remembered booleans choose which dialog is
 * drawn: row taps set them true, and each dialog's callbacks set them false, with the venue and
 * performance dialogs also passing the choice to the view model. Share, accessible seating and
 * purchase go through view model methods that take a success callback and an error callback; the
 * error callback shows a long toast. Map camera moves wait for the map's loaded callback.
 */
package ralbenor.com.au.ralbenor.ui.shows.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import ralbenor.com.au.ralbenor.compose.accentColor
import ralbenor.com.au.ralbenor.compose.dividerColor
import ralbenor.com.au.ralbenor.compose.swatch1
import ralbenor.com.au.ralbenor.compose.RalbenorButton
import ralbenor.com.au.ralbenor.ui.shows.dialog.SelectPerformanceDialog
import ralbenor.com.au.ralbenor.ui.shows.dialog.SelectVenueDialog
import ralbenor.com.au.ralbenor.ui.shows.dialog.ShowDetailsSeeMoreDialog
import ralbenor.com.au.ralbenor.ui.shows.item.AccessibleSeatingRowItem
import ralbenor.com.au.ralbenor.ui.shows.item.ShowErrorItem
import ralbenor.com.au.ralbenor.ui.shows.item.ShowEventDetailsItem
import ralbenor.com.au.ralbenor.ui.shows.item.ShowNewsItem
import ralbenor.com.au.ralbenor.ui.shows.item.ShowVenueDateRowItem
import ralbenor.com.au.ralbenor.ui.shows.item.ShowsCollapsingTopBarItem
import ralbenor.com.au.ralbenor.ui.shows.viewmodel.ShowDetailsViewModel
import ralbenor.com.au.ralbenor.ui.widgets.EventSelected
import ralbenor.com.au.ralbenor.util.isValidUrl

/**
 * The screen does not navigate by itself: back, share and video playback are handed to the caller,
 * while purchase and accessible seating open through openEvent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDetailsScreen(
    viewModel: ShowDetailsViewModel,
    onBackClicked: () -> Unit,
    onShareClicked: (CharSequence) -> Unit,
    onPlayVideoClicked: (String) -> Unit
) {
    // Reading uiState.value during composition makes the branches below recompose whenever the
    // view model emits a new state.
    val uiState = viewModel.uiStateFlow.collectAsState()
    val localContext = LocalContext.current

    // Keyed on Unit, so loadShowDetails runs once when the screen enters composition, not on each
    // recomposition; the error item's retry calls it again directly.
    LaunchedEffect(Unit) {
        viewModel.loadShowDetails()
    }

    // These flags are held with remember rather than rememberSaveable, so they last across
    // recompositions but are not written to saved instance state.
    val selectVenuesDialogVisibleState = remember { mutableStateOf(false) }
    val selectPerformanceDialogVisibleState = remember { mutableStateOf(false) }
    val newsDialogVisibleState = remember { mutableStateOf(false) }
    val seeMoreDialogVisibleState = remember { mutableStateOf(false) }
    // With exitUntilCollapsed, the bar shrinks as content scrolls up and expands again only when
    // the list returns to the top; its nested scroll connection on the Scaffold lets the list's
    // scrolling drive it.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()

    // These are resolved here because the toast and openEvent callbacks run outside composition,
    // where stringResource cannot be called.
    val accessibleSeatingTitleText = stringResource(2131886879)
    val accessibleSeatingErrorText = stringResource(2131886489)
    val openEventErrorText = stringResource(2131886495)
    val shareErrorText = stringResource(2131886501)
    val errorScreenText = stringResource(2131886494)

    // An empty string means there is no description or alert: the matching rows below are skipped,
    // and the dialogs reuse the same text.
    val seeMoreText = uiState.value.showDetails?.data?.description ?: ""
    val newsNoticeText = uiState.value.showDetails?.data?.alertMessage ?: ""

    Scaffold(
        modifier = Modifier
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.statusBars)
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            ShowsCollapsingTopBarItem(
                uiState.value.showTitle,
                uiState.value.showImageUrl,
                uiState.value.showDetails?.links?.video != null,
                scrollBehavior,
                uiState.value.selectedVenue != null && uiState.value.selectedPerformance != null,
                { onBackClicked() },
                {
                    // Playback is requested only for a non-null video that passes isValidUrl;
                    // otherwise the tap does nothing, even though the button's visibility checks
                    // only for non-null.
                    val video = uiState.value.showDetails?.links?.video
                    if (video != null && video.isValidUrl()) {
                        onPlayVideoClicked(video)
                    }
                },
                {
                    // shareShow hands either a URL to the caller's share action or a failure,
                    // which shows the share error toast.
                    viewModel.shareShow({ url ->
                        onShareClicked(url)
                    }, {
                        Toast.makeText(localContext, shareErrorText, Toast.LENGTH_LONG)
                            .show()
                    })
                }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            // Loading takes precedence over the error flag, and the content list is drawn only
            // when neither is set.
            if (uiState.value.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                    color = accentColor,
                    strokeWidth = 5.dp
                )
            } else if (uiState.value.showErrorScreen) {
                ShowErrorItem(
                    Modifier.align(Alignment.Center),
                    errorScreenText
                ) { viewModel.loadShowDetails() }
            } else {
                // The 72dp bottom padding keeps the last items clear of the purchase button, which
                // is overlaid at the bottom of the same Box rather than laid out after the list.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 72.dp),
                    contentPadding = paddingValues
                ) {
                    // The in-list title is dropped once the bar is more than 90% collapsed. While
                    // present, it moves up by 1.5 times the bar's height offset and fades as the
                    // bar collapses; for example, at collapsedFraction 0.4 its alpha is 0.6.
                    if (scrollBehavior.state.collapsedFraction <= 0.9f) {
                        item {
                            Text(
                                text = uiState.value.showTitle,
                                modifier = Modifier
                                    .padding(16.dp)
                                    .graphicsLayer {
                                        translationY = scrollBehavior.state.heightOffset * 1.5f
                                        alpha = 1.0f - scrollBehavior.state.collapsedFraction
                                    },
                                color = Color.Black,
                                fontSize = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }

                    item {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(top = 4.dp, bottom = 16.dp)
                        ) {
                            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, dividerColor)

                            val venueTitleText = stringResource(2131886569)
                            // With no venue chosen, the row shows a placeholder string; a selected
                            // venue whose description is null shows empty text.
                            val venueText = if (uiState.value.selectedVenue != null) {
                                uiState.value.selectedVenue?.venueDescription() ?: ""
                            } else {
                                stringResource(2131886568)
                            }
                            ShowVenueDateRowItem(
                                venueTitleText,
                                venueText,
                                { selectVenuesDialogVisibleState.value = true },
                                Modifier.fillMaxWidth()
                            )

                            val dateTitleText = stringResource(2131886562)
                            // getWhenText is called on every recomposition, and an empty result
                            // falls back to a placeholder string.
                            var dateText = viewModel.getWhenText()
                            if (dateText.isEmpty()) {
                                dateText = stringResource(2131886567)
                            }
                            // The last argument passes whether a venue is selected, because the
                            // performance dialog is built from the selected venue.
                            ShowVenueDateRowItem(
                                dateTitleText,
                                dateText,
                                { selectPerformanceDialogVisibleState.value = true },
                                Modifier.fillMaxWidth(),
                                uiState.value.selectedVenue != null
                            )

                            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, dividerColor)
                            Spacer(modifier = Modifier.height(16.dp))

                            if (seeMoreText.isNotEmpty()) {
                                ShowEventDetailsItem(seeMoreText) {
                                    seeMoreDialogVisibleState.value = true
                                }
                            }

                            if (newsNoticeText.isNotEmpty()) {
                                ShowNewsItem(newsNoticeText) {
                                    newsDialogVisibleState.value = true
                                }
                            }

                            // Accessible seating opens through openEvent under the fixed
                            // accessible seating title; on failure a toast is shown instead.
                            AccessibleSeatingRowItem({
                                viewModel.openAccessibleSeating({ url ->
                                    openEvent(localContext, accessibleSeatingTitleText, url)
                                }, {
                                    Toast.makeText(localContext, accessibleSeatingErrorText, Toast.LENGTH_LONG)
                                        .show()
                                })
                            })
                        }
                    }

                    // The map item is added only when there is map data. Its fixed key keeps the
                    // item's remembered camera and load state when the title item above appears or
                    // disappears and shifts the indices.
                    if (uiState.value.listMapData.isNotEmpty() && !"appLive".contains("partnerArena")) {
                        item(key = "map_item", contentType = "map") {
                            val cameraPositionState = rememberCameraPositionState()
                            val mapLoadedState = remember { mutableStateOf(false) }
                            val mapUiSettings = remember {
                                MapUiSettings(
                                    compassEnabled = false,
                                    myLocationButtonEnabled = false,
                                    rotationGesturesEnabled = false,
                                    scrollGesturesEnabled = false,
                                    zoomControlsEnabled = false,
                                    zoomGesturesEnabled = false
                                )
                            }
                            // The venue is captured at each composition of this item, so the
                            // effects below act on the venue from the latest recomposition.
                            val selectedVenue = uiState.value.selectedVenue
                            // The bounds are remembered without keys, so they are built once for
                            // the item's lifetime from the markers present at that time. The
                            // non-empty check above matters because LatLngBounds.Builder.build
                            // throws when no point has been included.
                            val bounds = remember {
                                val builder = LatLngBounds.Builder()
                                uiState.value.listMapData.forEach { mapData ->
                                    builder.include(mapData.latLng)
                                }
                                builder.build()
                            }

                            // Once the map is loaded, zoom to the selected venue or fit all markers
                            LaunchedEffect(mapLoadedState.value) {
                                // For example, with a selected venue the camera animates to zoom
                                // 12 on its coordinates; with none, it fits every marker with 100
                                // pixels of padding.
                                if (mapLoadedState.value) {
                                    if (selectedVenue != null) {
                                        cameraPositionState.animate(
                                            CameraUpdateFactory.newLatLngZoom(
                                                LatLng(selectedVenue.latitude, selectedVenue.longitude),
                                                12.0f
                                            )
                                        )
                                    } else {
                                        cameraPositionState.animate(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                                    }
                                }
                            }

                            // Handles later venue choices. Before the map has loaded it does
                            // nothing, leaving the initial position to the load effect above;
                            // clearing the venue leaves the camera where it is.
                            LaunchedEffect(uiState.value.selectedVenue) {
                                if (mapLoadedState.value && selectedVenue != null) {
                                    cameraPositionState.animate(
                                        CameraUpdateFactory.newLatLngZoom(
                                            LatLng(selectedVenue.latitude, selectedVenue.longitude),
                                            12.0f
                                        )
                                    )
                                }
                            }

                            // Every gesture and control is turned off, so the map acts as a fixed
                            // preview whose camera moves only through the effects above.
                            GoogleMap(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(210.dp),
                                cameraPositionState = cameraPositionState,
                                uiSettings = mapUiSettings,
                                onMapLoaded = { mapLoadedState.value = true }
                            ) {
                                // Marker states are remembered per coordinate, so a marker keeps
                                // its state across recompositions as long as its position is
                                // unchanged.
                                uiState.value.listMapData.forEach { mapData ->
                                    val markerState = remember(mapData.latLng) { MarkerState(mapData.latLng) }
                                    Marker(state = markerState, title = mapData.title)
                                    // The info window is requested once the marker is attached so
                                    // a title can show without a tap, since gestures are disabled.
                                    // The map shows one window at a time, so the last request wins.
                                    LaunchedEffect(markerState) {
                                        markerState.showInfoWindow()
                                    }
                                }
                            }
                        }
                    }
                }

                // The button is enabled only when both a venue and a performance are chosen.
                // openPurchase supplies the title and URL passed to openEvent, or calls the error
                // callback, which shows a toast.
                RalbenorButton(
                    onClick = {
                        viewModel.openPurchase({ title, url ->
                            openEvent(localContext, title, url)
                        }, {
                            Toast.makeText(localContext, openEventErrorText, Toast.LENGTH_LONG)
                                .show()
                        })
                    },
                    text = stringResource(2131886565),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp)
                        .align(Alignment.BottomCenter),
                    backgroundColor = swatch1,
                    marginBottom = 10,
                    enabled = uiState.value.selectedVenue != null && uiState.value.selectedPerformance != null
                )
            }
        }
    }

    // Choosing a venue closes the dialog before the view model is told; dismissing only closes it.
    if (selectVenuesDialogVisibleState.value) {
        SelectVenueDialog(
            uiState.value.venues,
            uiState.value.selectedVenue,
            { selectedVenue ->
                selectVenuesDialogVisibleState.value = false
                viewModel.selectVenue(selectedVenue)
            }) {
            selectVenuesDialogVisibleState.value = false
        }
    }

    if (selectPerformanceDialogVisibleState.value) {
        SelectPerformanceDialog(
            uiState.value.selectedVenue,
            uiState.value.selectedPerformance,
            {
                selectPerformanceDialogVisibleState.value = false
                viewModel.selectPerformance(it)
            }) {
            selectPerformanceDialogVisibleState.value = false
        }
    }

    // Both text dialogs use one composable, with different heading strings and the same text shown
    // in the rows above.
    if (newsDialogVisibleState.value) {
        ShowDetailsSeeMoreDialog(
            uiState.value.showTitle,
            stringResource(2131886564),
            newsNoticeText
        ) { newsDialogVisibleState.value = false }
    }

    if (seeMoreDialogVisibleState.value) {
        ShowDetailsSeeMoreDialog(
            uiState.value.showTitle,
            stringResource(2131886563),
            seeMoreText
        ) { seeMoreDialogVisibleState.value = false }
    }
}

/**
 * A null title becomes an empty string, and the CharSequence URL is converted to a String for
 * EventSelected.openShowWeb.
 */
private fun openEvent(context: Context, title: String?, url: CharSequence) {
    EventSelected.openShowWeb(context, title ?: "", showUrl = url.toString())
}
