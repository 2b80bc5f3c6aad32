package ralbenor.com.au.ralbenor.persistence

/**
 * name is always present; value may be null.
 */
data class ConfigLinkEntity(
    val name: String,
    val value: String?
)
