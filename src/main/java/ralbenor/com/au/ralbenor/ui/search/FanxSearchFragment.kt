/*
 * Hosts a React Native search screen inside a fragment and connects it to the surrounding app in
 * both directions. onCreateView builds start-up props from the callback's chatbot flag and a
 * stored instance id, creates the view, and sends every string event it emits to handleWebEvent.
 * handleWebEvent parses that JSON and, by its "type", calls the callback, records analytics or
 * opens a show page. The companion functions send named events back to the view. The callback
 * comes from newInstance or is looked up on the parent fragment the first time it is needed.
 */
package ralbenor.com.au.ralbenor.ui.search

import com.velleto.ReactNativeHostManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.widgets.EventSelected

@AndroidEntryPoint
class FanxSearchFragment : Hilt_FanxSearchFragment() {

    /**
     * Set by newInstance or cached by callbackInstance. It is a plain field, so a fragment
     * recreated through its no-arg constructor starts with null and falls back to the parent
     * fragment.
     */
    private var callback: FanxSearchFragmentCallback? = null

    private val callbackInstance: FanxSearchFragmentCallback?
        get() {
            // Uses the explicit callback first, then casts the parent fragment; if neither is
            // available it returns null, so every caller uses ?. and tolerates a missing host.
            callback?.let { return it }
            val parentFragmentCallback = parentFragment as? FanxSearchFragmentCallback
            if (parentFragmentCallback != null) {
                callback = parentFragmentCallback
                return parentFragmentCallback
            }
            return null
        }

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Bound to the main looper; handleWebEvent routes all callback, analytics and navigation work
     * through it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        // Null if never stored; in that case the prop is left out entirely rather than sent as
        // null.
        val firebaseAppInstanceId = sharedPreferences.getString("firebase_app_instance_id", null)

        val initProps = Bundle().apply {
            // Sends false when no callback is reachable yet, for example when the parent does not
            // implement the interface.
            putBoolean("isChatbotEnabled", callbackInstance?.isChatbotEnabled() ?: false)
            putString("region", "au")
            putString("environment", "prod")
            firebaseAppInstanceId?.let { putString("firebaseAppInstanceId", it) }
        }

        // The lambda gets each raw event string; the context captured here is the one later used
        // to open show pages.
        return ReactNativeHostManager.createView(
            context,
            activity,
            FANX_SEARCH_NAME,
            initProps
        ) { event ->
            handleWebEvent(context, event)
        }
    }

    companion object {
        private const val FANX_SEARCH_NAME = "FanxSearch"

        /**
         * Passing null is allowed; the parent fragment then acts as the callback.
         */
        fun newInstance(callbacks: FanxSearchFragmentCallback?): FanxSearchFragment {
            return FanxSearchFragment().apply {
                this.callback = callbacks
            }
        }

        /**
         * Each of these sends a fixed event name to the React Native side, and logFillPhrase also
         * passes the search term.
         */
        fun logSearchClosed() {
            ReactNativeHostManager.sendEventToRN("fanx-search-closed")
        }

        fun logSearchOpened() {
            ReactNativeHostManager.sendEventToRN("fanx-search-opened")
        }

        fun logChatbotOpened() {
            ReactNativeHostManager.sendEventToRN("fanx-search-opened-chatbot")
        }

        fun logFillPhrase(searchTerm: String) {
            ReactNativeHostManager.sendEventToRN("fanx-search-fill-phrase", searchTerm)
        }
    }

    // Handles JSON messages sent by the embedded search view; UI work is posted to the main thread.
    private fun handleWebEvent(context: Context, event: String) {
        try {
            val jsonObj = JSONObject(event)
            // optString returns "" when "type" is missing; that matches no branch, so the event is
            // ignored.
            val eventType = jsonObj.optString("type")
            
            when (eventType) {
                "openChatbot" -> {
                    // Sent right away on the calling thread, before the posted openChatbot runs.
                    logChatbotOpened()
                    handler.post {
                        callbackInstance?.openChatbot()
                    }
                }
                "track" -> {
                    // Events without a "data" object are dropped. For
                    // {"type":"track","data":{"event":"x"}}, event "x" is tracked with the whole
                    // data object attached; a missing "event" becomes "".
                    val trackJsonObj = jsonObj.optJSONObject("data")
                    trackJsonObj?.let {
                        val eventName = it.optString("event")
                        handler.post {
                            Analytics.trackEvent(eventName, it)
                        }
                    }
                }
                "navigate" -> {
                    val navigateJsonObj = jsonObj.optJSONObject("data")
                    navigateJsonObj?.let {
                        // A missing url becomes "" and is still passed on; a missing title becomes
                        // "".
                        val url = it.optString("url")
                        val title = it.optString("title", "")
                        handler.post {
                            EventSelected.openShowWeb(context, title, showUrl = url)
                        }
                    }
                }
                "dismiss" -> {
                    handler.post {
                        callbackInstance?.dismissSearch()
                    }
                }
            }
        } catch (jsonException: Exception) {
            Log.e("FanxSearchFragment", "Error parsing JSON event: $event")
            jsonException.printStackTrace()
        }
    }
}
