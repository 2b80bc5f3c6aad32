/*
 * Map view state that starts as loading with no error; the retry callback does nothing unless one
 * is supplied.
 */
package ralbenor.com.au.ralbenor.ui.invenue.model.state

data class InVenueMapUIState(
    val isWebViewMapLoading: Boolean = true,
    val showErrorLoadingWebView: Boolean = false,
    val isRequestMapReLoad: Boolean = false,
    val onRetryMapLoad: () -> Unit = {},
)
