package ralbenor.com.au.ralbenor.persistence

import androidx.room.Database
import w2.y_2

/**
 * Any schema change to these entities needs version raised above 8 and a matching migration for
 * existing installs.
 */
@Database(
    version = 8,
    entities = [ConfigTopLevelEntity::class,
        ConfigFieldEntity::class,
        ConfigLinkEntity::class,
        ConfigItemEntity::class,
        ConfigScopeBarItemEntity::class,
        ConfigFastCheckPaymentEntity::class,
        ConfigConsentMappingEntity::class]
)
abstract class ConfigDatabase : y_2() {
    abstract fun getConfigDao(): ConfigDao
    companion object
}
