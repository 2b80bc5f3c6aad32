/*
 * Shows a web page in a fixed-height Compose slot by hosting one remembered WebView through
 * AndroidView. The WebView's client callbacks and its JavaScript interface share one error flag. A
 * main-frame failure sets the flag and hands the caller a retry action, and page-finished reports
 * success only while the flag is clear. The update step loads the URL when it changes, and state
 * saved on release lets a recreated composition restore the page instead of reloading it.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.webview

import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.Modifier

@Composable
fun InVenueWebViewItem(
    url: String,
    onMapClick: () -> Unit,
    onPageLoaded: () -> Unit,
    onPageErrorLoading: (() -> Unit) -> Unit
){
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // Leaves 300 dp of the screen height for other content; on an 800 dp tall screen the WebView
    // gets 500 dp.
    val adjustedWebviewHeight = screenHeight.dp - 300.dp

    val context = LocalContext.current
    // Survives recreation through saved instance state; onRelease writes the WebView state here
    // and the update step reads it back.
    val bundle = rememberSaveable { Bundle() }
    // Records which URL the saved bundle belongs to, so a different URL after recreation is loaded
    // instead of restored.
    val savedUrl = rememberSaveable { mutableStateOf<String?>(null) }
    // Not saveable and not observed, so it is null on every fresh composition, which marks the
    // first update, and writing it inside update causes no recomposition.
    val shownUrl = remember { arrayOf<String?>(null) }
    // Captured by every callback built below, so they all read and write this one flag.
    var hasError = remember { false }
    // Built once per composition lifetime; the factory hands back this instance rather than
    // creating one.
    val newWebView =remember{
        WebView(context).apply {
            with(settings){
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                javaScriptCanOpenWindowsAutomatically = false
                cacheMode = WebSettings.LOAD_DEFAULT
            }

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(this, true)

            webViewClient = object : WebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // onPageFinished also runs after a failed load, so the flag keeps an error
                    // page from being reported as loaded.
                    if (!hasError)
                        onPageLoaded()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Check if it's a main frame error rather than a sub-resource
                    if (request?.isForMainFrame == true) {
                        val errorCode = error?.errorCode
                        Log.e(
                            "WebView",
                            "Error loading page: ${error?.description} (Code: $errorCode) for URL: ${request.url}"
                        )

                        if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                            Log.e("WebView", "Connectivity or DNS error.")
                        }
                    }

                    // A failed main-frame request sets the flag and offers a retry; sub-resource
                    // failures do not.
                    if (request?.isForMainFrame != true) return
                    Log.e("onPageErrorLoading", "-> 123")
                    // Set before the retry is offered, so the onPageFinished that follows this
                    // failure reports nothing.
                    hasError = true
                    view?.apply {
                        // Invoking the retry reloads the URL captured when the WebView was built
                        // and clears the flag, so the next finished load is reported.
                        onPageErrorLoading{
                            loadUrl(url)
                            hasError = false
                        }
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    Log.e("WebView", "HTTP error: ${errorResponse?.statusCode} on ${request?.url}")

                    if (request?.isForMainFrame == true) {
                        // A 401 is only logged; every main-frame HTTP error gets the same retry
                        // offer.
                        if (errorResponse?.statusCode == 401) {
                            Log.e("WebView", "401 Unauthorized error detected.")
                        }
                        view?.apply {
                            onPageErrorLoading{
                                loadUrl(url)
                                hasError = false
                            }
                        }
                        hasError = true
                        Log.e("onPageErrorLoading", "-> 1235")
                    }
                    Log.e("onPageErrorLoading", "-> 1234")
                }

            }

            // Page scripts reach this object as androidAppInterface; its error callback flags the
            // error and offers the same reload retry as the client.
            addJavascriptInterface(
                InVenueJavascriptInterface(context,onMapClick){
                    hasError = true
                    onPageErrorLoading{
                        loadUrl(url)
                        hasError = false
                    }
                },
                "androidAppInterface"
            )
        }
    }

    AndroidView(
        factory = { context -> newWebView},
        modifier = Modifier
            .fillMaxWidth()
            .height(adjustedWebviewHeight)
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp)
            .clickable { onMapClick() },
        onRelease = { view -> view.saveState(bundle) },
        update = { view ->
            if (shownUrl[0] != url) {
                // Example: after a rotation with an unchanged url, shownUrl is null and the bundle
                // holds state saved for that url, so the page is restored; a new url or an empty
                // bundle goes to loadUrl.
                if (shownUrl[0] == null && !bundle.isEmpty && savedUrl.value == url) view.restoreState(bundle) else view.loadUrl(url)
                // Later updates with the same url then do nothing, so recompositions do not reload
                // the page.
                shownUrl[0] = url
                savedUrl.value = url
            }
        },
    )
}
