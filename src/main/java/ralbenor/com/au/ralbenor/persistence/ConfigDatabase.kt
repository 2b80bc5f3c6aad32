package ralbenor.com.au.ralbenor.persistence

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Any schema change to these entities needs version raised above 7 and a matching migration for
 * existing installs. Version and entities must agree with the schema in ConfigDatabase_Impl.
 */
@Database(
    version = 7,
    entities = [ConfigTopLevelEntity::class,
        ConfigLinkEntity::class,
        ConfigScopeBarItemEntity::class,
        ConfigOptInMappingsEntity::class,
        ConfigConsentMappingEntity::class,
        ConfigFieldValidationEntity::class,
        ConfigLegalInformationEntity::class,
        ConfigFastCheckPaymentEntity::class,
        ConfigFastCheckPaymentSupportedCardsEntity::class]
)
abstract class ConfigDatabase : RoomDatabase() {
    abstract fun getConfigDao(): ConfigDao
    companion object
}
