/*
 * Room entity for the consent_mappings table, keyed by id, with each row holding its references
 * text.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "consent_mappings",
    primaryKeys = ["id"]
)
data class ConfigConsentMappingEntity(
        @ColumnInfo(name = "id")
        val id: Long,
        @ColumnInfo(name = "references")
        val references: String)
