package ralbenor.com.au.ralbenor.persistence

/**
 * Both fields are non-null; references is kept as one String.
 */
data class ConfigOptInMappingsEntity(
    val id: Long,
    val references: String
)
