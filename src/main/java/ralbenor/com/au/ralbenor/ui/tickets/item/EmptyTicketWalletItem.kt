/*
 * Shows a stateless, centred block: a 60dp icon, a bold heading, a medium-weight message, then two
 * full-width buttons separated by a spacer. Neither button does any work itself. Each one forwards
 * its tap to the lambda the caller supplied, so the caller decides what a tap does. The only input
 * that changes the look is unlockNewStyle, and it affects only the first button's content colour.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.BlueOutlinedButton
import ralbenor.com.au.ralbenor.compose.swatch17
import ralbenor.com.au.ralbenor.compose.swatch4
import ralbenor.com.au.ralbenor.compose.typography
import ralbenor.com.au.ralbenor.compose.RalbenorButton

@Composable
fun EmptyTicketWalletItem(
    unlockNewStyle: Boolean,
    onOrderHistoryClick: () -> Unit,
    onBuyTicketsClick: () -> Unit,
) {
    // Padding comes before background, so the white fill covers only the inner area and leaves a
    // 16dp unpainted margin on each side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is forced to a 60dp square whatever the drawable's own size, and
        // contentDescription gives accessibility services a label for it.
        Image(
            painter = painterResource(id = 2131165446),
            contentDescription = "Ticket Icon",
            modifier = Modifier.size(60.dp),
        )
        // Filling the width lets TextAlign.Center centre every wrapped line across the whole
        // column.
        Text(
            text = stringResource(id = 2131886933),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = 2131099877)),
            textAlign = TextAlign.Center,
            style = typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
        )
        // This text has no fillMaxWidth, so it is only as wide as its content and the column
        // centres it. TextAlign.Center matters here only once it wraps onto several lines.
        Text(
            text = stringResource(id = 2131886935),
            modifier = Modifier.padding(
                top = dimensionResource(id = 2131100834),
                bottom = dimensionResource(id = 2131100806),
            ),
            textAlign = TextAlign.Center,
            style = typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
        )
        // The click lambda is passed straight through, so this composable keeps no click state of
        // its own.
        RalbenorButton(
            onClick = onOrderHistoryClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = 2131886977),
            contentColor = if (unlockNewStyle) {
                swatch17
            } else {
                swatch4
            },
        )
        // The spacer's height sets the vertical gap between the two buttons.
        Spacer(
            modifier = Modifier.height(
                height = dimensionResource(id = 2131099749),
            ),
        )
        // No colour is passed to this button, so unlockNewStyle does not change it.
        BlueOutlinedButton(
            onClick = onBuyTicketsClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = 2131886969),
        )
    }
}
