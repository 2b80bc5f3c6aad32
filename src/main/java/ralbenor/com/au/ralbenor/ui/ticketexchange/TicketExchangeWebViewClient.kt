/*
 * Controls navigation inside the ticket-exchange WebView. Links are upgraded to https, malformed
 * ones are blocked, links on the configured host are handed to a callback, and other top-level
 * pages are reloaded with default headers.
 */
package ralbenor.com.au.ralbenor.ui.ticketexchange

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.MalformedURLException
import java.net.URL
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.webview.WebFragment
import ralbenor.com.au.ralbenor.ui.webview.getDefaultHeaders

class TicketExchangeWebViewClient(
    private var configRepository: ConfigRepository,
    private val onOpenOutsideApp: (String) -> Unit
) : WebViewClient() {

    /**
     * Returning true tells WebView not to load the request itself; returning false lets it load
     * normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        var url = request?.url?.toString() ?: ""

        if (url.startsWith("http://", ignoreCase = true)) {
            url = "https://" + url.substring("http://".length)
        }
        if (url.startsWith("http://", ignoreCase = true)) {
            url = "https://" + url.substring("http://".length)
        }

        try {
            URL(url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            // A URL that java.net.URL cannot parse is consumed, so nothing loads.
            return true
        }

        // An empty host name turns off the outside-app branch.
        val hostName = configRepository.getLinkUrl("ezyTicketHostName")

        return when {
            hostName.isNotEmpty() && url.startsWith(hostName, ignoreCase = true) -> {
                //let's handle it outside
                onOpenOutsideApp(url)

                true
            }
            // Sub-frame requests load normally without the extra headers.
            request?.isForMainFrame == false -> false
            url.isNotEmpty() -> {
                // Reloading through loadUrl attaches the default headers that a plain navigation
                // would not carry.
                view?.loadUrl(url, getDefaultHeaders())

                //we're in webview, and the load above replaces the original one
                true
            }
            else -> {
                // Only reached for an empty URL, which WebView is left to handle.
                false
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        try {
            // Logs the host of each started page under the WebFragment class name as tag.
            Log.d(WebFragment::class.java.name, "HOST:${URL(url).host}")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }
}
