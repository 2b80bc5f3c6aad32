/*
 * Shows an error message above a retry button in a column. The caller's modifier sets where the
 * block sits, and a retry tap is passed straight to onRetryClick.
 */
package ralbenor.com.au.ralbenor.ui.shows.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.compose.fontFamily
import ralbenor.com.au.ralbenor.compose.swatch12
import ralbenor.com.au.ralbenor.compose.swatch5
import ralbenor.com.au.ralbenor.compose.RalbenorButton

/**
 * @param errorMessage The error message to display in case of an error
 * @param onRetryClick The callback to invoke when the retry button is clicked
 */
@Composable
fun ShowErrorItem(
    modifier: Modifier,
    errorMessage: String,
    onRetryClick: () -> Unit
) {
    // The 16dp padding is added after the caller's modifier, so it falls inside any size or
    // position the caller sets.
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        // The message takes 80% of the column's width, and its lines are centred inside that box.
        // The box itself stays at the column's start edge, because the Column sets no horizontal
        // alignment.
        Text(
            text = errorMessage,
            modifier = Modifier.fillMaxWidth(0.8f),
            color = swatch5,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
        // Leaves 20dp between the message and the button. The button matches the text's 80% width
        // and has a fixed 48dp height, with its label taken from the retry string resource.
        Spacer(modifier = Modifier.height(20.dp))
        // Retry button
        RalbenorButton(
            { onRetryClick() },
            stringResource(R.string.retry),
            Modifier
                .fillMaxWidth(0.8f)
                .height(48.dp),
            contentColor = swatch12
        )
    }
}
