/*
 * Room row for opt_in_mappings: a Long id key with references text.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "opt_in_mappings")
data class ConfigOptInMappingsEntity(
    @PrimaryKey val id: Long,
    val references: String
)
