/*
 * Room row for config_top_level_mappings: a String id key with a nullable value.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "config_top_level_mappings")
data class ConfigTopLevelEntity(
    @PrimaryKey val id: String,
    val value: String?
)
