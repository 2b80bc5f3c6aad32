/*
 * Renders the in-venue details page as a Box whose children stack in this order: a scrolling
 * column with the greeting header and show details, a dim overlay, the ticket breakdown sheet
 * anchored at the bottom, and the zoomable map sheet. Two view model flows drive it. One supplies
 * the expansion flags for the two sheets, and the other supplies the header text, upgrade cost and
 * ticket data. The sheets and the overlay report clicks back to the view model, whose flag changes
 * recompose the screen. A link click in the breakdown sheet resolves a URL from the link text and
 * opens it in RalbenorWebActivity, with the URL also used as the title.
 */
package ralbenor.com.au.ralbenor.ui.invenue.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import ralbenor.com.au.ralbenor.compose.swatch10
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.invenue.bottomsheet.ticketbreakdown.InVenueTicketBreakDownBottomSheet
import ralbenor.com.au.ralbenor.ui.invenue.bottomsheet.zoomablemap.InVenueZoomableMapBottomSheet
import ralbenor.com.au.ralbenor.ui.invenue.item.InVenueDimBackgroundItem
import ralbenor.com.au.ralbenor.ui.invenue.item.details.InVenueGreetingHeaderItem
import ralbenor.com.au.ralbenor.ui.invenue.item.details.InVenueShowDetailsContainerItem
import ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown.InVenueTicketBreakDownData
import ralbenor.com.au.ralbenor.ui.invenue.viewmodel.InVenueDetailsViewModel
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

/**
 * Both upgrade buttons, in the breakdown sheet and the map sheet, log the same event and pass
 * currentTicketData onward, not upgradedTicketData.
 */
@Composable
fun InVenueDetailsScreen(
    viewModel: InVenueDetailsViewModel,
    onCompleteTransaction: () -> Unit,
    onNavigateToConfirmationScreen: (InVenueTicketBreakDownData) -> Unit,
) {
    // Read here during composition because the link callback runs later, on a click outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    // Expansion flags for the two sheets; collectAsState recomposes the screen on each new value.
    val detailsUIState by
        viewModel.detailsStateFlow.collectAsState()
    // Header text, upgrade cost and both ticket data values used by the header and the breakdown
    // sheet.
    val detailsModel by
        viewModel.displayDataFlow.collectAsState()

    // Remembered so the column keeps its scroll position across recompositions.
    val scrollState = rememberScrollState()

    // The background comes after the inset padding, so white fills only the area inside the status
    // and navigation bar insets; children declared later draw above earlier ones.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .background(Color.White),
        content = {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(swatch10)
                    .verticalScroll(scrollState),
                content = {
                    InVenueGreetingHeaderItem(
                        showGreeting = detailsModel.headerTitle,
                        greetingName = detailsModel.headerSubTitle,
                    ) {
                        // The header's trailing callback ends the in-venue flow.
                        onCompleteTransaction()
                    }
                    InVenueShowDetailsContainerItem(
                        viewModel
                    )
                }
            )

            InVenueDimBackgroundItem(
                visible = detailsUIState.isTicketBreakDownExpanded || detailsUIState.isMapZoomableExpanded,
                onClicked = {
                    if (detailsUIState.isTicketBreakDownExpanded == true) {
                        // The overlay shows when either flag is set. Each flag is checked on its
                        // own, so with both set, both view model calls run. setDetailsReady is
                        // also what onExpandClicked calls, with the flag inverted: a false flag
                        // gives setDetailsReady(true).
                        viewModel.setDetailsReady(false)
                    }
                    if (detailsUIState.isMapZoomableExpanded == true) {
                        // setDetailsLoading, not setDetailsReady, is the call tied to the map flag
                        // here.
                        viewModel.setDetailsLoading(false)
                    }
                },
            )

            InVenueTicketBreakDownBottomSheet(
                showLink = detailsUIState.isTicketBreakDownExpanded,
                costToUpgrade = detailsModel.costToUpgrade,
                currentTicketData = detailsModel.currentTicketData,
                upgradedTicketData = detailsModel.upgradedTicketData,
                onExpandClicked = {
                    viewModel.setDetailsReady(detailsUIState.isTicketBreakDownExpanded != true)
                },
                onUpgradeNowClicked = {
                    viewModel.trackButtonClick(Analytics.ButtonType.IN_VENUE_UPGRADE)
                    onNavigateToConfirmationScreen(detailsModel.currentTicketData)
                },
                onClickLink = { linkText ->
                    val url = viewModel.getLinkUrlForName(linkText)
                    RalbenorWebActivity.launch(
                        ctx = context,
                        title = url,
                        url = url,
                    )
                },
                modifier = Modifier.align(Alignment.BottomCenter)
            )

            InVenueZoomableMapBottomSheet(
                viewModel = viewModel,
                onUpgradeClick = {
                    viewModel.trackButtonClick(Analytics.ButtonType.IN_VENUE_UPGRADE)
                    onNavigateToConfirmationScreen(detailsModel.currentTicketData)
                })
        }
    )
}
