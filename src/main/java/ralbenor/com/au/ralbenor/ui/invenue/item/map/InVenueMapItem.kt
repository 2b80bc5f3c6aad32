/*
 * Shows the map page in a web view, filling the box, and draws a shimmer or an error view on top
 * of it when the caller sets showShimmer or showError; the web view's load and error callbacks go
 * back to the caller.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ralbenor.com.au.ralbenor.ui.invenue.item.webview.InVenueErrorWebViewLoading
import ralbenor.com.au.ralbenor.ui.invenue.item.webview.InVenueShimmeringWebViewLoading
import ralbenor.com.au.ralbenor.ui.invenue.item.webview.InVenueWebViewItem

@Composable
fun InVenueMapItem(
    mapURL: String,
    showShimmer: Boolean,
    showError: Boolean,
    onMapClick: () -> Unit,
    onPageLoaded: () -> Unit,
    onPageErrorLoading: OnWebViewPageError,
    onTryAgainClicked: () -> Unit,
){
    // Later children in a Box draw on top, so both overlays cover the web view while it stays
    // composed underneath, and both show if both flags are true.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        InVenueWebViewItem(url = mapURL, onMapClick = onMapClick, onPageLoaded = onPageLoaded, onPageErrorLoading = onPageErrorLoading)
        if(showShimmer){
            InVenueShimmeringWebViewLoading()
        }
        if(showError){
            InVenueErrorWebViewLoading { onTryAgainClicked.invoke() }
        }
    }
}
