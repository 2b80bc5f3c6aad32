package ralbenor.com.au.ralbenor.util

/**
 * Declares only an empty companion object in this file.
 */
class HtmlCompat {
    companion object
}
