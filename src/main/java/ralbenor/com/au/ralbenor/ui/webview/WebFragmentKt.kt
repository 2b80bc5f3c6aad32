/*
 * Returns a new map of three fixed request headers, which WebFragment attaches to the loads it
 * starts itself.
 */
@file:JvmName("WebFragmentKt")

package ralbenor.com.au.ralbenor.ui.webview

import java.util.HashMap

fun getDefaultHeaders(): Map<String, String> {
    val headers = HashMap<String, String>()

    headers["req-ua-acc"] = "standard"
    headers["x-ds"] = "122"
    headers["ma-ud"] = "app"

    return headers
}
