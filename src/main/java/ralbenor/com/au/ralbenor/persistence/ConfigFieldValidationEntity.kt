/*
 * Maps the field_validations table, which holds one regex string per unique attribute name.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "field_validations")
data class ConfigFieldValidationEntity(
    @PrimaryKey val attribute: String,
    val regex: String,
)
