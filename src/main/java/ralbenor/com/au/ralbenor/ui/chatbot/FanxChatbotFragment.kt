/*
 * Hosts a React Native chatbot view inside a fragment and turns the JSON events that view sends
 * back into native actions. onCreateView builds launch options and hands them to
 * ReactNativeHostManager, which creates the view and routes every bridge event to
 * handleBridgeEvent. Tracking and dismissal are posted to the main thread, while navigation opens
 * a web page right away. The companion object animates the container in or out and tells the React
 * Native side when the chatbot opens or closes.
 */
package ralbenor.com.au.ralbenor.ui.chatbot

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
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.widgets.EventSelected

/**
 * Fragment that hosts the Fanx chatbot view.
 */
@AndroidEntryPoint
class FanxChatbotFragment : Hilt_FanxChatbotFragment() {

    /**
     * Filled by Hilt injection and read in onCreateView, so injection must happen before the view
     * is created.
     */
    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * Set only by newInstance. It is a plain field, not stored in the arguments, so a fragment the
     * system recreates starts with null and relies on the parent-fragment fallback in
     * resolveCallback.
     */
    private var callback: FanxChatbotFragmentCallback? = null
    /**
     * Tracking and dismissal are posted here, so they run on the main thread whatever thread
     * delivers the bridge event.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        fun newInstance(callback: FanxChatbotFragmentCallback): FanxChatbotFragment {
            return FanxChatbotFragment().apply {
                this.callback = callback
            }
        }

        // Hiding slides the container down by its own height while fading it out; for an 800 px
        // container, translationY goes to 800. When the height is still 0 because layout has not
        // run, the screen height is used instead. Showing sets VISIBLE first so the slide-in can
        // be seen, and hiding sets GONE only in the end action so the fade-out can be seen.
        fun animateVisibility(container: FrameLayout, show: Boolean) {
            if (show) {
                container.visibility = View.VISIBLE
            }

            // Use container height, fallback to screen height if not yet laid out
            val parentHeight = if (container.height > 0) {
                container.height
            } else {
                container.context.resources.displayMetrics.heightPixels
            }

            container.animate()
                .translationY(if (show) 0f else parentHeight.toFloat())
                .alpha(if (show) 1f else 0f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    if (!show) {
                        container.visibility = View.GONE
                    }
                }
                .start()
        }

        // Sends only the event name, with no payload.
        fun logOpened() {
            ReactNativeHostManager.sendEventToRN("fanx-chatbot-opened")
        }

        fun logClosed() {
            ReactNativeHostManager.sendEventToRN("fanx-chatbot-closed")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val currentContext = requireContext()
        
        // Create minimal launch options
        val launchOptions = Bundle().apply {
            // The region and environment are fixed; the instance id key is left out entirely when
            // none is stored.
            putString("region", "au")
            putString("environment", "prod")
            sharedPreferences.getString("firebase_app_instance_id", null)?.let {
                putString("firebaseAppInstanceId", it)
            }
        }
        
        // Create the chatbot view
        return createChatbotView(currentContext, launchOptions)
    }
    
    /**
     * Create and return the chatbot view
     */
    private fun createChatbotView(context: Context, launchOptions: Bundle): View {
        return ReactNativeHostManager.createView(
            context = context,
            activity = activity,
            moduleName = "FanxChatbot",
            launchOptions = launchOptions,
            eventHandler = { event ->
                handleBridgeEvent(context, event)
            }
        )
    }

    /**
     * The event is a JSON string with a type and an optional data object. Unknown types, including
     * openURL, fall through with no action. Any parse failure is caught and logged, so it does not
     * escape into the bridge callback.
     */
    private fun handleBridgeEvent(context: Context, event: String) {
        try {
            val json = JSONObject(event)
            val type = json.optString("type")

            when (type) {
                "track" -> {
                    val data = json.optJSONObject("data")
                    // optString gives an empty string, not null, for a missing key, so this return
                    // fires only when data itself is absent; a missing event name is tracked as an
                    // empty name.
                    val name = data?.optString("event") ?: return
                    handler.post { trackEvent(name, data) }
                }
                "dismiss" -> handler.post { dismissChatbot() }
                "navigate" -> {
                    val data = json.optJSONObject("data")
                    // As above, the return only skips a missing data object; a missing url becomes
                    // an empty string.
                    val url = data?.optString("url") ?: return
                    val title = data.optString("title", "")
                    // This branch runs on the thread that delivered the event, not through the
                    // handler.
                    EventSelected.openShowWeb(
                        context,
                        title,
                        showUrl = url
                    )
                }
                "openURL" -> {
                    // Not handled here
                }
            }
        } catch (e: Exception) {
            Log.e("FanxChatbotFragment", "Error parsing JSON event: $event")
            e.printStackTrace()
        }
    }

    /**
     * Uses the stored callback first; otherwise it adopts and caches the parent fragment if that
     * implements the interface. With neither, it returns null and dismissal does nothing.
     */
    private fun resolveCallback(): FanxChatbotFragmentCallback? {
        callback?.let { return it }
        val parent = parentFragment
        if (parent is FanxChatbotFragmentCallback) {
            callback = parent
            return parent
        }
        return null
    }

    private fun trackEvent(name: String, data: JSONObject) {
        Analytics.trackEvent(name, data)
    }

    private fun dismissChatbot() {
        resolveCallback()?.onDismiss()
    }

}
