/*
 * Supplies the inner content of a Google Pay button as a RowScope extension, so it can only be
 * called from a row-based content lambda such as a Button's.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.R

@Composable
fun RowScope.GooglePayButtonContent() {
    // The 48dp-tall box with 24dp side padding centres the artwork, leaving it the parent width
    // minus 48dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        // ContentScale.Fit keeps the artwork's aspect ratio, shrinking it to fit the 48dp height
        // when needed.
        Image(
            painter = painterResource(id = R.drawable.google_pay_button),
            contentDescription = "Buy with Google Pay",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
    }
}
