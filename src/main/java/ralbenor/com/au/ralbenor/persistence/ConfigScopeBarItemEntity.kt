/*
 * Room row for scope_bars, keyed by name; groupFieldName and noLocationLink may be null, and every
 * other field is required.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scope_bars")
data class ConfigScopeBarItemEntity(
    @PrimaryKey val name: String,
    val type: String,
    val link: String,
    val groupFieldName: String?,
    val needsUserLocation: Boolean,
    val noLocationLink: String?
)
