package ralbenor.com.au.ralbenor.braze

/**
 * Enum representing the content card placements, identified by their [key].
 */
enum class ContentCardPlacement(val key: String) {
    /**
     * findByKey returns the first match, so keys must stay distinct ignoring case.
     */
    FEATURED("featured"),
    NEARBY("nearby"),
    UPCOMING("upcoming"),
    TICKETS("tickets");

    /**
     * findByKey("Featured") gives FEATURED. A null or unknown key gives null.
     */
    companion object {

        /**
         * Key for the content card placement value.
         */
        const val CONTENT_CARD_PLACEMENT_KEY = "content"

        /**
         * Resolves an [ContentCardPlacement] from its [key] string (case-insensitive match),
         * or null if not found.
         */
        fun findByKey(key: String?): ContentCardPlacement? =
            entries.firstOrNull { it.key.equals(key, ignoreCase = true) }
    }
}
