package ralbenor.com.au.ralbenor.persistence

/**
 * groupFieldName and noLocationLink may be null; every other field is required.
 */
data class ConfigScopeBarItemEntity(
    val name: String,
    val type: String,
    val link: String,
    val groupFieldName: String?,
    val needsUserLocation: Boolean,
    val noLocationLink: String?
)
