/*
 * Bridges messages from page script to the map screen by turning each posted string into an error
 * callback or a map-click callback.
 */
package ralbenor.com.au.ralbenor.ui.invenue.item.webview

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface

class InVenueJavascriptInterface(
    private var context: Context,
    private var onMapClick: () -> Unit,
    private var onErrorReceive: () -> Unit
) {

    @JavascriptInterface
    fun postMessage(data: String) {
        Log.e("InVenueJavascriptInterface2", "-> $data")

        // The error checks run first and return, so a message that holds both "error" and
        // "clicked_seatmap" only reports an error.
        if (data == "undefined") {
            onErrorReceive()
            return
        }

        if (data.contains("error")) {
            onErrorReceive()
            return
        }

        if (data.contains("clicked_seatmap")) {
            onMapClick()
        }
    }
}
