/*
 * Immutable UI state holding only a loading flag, false by default.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose

data class PriceTypeUIState(
    val isLoading: Boolean = false,
)
