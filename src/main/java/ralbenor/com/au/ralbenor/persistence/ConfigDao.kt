package ralbenor.com.au.ralbenor.persistence

import androidx.lifecycle.y_2
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ConfigDao {
    /*
     * Simple data
     */

    @Query("SELECT value FROM config WHERE id= :id limit 1")
    fun findValueById(id: String): String

    /**
     * With several rows matching the name, LIMIT 1 returns one of them. The query does not fix
     * which one.
     */
    @Query("SELECT value FROM config WHERE name= :name limit 1")
    fun getValueByName(name: String): String

    /**
     * Same as getValueByName: duplicate attributes return an arbitrary single match.
     */
    @Query("SELECT value FROM config WHERE attribute= :attribute limit 1")
    fun getValueByAttribute(attribute: String): String

    /*
     * Top level record
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopLevel(item: ConfigTopLevelEntity)

    /*
     * Lists of items
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItems(item: List<ConfigItemEntity>)

    @Query("SELECT * FROM config_item")
    fun getAllItems(): List<ConfigItemEntity>

    /*
     * List of links
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLinks(links: List<ConfigLinkEntity>)

    /*
     * Fields
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFields(fields: List<ConfigFieldEntity>)

    @Query("SELECT * FROM config_field")
    fun getAllFields(): List<ConfigFieldEntity>

    /*
     * Scope bar
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScopeBarItems(scopeBarItems: List<ConfigScopeBarItemEntity>)

    @Query("SELECT * FROM config_scope_bar")
    fun getAllScopeBarItems(): List<ConfigScopeBarItemEntity>

    /*
     * Fast Check
     */

    @Query("SELECT * FROM config_fast_check_payment LIMIT 1")
    fun getFastCheckPayment(): ConfigFastCheckPaymentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFastCheckPayment(item: ConfigFastCheckPaymentEntity)

    /**
     * REPLACE overwrites rows sharing an id; rows with other ids stay.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMappings(mappings: List<ConfigConsentMappingEntity>)

    @Query("Delete FROM config_field")
    fun deleteAllConfigFields()
    @Query("Delete FROM config_consent")
    fun deleteAllConsentFields()

    /**
     * Delete and insert run in one transaction, so a failed insert rolls back the delete. An empty
     * list leaves the table empty.
     */
    @Transaction
    fun replaceMappings(mappings: List<ConfigConsentMappingEntity>) {
        deleteAllConsentFields()
        insertMappings(mappings)
    }

    /**
     * Same all-or-nothing replacement as replaceMappings, for config_field.
     */
    @Transaction
    fun replaceFields(fields: List<ConfigFieldEntity>) {
        deleteAllConfigFields()
        insertFields(fields)
    }

    @Query("DELETE FROM config_fast_check_payment")
    fun deleteFastCheckPayment()

    /**
     * Emits again whenever config_top_level changes. The value is null while no row has cache_key
     * 'config'.
     */
    @Query("SELECT * FROM config_top_level WHERE cache_key = 'config' LIMIT 1")
    fun observeConfig(): y_2<ConfigTopLevelEntity?>
}
