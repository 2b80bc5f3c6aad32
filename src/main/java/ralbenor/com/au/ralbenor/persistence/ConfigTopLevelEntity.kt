package ralbenor.com.au.ralbenor.persistence

/**
 * Keyed by a String id; value may be null.
 */
data class ConfigTopLevelEntity(
    val id: String,
    val value: String?
)
