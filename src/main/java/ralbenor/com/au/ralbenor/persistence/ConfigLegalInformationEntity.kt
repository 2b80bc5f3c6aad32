/*
 * Maps the legal_information table, which holds one required description per unique title.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "legal_information")
data class ConfigLegalInformationEntity(
    @PrimaryKey val title: String,
    val description: String,
)
