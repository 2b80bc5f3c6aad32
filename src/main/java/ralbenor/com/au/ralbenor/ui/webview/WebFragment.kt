/*
 * Hosts a WebView that loads a URL taken from the fragment arguments, adds an embedded query
 * parameter and an optional language preference, and sends the headers from getDefaultHeaders.
 * newInstance packs the URL and two flags into the arguments, and onViewCreated reads them to set
 * up cookies, JavaScript, the user agent and whether popups open in a full-screen dialog.
 * CustomWebViewClient upgrades navigations to https, hands links on a configured host to an
 * external app, and reloads main-frame links with the same headers. Both clients toggle the
 * progress bar around each load, and onResume installs a back callback that steps through the
 * WebView history.
 */
package ralbenor.com.au.ralbenor.ui.webview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback

import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.api.Language
import ralbenor.com.au.ralbenor.databinding.FragmentCustomWebViewBinding
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.addBackPressedCallback
import ralbenor.com.au.ralbenor.util.sanitizeTitle

@SuppressLint("SetJavaScriptEnabled")
/**
 * Displays web content in a WebView.
 */
class WebFragment : Hilt_WebFragment() {

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var language: Language

    /**
     * Passed back into addBackPressedCallback each time onResume runs, together with its previous
     * value.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Set in onCreateView, so anything that touches the WebView or the progress bar must run after
     * the view exists.
     */
    private lateinit var binding: FragmentCustomWebViewBinding

    companion object {
        const val ARG_REQUIRE_MULTI_WINDOW = "ARG_REQUIRE_MULTI_WINDOW"

        const val ARG_UPDATE_PAGE_TITLE = "ARG_UPDATE_PAGE_TITLE"

        /**
         * The URL is stored under the literal "ARG_URL" key, which onViewCreated reads with a
         * non-null assertion, so the two must stay in sync.
         */
        fun newInstance(
            url: String,
            updatePageTitle: Boolean,
            requireMultiWindow: Boolean
        ): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_URL", url)
                    putBoolean(ARG_UPDATE_PAGE_TITLE, updatePageTitle)
                    putBoolean(ARG_REQUIRE_MULTI_WINDOW, requireMultiWindow)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentCustomWebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Back presses navigate through the WebView history while possible
        backCallback = addBackPressedCallback(backCallback) {
            goBackIfPossible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cookies, including third-party ones for this WebView, are enabled before the first load
        // so the loaded pages can set them.
        with(CookieManager.getInstance()) {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.webView, true)
        }

        binding.apply {
            webView.apply {
                webViewClient = CustomWebViewClient()
                settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                }
                // Only when this flag is set does window.open get a popup dialog from
                // CustomWebChromeClient; otherwise multiple windows are off and a plain chrome
                // client is used.
                if (arguments?.getBoolean(ARG_REQUIRE_MULTI_WINDOW) == true) {
                    settings.setSupportMultipleWindows(true)
                    webChromeClient = CustomWebChromeClient()
                } else {
                    settings.setSupportMultipleWindows(false)
                    webChromeClient = WebChromeClient()
                }
                // Prefixes the existing user agent rather than replacing it, so the default string
                // still follows the prefix.
                val newUserAgent = "Kinder ${this.settings.userAgentString}"
                settings.userAgentString = newUserAgent

                // Throws if the fragment was built without the URL argument.
                loadUrlWithParams(this@WebFragment.arguments?.getString("ARG_URL")!!)
            }
        }
    }

    private fun loadUrlWithParams(url: String){
        var newUrl = "$url${if (url.indexOf('?') != -1) "&" else "?"}${getString(R.string.embedded_query_param)}"
        language.languageOverride?.let{
            // At this point the URL always contains '?', so the separator is '&'. langpref is
            // added only if the URL does not already contain it (case-insensitive); otherwise only
            // the separator is appended.
            newUrl += "${if(newUrl.indexOf('?') != -1) "&" else "?"}${if(!newUrl.contains("langpref=", true)) "langpref=${language.languageOverride}" else ""}"
        }
        binding.webView.loadUrl(newUrl, getDefaultHeaders())
    }

    /**
     * Returns whether a history step was taken. The progress bar shown here is hidden again by
     * onPageFinished.
     */
    private fun goBackIfPossible(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            binding.progressBar.visibility = View.VISIBLE
            true
        } else {
            false
        }
    }

    /**
     * CustomWebViewClient only ever sets this to true.
     */
    var urlOverridden = false

    /**
     * An inner class, so it can reach the fragment's binding, arguments and configRepository.
     */
    private inner class CustomWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d(WebFragment::class.java.name, "HOST:" + Uri.parse(url).host)
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Only update the page title if the argument to the Fragment is set
            if (arguments?.getBoolean(ARG_UPDATE_PAGE_TITLE) == true) {
                // A missing title becomes an empty string before it is sanitized.
                activity?.title = (view.title ?: "").sanitizeTitle()
            }
            binding.progressBar.visibility = View.GONE
        }

        /**
         * The order matters. The scheme is upgraded first, malformed URLs are cancelled, links
         * under the ezyTicketHostName prefix go to an external ACTION_VIEW activity, sub-frame
         * requests are left to the WebView, and main-frame requests are reloaded here so that the
         * default headers are attached.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            urlOverridden = true
            // A null request gives an empty string, which URL rejects, so the navigation is
            // cancelled below.
            var url = request?.url?.toString() ?: ""

            if(url.startsWith("http://", true)) {
                url = "https://" + url.substring("http://".length)
            }
            if(url.startsWith("http://", true)) {
                url = "https://" + url.substring("http://".length)
            }

            try {
                URL(url)
            } catch (ex: MalformedURLException){
                ex.printStackTrace()
                return true
            }

            // A null or empty configured host turns off the external hand-off.
            val ezyTicketHostName = configRepository.getLinkUrl("ezyTicketHostName")
            if(!ezyTicketHostName.isNullOrEmpty() && url.startsWith(ezyTicketHostName, true)){
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url.toString())
                startActivity(i)
                return true
            }

            // Only an explicit false reaches this branch, because a null request already returned
            // above.
            if (request?.isForMainFrame == false) {
                return false
            }

            // Returning true after loading here stops the WebView's own load, so only the request
            // that carries the headers is made.
            view?.loadUrl(url, getDefaultHeaders())
            binding.progressBar.visibility = View.VISIBLE
            return true
        }
    }

    /**
     * Keeps every popup navigation inside the popup, without the default headers or the https
     * upgrade. Both overloads are overridden so this holds whichever one the WebView calls.
     */
    class NewWindowWebViewClient : WebViewClient(){
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            view.loadUrl(request.url.toString())
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    private inner class CustomWebChromeClient : WebChromeClient() {

        /**
         * Back in the popup runs window.close() in the popup page, which leads to the
         * onCloseWindow handler that dismisses the dialog. Other keys are not consumed.
         */
        private fun handleDialogKey(webView: WebView, di: DialogInterface?, i: Int, event: KeyEvent?): Boolean{
            if (i == KeyEvent.KEYCODE_BACK) {
                webView.loadUrl("javascript:window.close()")
                return true
            }
            return false
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // The popup gets the main view's JavaScript, storage and multi-window settings, but
            // not its custom user agent.
            val newView = WebView(context!!).apply {
                settings.javaScriptEnabled = true
                settings.setSupportMultipleWindows(true)
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.domStorageEnabled = true

                webViewClient = NewWindowWebViewClient()
            }

            val dialog = Dialog(context!!, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(newView)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                show()
                setOnKeyListener { di, i, event ->
                    handleDialogKey(newView, di, i, event)
                }
            }

            // Lets the popup page close itself by dismissing the dialog that hosts it.
            newView.webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView?) {
                    dialog.dismiss()
                }
            }
            (resultMsg!!.obj as WebView.WebViewTransport).apply {
                webView = newView
            }
            // Handing the new view through the transport and sending the message connects the
            // opener's window.open to the popup. Returning true signals that a window was created.
            resultMsg.sendToTarget()
            return true
        }


    }
}
