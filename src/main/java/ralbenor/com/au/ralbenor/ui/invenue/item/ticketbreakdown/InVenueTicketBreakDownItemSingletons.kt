/*
 * Keeps one stored composable lambda that a lazy list can use as item content to draw a spaced
 * divider.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.swatch7

internal object InVenueTicketBreakDownItemSingletons {
  // List item with a full-width divider between two vertical spacers.
  val dividerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(32.dp))
    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = swatch7)
    Spacer(modifier = Modifier.height(32.dp))
  }
}
