/*
 * Shows a show's title, subtitle and details in a modal bottom sheet that opens fully expanded and
 * forwards every dismiss request to onDismissClicked. All text is white with the shared
 * fontFamily, whatever the theme. The details string goes through boldTextBetweenDelimiters before
 * it reaches Text, and it sits inside a lazy list so long copy can scroll. The sheet does not
 * remove itself when dismissed: the caller must stop composing it when the callback runs.
 */
package ralbenor.com.au.ralbenor.ui.shows.dialog

import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.util.boldTextBetweenDelimiters

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDetailsSeeMoreDialog(
    title: String,
    subTitle: String,
    details: String,
    onDismissClicked: () -> Unit
) {
    // skipPartiallyExpanded = true drops the half-height stop, so the sheet opens straight to full
    // height and a swipe goes from expanded to dismissed.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Swiping down, tapping the scrim and pressing back all end up in onDismissRequest, which only
    // calls the caller's callback.
    ModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = { onDismissClicked() }
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = title,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                fontFamily = fontFamily,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = subTitle,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                fontFamily = fontFamily,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A LazyColumn with one item lets long details scroll while the title and subtitle
            // above it stay fixed.
            LazyColumn {
                item {
                    Column {
                        // Centered alignment applies only to the details text; the title and
                        // subtitle keep the default start alignment.
                        Text(
                            text = details.boldTextBetweenDelimiters(), fontWeight = FontWeight.Normal,
                            fontSize = 16.sp,
                            fontFamily = fontFamily,
                            color = Color.White,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // This fixed 50dp spacer sits after the scrolling list, so there is always blank space
            // between the details and the bottom edge of the sheet.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
