/*
 * Routes in-app message taps whose URL starts with a known BrazeLinkType value to an app-supplied
 * handler and hides the message. Other URLs fall through to the SDK's default handling.
 * setInAppClickHandler installs two listeners on the shared in-app message manager: one for links
 * inside HTML messages, and one for button taps and taps on the whole message. All three paths
 * resolve the link the same way through resolveLinkType.
 */
package ralbenor.com.au.ralbenor.braze

import android.os.Bundle
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener

fun resolveLinkType(url: String): BrazeLinkType {
    BrazeLinkType
        .entries
        .filterNot { it == BrazeLinkType.VIEW_WEB }
        .firstOrNull { url.startsWith(it.stringValue, ignoreCase = true) }
        ?.let { return it }
    return BrazeLinkType.VIEW_WEB
}

fun setInAppClickHandler(inAppClickHandler: (BrazeLinkType, String) -> Unit) {
    BrazeInAppMessageManager.getInstance().setCustomHtmlInAppMessageActionListener(
        object : IHtmlInAppMessageActionListener {
            override fun onOtherUrlAction(
                inAppMessage: IInAppMessage,
                url: String,
                queryBundle: Bundle
            ): Boolean {
                val linkType = resolveLinkType(url)
                if (linkType != BrazeLinkType.VIEW_WEB) {
                    inAppClickHandler(linkType, url)
                    BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
                    // Returning true reports the click as handled, so the SDK does not also act on
                    // the URL.
                    return true
                }
                return super.onOtherUrlAction(inAppMessage, url, queryBundle)
            }
        }
    )
    BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(
        object : DefaultInAppMessageManagerListener() {
            override fun onInAppMessageButtonClicked(
                inAppMessage: IInAppMessage,
                button: MessageButton
            ): Boolean {
                // A button without a URI becomes an empty string, resolves to VIEW_WEB, and takes
                // the default path.
                val linkType =
                    resolveLinkType(button.uri?.toString().orEmpty())
                if (linkType != BrazeLinkType.VIEW_WEB) {
                    inAppClickHandler(linkType, button.uri?.toString().orEmpty())
                    BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
                    return true
                }
                return super.onInAppMessageButtonClicked(inAppMessage, button)
            }
            override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
                val linkType = resolveLinkType(inAppMessage.uri?.toString().orEmpty())
                if (linkType != BrazeLinkType.VIEW_WEB) {
                    inAppClickHandler(linkType, inAppMessage.uri?.toString().orEmpty())
                    BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
                    return true
                }
                return super.onInAppMessageClicked(inAppMessage)
            }
        }
    )
}
