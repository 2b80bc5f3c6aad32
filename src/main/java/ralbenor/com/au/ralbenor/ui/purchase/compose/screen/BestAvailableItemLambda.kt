package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

/**
 * Lazy list item that shows the show details. Its scope, composer and changed-flag arguments are
 * unused.
 */
private class BestAvailableItemLambda(
    private val showName: String,
    private val showDate: String,
    private val venue: String,
    private val time: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        ShowDetailsView(showName, showDate, venue, time)
    }
}
