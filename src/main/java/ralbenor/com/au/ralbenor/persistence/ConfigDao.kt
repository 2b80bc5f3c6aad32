package ralbenor.com.au.ralbenor.persistence

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConfigDao {
    /*
     * Simple data
     */

    @Query("SELECT value FROM config_top_level_mappings WHERE id=:id")
    fun findValueById(id: String): String?

    /**
     * Returns the value of the first matching link row, or null when none matches.
     */
    @Query("SELECT value FROM links WHERE name=:name")
    fun getValueByName(name: String): String?

    /**
     * Returns the regex stored for the attribute, or null when none is stored.
     */
    @Query("SELECT regex FROM field_validations WHERE attribute=:attribute")
    fun getValueByAttribute(attribute: String): String?

    /*
     * Top level record
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopLevel(item: ConfigTopLevelEntity)

    /*
     * Lists of items
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItems(item: List<ConfigFastCheckPaymentSupportedCardsEntity>)

    @Query("SELECT * FROM consent_mappings")
    fun getAllItems(): List<ConfigConsentMappingEntity>

    /*
     * List of links
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLinks(links: List<ConfigLinkEntity>)

    /*
     * Fields
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFields(fields: List<ConfigLegalInformationEntity>)

    @Query("SELECT * FROM opt_in_mappings")
    fun getAllFields(): List<ConfigOptInMappingsEntity>

    /*
     * Scope bar
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScopeBarItems(scopeBarItems: List<ConfigScopeBarItemEntity>)

    @Query("SELECT * FROM fastcheck_payment_supported_cards")
    fun getAllScopeBarItems(): List<ConfigFastCheckPaymentSupportedCardsEntity>

    @Query("DELETE FROM scope_bars")
    fun deleteAll()

    /*
     * Fast Check
     */

    @Query("SELECT * FROM fastcheck_payment")
    fun getFastCheckPayment(): ConfigFastCheckPaymentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFastCheckPayment(item: ConfigFastCheckPaymentEntity)

    /**
     * REPLACE overwrites rows sharing an id; rows with other ids stay.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMappings(mappings: List<ConfigConsentMappingEntity>)

    /**
     * Inserts only: rows with other ids stay, since nothing is deleted first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceMappings(mappings: List<ConfigOptInMappingsEntity>)

    /**
     * Same insert-only replacement as replaceMappings, for field_validations.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceFields(fields: List<ConfigFieldValidationEntity>)

    @Query("DELETE FROM fastcheck_payment_supported_cards")
    fun deleteFastCheckPayment()

    @Query("DELETE FROM fastcheck_payment")
    fun clearAllCache()

    /**
     * Emits again whenever scope_bars changes, with the full current list.
     */
    @Query("SELECT * FROM scope_bars")
    fun observeConfig(): LiveData<List<ConfigScopeBarItemEntity>>
}
