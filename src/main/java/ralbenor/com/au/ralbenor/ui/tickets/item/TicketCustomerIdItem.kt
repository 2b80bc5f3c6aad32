/*
 * Shows two centred lines on a white, full-width background: a heading loaded from a string
 * resource, and the given customer ID after a literal "Customer ID: " prefix. The ID is inserted
 * unchanged, so an empty string shows only the prefix.
 */
package ralbenor.com.au.ralbenor.ui.tickets.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ralbenor.com.au.ralbenor.compose.typography

@Composable
fun TicketCustomerIdItem(customerId: String) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the heading gets top padding, and neither line has bottom padding, so the two lines
        // sit directly one under the other.
        Text(
            text = stringResource(id = 2131886967),
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(id = 2131100803)),
            textAlign = TextAlign.Center,
            style = typography.titleMedium.copy(fontWeight = FontWeight.Medium)
        )
        // Unlike the heading, this prefix is written inline rather than loaded from resources.
        Text(
            text = "Customer ID: $customerId",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium
        )
    }
}
