package ralbenor.com.au.ralbenor.util

import android.text.Spanned

/**
 * Legacy-mode HTML parsing for text views; a null source gives empty text.
 */
class HtmlCompat {
    companion object {
        fun fromHtml(source: String?): Spanned =
            androidx.core.text.HtmlCompat.fromHtml(
                source ?: "",
                androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }
}
