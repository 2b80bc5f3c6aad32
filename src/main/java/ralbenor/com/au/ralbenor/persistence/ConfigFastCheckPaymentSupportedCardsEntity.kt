package ralbenor.com.au.ralbenor.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One card name per row. The card name is the whole key, so a repeated name never makes a second
 * row.
 */
@Entity(tableName = "fastcheck_payment_supported_cards")
data class ConfigFastCheckPaymentSupportedCardsEntity(
    @PrimaryKey val value: String,
)
