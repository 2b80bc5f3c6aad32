package ralbenor.com.au.ralbenor.util

/**
 * Extras and Values are empty nested objects in this file.
 */
object Deeplink {
    object Extras

    object Values

}
