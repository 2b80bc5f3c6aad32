/*
 * Room row for the links table: a name key with an optional value.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "links")
data class ConfigLinkEntity(
    @PrimaryKey val name: String,
    val value: String?
)
