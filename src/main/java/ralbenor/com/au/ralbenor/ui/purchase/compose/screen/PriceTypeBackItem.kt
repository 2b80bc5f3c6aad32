/*
 * Wraps a back action as a lazy-list item: invoking the object with a LazyItemScope draws a
 * full-width outlined "Back" button. Clicking the button passes the stored callback to
 * runCallback, which calls it.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ralbenor.com.au.ralbenor.compose.BlueOutlinedButton

// Back button item of the price type list, running the callback on click
internal class PriceTypeBackItem(private val callback: () -> Unit) {

    /**
     * The operator form lets callers write the object as a call, passing the item scope, and it
     * hands straight off to renderBackItem.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        renderBackItem(item)
    }

    @Composable
    fun renderBackItem(item: LazyItemScope) {
        BlueOutlinedButton(
                text = "Back",
                onClick = { runCallback(callback) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
        )
    }

    private fun runCallback(action: () -> Unit) {
        action()
    }
}
