/*
 * Shows a modal bottom sheet that lists the given venues as radio rows under a centred heading.
 * Tapping a row makes it the local selection and hands it straight to onConfirmClicked. Dismissing
 * the sheet calls onDismissClicked.
 */
package ralbenor.com.au.ralbenor.ui.shows.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.models.ShowDetails
import ralbenor.com.au.ralbenor.ui.shows.item.RadioSelectShowDetailsItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectVenueDialog(
    venues: List<ShowDetails.Data.Venue>,
    venue: ShowDetails.Data.Venue?,
    onConfirmClicked: (ShowDetails.Data.Venue) -> Unit,
    onDismissClicked: () -> Unit,
) {
    // Because remember has no key, only the first venue argument seeds the selection; later
    // arguments are ignored while this composable stays composed.
    var selectedVenue by remember { mutableStateOf(venue) }

    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismissClicked() },
        sheetState = bottomSheetState,
    ) {
        Text(
            text = stringResource(id = R.string.select_venue),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = swatch4,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        LazyColumn {
            // Each venue adds one lazy item in list order, and an empty list leaves only the
            // heading and spacer.
            venues.forEach { venue ->
                item {
                    val text = venue.venueDescription()
                    // A row is checked when its venue equals selectedVenue; a click updates that
                    // state first and then reports the venue, leaving the caller to close the
                    // sheet.
                    RadioSelectShowDetailsItem(text, venue == selectedVenue, onClicked = {
                        selectedVenue = venue
                        selectedVenue?.let { onConfirmClicked(it) }
                    })
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
