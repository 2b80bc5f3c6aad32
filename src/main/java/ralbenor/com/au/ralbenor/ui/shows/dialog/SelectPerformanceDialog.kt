/*
 * Shows a modal bottom sheet that lists a venue's performances as radio rows under a centred
 * heading. The selection is local state, seeded from the performance argument. Tapping a row
 * selects it and immediately passes it to onConfirmClicked, since the sheet has no separate
 * confirm button. Dismissing the sheet calls onDismissClicked.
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
import ralbenor.com.au.ralbenor.util.DateTimeUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectPerformanceDialog(
    venue: ShowDetails.Data.Venue?,
    performance: ShowDetails.Data.Venue.Performance?,
    onConfirmClicked: (ShowDetails.Data.Venue.Performance) -> Unit,
    onDismissClicked: () -> Unit,
) {
    // remember has no key, so the performance argument only sets the first value; later changes to
    // that argument do not reset the selection.
    var selectedPerformance by remember { mutableStateOf(performance) }

    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-height
    // stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = { onDismissClicked() },
        sheetState = bottomSheetState,
    ) {
        Text(
            text = stringResource(id = R.string.select_performance),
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
            // If venue is null or sortedPerformances() returns null, the safe calls skip the loop
            // and only the heading and spacer show; the loop variable shadows the performance
            // parameter.
            venue?.sortedPerformances()?.forEach { performance ->
                item {
                    // The flag is compared to "True" ignoring case, so "TRUE" or "true" uses the
                    // whenField text, and any other value falls back to the formatted
                    // startTimestamp.
                    val text = if (performance.use_when_dates.equals("True", true)) {
                        performance.whenField
                    } else {
                        DateTimeUtils.formatIsoDateTime(performance.startTimestamp)
                    }
                    // A row shows as checked when its performance equals selectedPerformance; the
                    // sheet does not close itself after a click, so the caller must handle that.
                    RadioSelectShowDetailsItem(text,
                        performance == selectedPerformance,
                        onClicked = {
                            selectedPerformance = performance
                            selectedPerformance?.let { onConfirmClicked(it) }
                        })
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
