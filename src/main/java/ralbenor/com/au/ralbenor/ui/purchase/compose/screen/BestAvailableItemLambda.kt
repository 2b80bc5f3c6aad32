package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item that shows the show details. Its scope argument is unused.
 */
private class BestAvailableItemLambda(
    private val showName: String,
    private val showDate: String,
    private val venue: String,
    private val time: String,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
    ) {
        ShowDetailsView(showName, showDate, venue, time)
    }
}
