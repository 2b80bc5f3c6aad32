/*
 * Immutable UI state carrying a single loading flag, defaulting to false.
 */
package ralbenor.com.au.ralbenor.ui.purchase.compose

data class ReviewAndPayUIState(
    val isLoading: Boolean = false,
)
