package ralbenor.com.au.ralbenor.ui.invenue.item.map

/**
 * Called when a map page fails to load; the argument is the retry action that reloads the page.
 */
typealias OnWebViewPageError = (() -> Unit) -> Unit
