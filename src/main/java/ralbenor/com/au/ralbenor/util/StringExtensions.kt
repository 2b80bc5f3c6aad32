package ralbenor.com.au.ralbenor.util

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.webkit.URLUtil
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONObject

/**
 * A show link names its show in the "sh" query parameter or points into a shows path.
 */
fun String.isShowUrl(): Boolean {
    val uri = Uri.parse(this)
    return uri.getQueryParameter("sh") != null ||
        uri.pathSegments.orEmpty().any { it.startsWith("shows", ignoreCase = true) }
}

/**
 * True only for an http(s) or other network URL that the web URL pattern accepts as a whole.
 */
fun String.isValidUrl(): Boolean =
    URLUtil.isNetworkUrl(this) && Patterns.WEB_URL.matcher(this).matches()

/**
 * Parses the url, or gives null when it is missing or malformed.
 */
fun toUrlOrNull(url: String?): URL? =
    try {
        url?.let { URL(it) }
    } catch (e: MalformedURLException) {
        null
    }

/**
 * The url without its query and fragment: protocol, host, port and path.
 */
fun baseUrlOf(url: URL): String = "${url.protocol}://${url.authority}${url.path}"

/**
 * Titles handed over in intents may carry HTML entities such as "&amp;": they are decoded and the
 * result is tidied like a page title.
 */
fun String.formatTitle(): String =
    HtmlCompat.fromHtml(this).toString().sanitizeTitle()

/**
 * Line breaks and runs of spaces become single spaces, and the ends are trimmed.
 */
fun String.sanitizeTitle(): String = replace(Regex("\\s+"), " ").trim()

/**
 * Text from config and the API writes line breaks as the two characters "\n"; they become real
 * line breaks.
 */
fun String.formatText(): String = replace("\\n", "\n")

/**
 * Copies the top-level entries: strings, numbers and booleans keep their type, anything else
 * (nested objects, arrays) is put as its JSON text. JSON null is left out.
 */
fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()
    keys().forEach { key ->
        when (val value = opt(key)) {
            null, JSONObject.NULL -> Unit
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }
    return bundle
}

/**
 * Text between pairs of the delimiter is set bold and the delimiters are dropped, e.g.
 * "Doors **6pm**" shows "Doors 6pm" with "6pm" in bold. An unpaired delimiter is kept as text.
 */
fun String.boldTextBetweenDelimiters(delimiter: String = "**"): AnnotatedString =
    buildAnnotatedString {
        var index = 0
        while (index < this@boldTextBetweenDelimiters.length) {
            val start = indexOf(delimiter, index)
            val end = if (start >= 0) indexOf(delimiter, start + delimiter.length) else -1
            if (start < 0 || end < 0) {
                append(substring(index))
                break
            }
            append(substring(index, start))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(substring(start + delimiter.length, end))
            }
            index = end + delimiter.length
        }
    }

/**
 * HTML text turned into styled text (bold, italic, links, line breaks).
 */
fun String.toAnnotatedHtml(): AnnotatedString = AnnotatedString.fromHtml(this)

/**
 * HTML text reduced to its plain characters, tags removed and entities decoded.
 */
fun toAnnotatedString(details: String): AnnotatedString =
    AnnotatedString(HtmlCompat.fromHtml(details).toString().trim())
