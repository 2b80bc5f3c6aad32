/*
 * Implements ConfigDatabase as a Room database that stores nine configuration tables and hands out
 * one shared ConfigDao. Room's open delegate does the schema work. On a fresh file it creates the
 * tables and records the identity hash. It drops them when a destructive rebuild is needed. On
 * open it checks every table's real shape against the expected one and then starts invalidation
 * tracking. The same nine table names appear in createAllTables, dropAllTables, onValidateSchema,
 * clearAllTables and createInvalidationTracker, so adding, renaming or removing a table means
 * changing every one of those lists together.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

internal class ConfigDatabase_Impl : ConfigDatabase() {
    /**
     * Built on the first getConfigDao call and reused after that. Kotlin's default lazy is
     * synchronized, so threads calling at the same moment still receive the same ConfigDao_Impl,
     * which is bound to this database instance.
     */
    private val daoLazy: Lazy<ConfigDao> = lazy {
        ConfigDao_Impl(this)
    }

    /**
     * The arguments are the schema version 7, the identity hash and a legacy hash. The identity
     * hash must be the same string that createAllTables writes into room_master_table, because
     * Room compares the stored hash with this one when it opens an existing file.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(7, "6315c81da4ba62f7f71b37964e481bab", "82066fc79e0cc7a6f40b7cb37102a9ec") {
            override fun createAllTables(connection: SQLiteConnection): Unit {
                // The key is a non-null text id; value may be null, so callers reading it must
                // handle a missing value even when the row exists.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `config_top_level_mappings` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `links` (`name` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`))");
                // Only groupFieldName and noLocationLink are nullable here; inserting a row with a
                // null type, link or needsUserLocation fails the NOT NULL constraint.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `scope_bars` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `link` TEXT NOT NULL, `groupFieldName` TEXT, `needsUserLocation` INTEGER NOT NULL, `noLocationLink` TEXT, PRIMARY KEY(`name`))");
                // opt_in_mappings and consent_mappings have the same shape: an integer key and a
                // required references text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `opt_in_mappings` (`id` INTEGER NOT NULL, `references` TEXT NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `consent_mappings` (`id` INTEGER NOT NULL, `references` TEXT NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `field_validations` (`attribute` TEXT NOT NULL, `regex` TEXT NOT NULL, PRIMARY KEY(`attribute`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `legal_information` (`title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`title`))");
                // All sixteen columns mirror ConfigFastCheckPaymentEntity in order. The Kotlin
                // Boolean fields feeBreakdown and useBraintree are stored as INTEGER, and only
                // useBraintree and applicablePaymentFeeCode accept NULL. Because defaultQuantity
                // is the primary key, two payment rows with the same quantity cannot coexist.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `fastcheck_payment` (`defaultQuantity` INTEGER NOT NULL, `offerCode` TEXT NOT NULL, `salesChannel` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `pspReferencePrefix` TEXT NOT NULL, `method` TEXT NOT NULL, `provider` TEXT NOT NULL, `tenant` TEXT NOT NULL, `fetchTicketsRetries` INTEGER NOT NULL, `merchantId` TEXT NOT NULL, `gatewayMerchantId` TEXT NOT NULL, `paymentFeeType` INTEGER NOT NULL, `applicablePaymentFeeCode` TEXT, `feeBreakdown` INTEGER NOT NULL, `useBraintree` INTEGER, PRIMARY KEY(`defaultQuantity`))");
                // The card value is its own key, so each card string can be stored at most once.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `fastcheck_payment_supported_cards` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))");
                // IF NOT EXISTS plus INSERT OR REPLACE keep the master table to a single hash row
                // even if this runs again, rather than failing or appending a second row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6315c81da4ba62f7f71b37964e481bab')");
            }

            // The nine user tables are dropped but room_master_table stays, so createAllTables
            // only has to overwrite its row. Drop order does not matter because no table declares
            // a foreign key.
            override fun dropAllTables(connection: SQLiteConnection): Unit {
                connection.execSQL("DROP TABLE IF EXISTS `config_top_level_mappings`");
                connection.execSQL("DROP TABLE IF EXISTS `links`");
                connection.execSQL("DROP TABLE IF EXISTS `scope_bars`");
                connection.execSQL("DROP TABLE IF EXISTS `opt_in_mappings`");
                connection.execSQL("DROP TABLE IF EXISTS `consent_mappings`");
                connection.execSQL("DROP TABLE IF EXISTS `field_validations`");
                connection.execSQL("DROP TABLE IF EXISTS `legal_information`");
                connection.execSQL("DROP TABLE IF EXISTS `fastcheck_payment`");
                connection.execSQL("DROP TABLE IF EXISTS `fastcheck_payment_supported_cards`");
            }

            // No seed rows are inserted, so every table starts empty until the DAO writes to it.
            override fun onCreate(connection: SQLiteConnection): Unit {
            }

            override fun onOpen(connection: SQLiteConnection): Unit {
                // This runs on every open, not only on creation, so change notifications for the
                // nine tracked tables work on reopened files too.
                internalInitInvalidationTracker(connection);
            }

            // Nothing follows a migration; the schema check in onValidateSchema is what catches a
            // migration that left a table in the wrong shape.
            override fun onPostMigrate(connection: SQLiteConnection): Unit {
            }

            override fun onPreMigrate(connection: SQLiteConnection): Unit {
                // Clears Room's full-text-search sync triggers before migrating; none of the
                // tables here are declared as FTS tables.
                dropFtsSyncTriggers(connection);
            }

            // Compares the expected schema of every table with the one found in the database.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Every table follows the same pattern. Columns go in an ordered map as name,
                // declared type, notNull flag and primary-key position, where 1 marks the key
                // column and 0 any other column. Then TableInfo.read loads the real table and the
                // two are compared with equals. For example, if an on-disk scope_bars stored type
                // as nullable, its notNull of false would not equal the expected true, and the
                // method would return failure for scope_bars.
                val _columnsConfigTopLevelMappings: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsConfigTopLevelMappings.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                    1))
                _columnsConfigTopLevelMappings.put("value", TableInfo.Column("value", "TEXT", false,
                    0, null, 1))
                // The empty sets say this table is expected to have no foreign keys and no
                // indices.
                val _foreignKeysConfigTopLevelMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesConfigTopLevelMappings: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoConfigTopLevelMappings: TableInfo = TableInfo("config_top_level_mappings",
                    _columnsConfigTopLevelMappings, _foreignKeysConfigTopLevelMappings,
                    _indicesConfigTopLevelMappings)
                val _existingConfigTopLevelMappings: TableInfo = TableInfo.read(connection,
                    "config_top_level_mappings")
                // The first mismatch returns at once, so only the earliest failing table in this
                // fixed order is reported. The message names the table and its entity class, then
                // prints the expected and the found description for comparison.
                if (!_infoConfigTopLevelMappings.equals(_existingConfigTopLevelMappings)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("config_top_level_mappings(ralbenor.com.au.ralbenor.persistence.ConfigTopLevelEntit" +
                                "y).\n" + " Expected:\n" + _infoConfigTopLevelMappings + "\n" + " Found:\n" +
                                _existingConfigTopLevelMappings))
                }
                // links has the same two-column shape as config_top_level_mappings, but its key
                // column is name rather than id.
                val _columnsLinks: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsLinks.put("name", TableInfo.Column("name", "TEXT", true, 1, null,
                    1))
                _columnsLinks.put("value", TableInfo.Column("value", "TEXT", false, 0,
                    null, 1))
                val _foreignKeysLinks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesLinks: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoLinks: TableInfo = TableInfo("links", _columnsLinks, _foreignKeysLinks,
                    _indicesLinks)
                val _existingLinks: TableInfo = TableInfo.read(connection, "links")
                if (!_infoLinks.equals(_existingLinks)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("links(ralbenor.com.au.ralbenor.persistence.ConfigLinkEntity).\n Expected:\n" +
                                _infoLinks + "\n" + " Found:\n" + _existingLinks))
                }
                // Six columns are checked. needsUserLocation is the only INTEGER, and
                // groupFieldName and noLocationLink are the only ones with notNull false, matching
                // the CREATE statement.
                val _columnsScopeBars: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsScopeBars.put("name", TableInfo.Column("name", "TEXT", true, 1, null,
                    1))
                _columnsScopeBars.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
                    1))
                _columnsScopeBars.put("link", TableInfo.Column("link", "TEXT", true, 0, null,
                    1))
                _columnsScopeBars.put("groupFieldName", TableInfo.Column("groupFieldName", "TEXT", false,
                    0, null, 1))
                _columnsScopeBars.put("needsUserLocation", TableInfo.Column("needsUserLocation", "INTEGER",
                    true, 0, null, 1))
                _columnsScopeBars.put("noLocationLink", TableInfo.Column("noLocationLink", "TEXT", false,
                    0, null, 1))
                val _foreignKeysScopeBars: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesScopeBars: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoScopeBars: TableInfo = TableInfo("scope_bars", _columnsScopeBars,
                    _foreignKeysScopeBars, _indicesScopeBars)
                val _existingScopeBars: TableInfo = TableInfo.read(connection, "scope_bars")
                if (!_infoScopeBars.equals(_existingScopeBars)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("scope_bars(ralbenor.com.au.ralbenor.persistence.ConfigScopeBarItemEntity).\n Expe" +
                                "cted:\n" + _infoScopeBars + "\n" + " Found:\n" + _existingScopeBars))
                }
                // The key here is INTEGER, not TEXT, so a table created with a text id would fail
                // this comparison.
                val _columnsOptInMappings: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsOptInMappings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    1))
                _columnsOptInMappings.put("references", TableInfo.Column("references", "TEXT", true, 0,
                    null, 1))
                val _foreignKeysOptInMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesOptInMappings: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoOptInMappings: TableInfo = TableInfo("opt_in_mappings", _columnsOptInMappings,
                    _foreignKeysOptInMappings, _indicesOptInMappings)
                val _existingOptInMappings: TableInfo = TableInfo.read(connection, "opt_in_mappings")
                if (!_infoOptInMappings.equals(_existingOptInMappings)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("opt_in_mappings(ralbenor.com.au.ralbenor.persistence.ConfigOptInMappingsEntity)." +
                                "\n" + " Expected:\n" + _infoOptInMappings + "\n" + " Found:\n" +
                                _existingOptInMappings))
                }
                // This check is identical to the opt_in_mappings one apart from the table name and
                // entity class in the error message.
                val _columnsConsentMappings: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsConsentMappings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                    1))
                _columnsConsentMappings.put("references", TableInfo.Column("references", "TEXT", true,
                    0, null, 1))
                val _foreignKeysConsentMappings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesConsentMappings: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoConsentMappings: TableInfo = TableInfo("consent_mappings",
                    _columnsConsentMappings, _foreignKeysConsentMappings, _indicesConsentMappings)
                val _existingConsentMappings: TableInfo =
                    TableInfo.read(connection, "consent_mappings")
                if (!_infoConsentMappings.equals(_existingConsentMappings)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("consent_mappings(ralbenor.com.au.ralbenor.persistence.ConfigConsentMappingEntity)" +
                                ".\n Expected:\n" + _infoConsentMappings + "\n" + " Found:\n" +
                                _existingConsentMappings))
                }
                // Both columns are required; attribute is the key.
                val _columnsFieldValidations: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsFieldValidations.put("attribute", TableInfo.Column("attribute", "TEXT", true,
                    1, null, 1))
                _columnsFieldValidations.put("regex", TableInfo.Column("regex", "TEXT", true, 0,
                    null, 1))
                val _foreignKeysFieldValidations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesFieldValidations: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoFieldValidations: TableInfo = TableInfo("field_validations",
                    _columnsFieldValidations, _foreignKeysFieldValidations,
                    _indicesFieldValidations)
                val _existingFieldValidations: TableInfo = TableInfo.read(connection,
                    "field_validations")
                if (!_infoFieldValidations.equals(_existingFieldValidations)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("field_validations(ralbenor.com.au.ralbenor.persistence.ConfigFieldValidationEntit" +
                                "y).\n" + " Expected:\n" + _infoFieldValidations + "\n" + " Found:\n" +
                                _existingFieldValidations))
                }
                // Both columns are required; title is the key.
                val _columnsLegalInformation: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsLegalInformation.put("title", TableInfo.Column("title", "TEXT", true, 1,
                    null, 1))
                _columnsLegalInformation.put("description", TableInfo.Column("description", "TEXT", true, 0,
                    null, 1))
                val _foreignKeysLegalInformation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesLegalInformation: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoLegalInformation: TableInfo = TableInfo("legal_information",
                    _columnsLegalInformation, _foreignKeysLegalInformation,
                    _indicesLegalInformation)
                val _existingLegalInformation: TableInfo = TableInfo.read(connection,
                    "legal_information")
                if (!_infoLegalInformation.equals(_existingLegalInformation)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("legal_information(ralbenor.com.au.ralbenor.persistence.ConfigLegalInformationEnti" +
                                "ty).\n" + " Expected:\n" + _infoLegalInformation + "\n" + " Found:\n" +
                                _existingLegalInformation))
                }
                // The notNull flags follow the entity's nullability. applicablePaymentFeeCode and
                // useBraintree are false and all fourteen other columns are true. Changing an
                // entity field's type or nullability therefore needs a matching change here, in
                // createAllTables and in the version and hash.
                val _columnsFastcheckPayment: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsFastcheckPayment.put("defaultQuantity", TableInfo.Column("defaultQuantity",
                    "INTEGER", true, 1, null, 1))
                _columnsFastcheckPayment.put("offerCode", TableInfo.Column("offerCode", "TEXT", true,
                    0, null, 1))
                _columnsFastcheckPayment.put("salesChannel", TableInfo.Column("salesChannel", "TEXT", true,
                    0, null, 1))
                _columnsFastcheckPayment.put("countryCode", TableInfo.Column("countryCode", "TEXT", true,
                    0, null, 1))
                _columnsFastcheckPayment.put("currencyCode", TableInfo.Column("currencyCode", "TEXT", true,
                    0, null, 1))
                _columnsFastcheckPayment.put("pspReferencePrefix",
                    TableInfo.Column("pspReferencePrefix", "TEXT", true, 0, null, 1))
                _columnsFastcheckPayment.put("method", TableInfo.Column("method", "TEXT", true, 0,
                    null, 1))
                _columnsFastcheckPayment.put("provider", TableInfo.Column("provider", "TEXT", true, 0,
                    null, 1))
                _columnsFastcheckPayment.put("tenant", TableInfo.Column("tenant", "TEXT", true, 0,
                    null, 1))
                _columnsFastcheckPayment.put("fetchTicketsRetries",
                    TableInfo.Column("fetchTicketsRetries", "INTEGER", true, 0, null, 1))
                _columnsFastcheckPayment.put("merchantId", TableInfo.Column("merchantId", "TEXT", true,
                    0, null, 1))
                _columnsFastcheckPayment.put("gatewayMerchantId",
                    TableInfo.Column("gatewayMerchantId", "TEXT", true, 0, null, 1))
                _columnsFastcheckPayment.put("paymentFeeType",
                    TableInfo.Column("paymentFeeType", "INTEGER", true, 0, null, 1))
                _columnsFastcheckPayment.put("applicablePaymentFeeCode",
                    TableInfo.Column("applicablePaymentFeeCode", "TEXT", false, 0, null, 1))
                _columnsFastcheckPayment.put("feeBreakdown", TableInfo.Column("feeBreakdown", "INTEGER",
                    true, 0, null, 1))
                _columnsFastcheckPayment.put("useBraintree", TableInfo.Column("useBraintree", "INTEGER",
                    false, 0, null, 1))
                val _foreignKeysFastcheckPayment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesFastcheckPayment: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoFastcheckPayment: TableInfo = TableInfo("fastcheck_payment",
                    _columnsFastcheckPayment, _foreignKeysFastcheckPayment,
                    _indicesFastcheckPayment)
                val _existingFastcheckPayment: TableInfo = TableInfo.read(connection,
                    "fastcheck_payment")
                if (!_infoFastcheckPayment.equals(_existingFastcheckPayment)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("fastcheck_payment(ralbenor.com.au.ralbenor.persistence.ConfigFastCheckPaymentEntit" +
                                "y).\n" + " Expected:\n" + _infoFastcheckPayment + "\n" + " Found:\n" +
                                _existingFastcheckPayment))
                }
                // This table has a single column, which is also its primary key at position 1.
                val _columnsFastcheckPaymentSupportedCards: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                _columnsFastcheckPaymentSupportedCards.put("value", TableInfo.Column("value",
                    "TEXT", true, 1, null, 1))
                val _foreignKeysFastcheckPaymentSupportedCards: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                val _indicesFastcheckPaymentSupportedCards: MutableSet<TableInfo.Index> =
                    mutableSetOf()
                val _infoFastcheckPaymentSupportedCards: TableInfo =
                    TableInfo("fastcheck_payment_supported_cards", _columnsFastcheckPaymentSupportedCards,
                    _foreignKeysFastcheckPaymentSupportedCards,
                    _indicesFastcheckPaymentSupportedCards)
                val _existingFastcheckPaymentSupportedCards: TableInfo =
                    TableInfo.read(connection, "fastcheck_payment_supported_cards")
                if (!_infoFastcheckPaymentSupportedCards.equals(_existingFastcheckPaymentSupportedCards))
                    {
                    return RoomOpenDelegate.ValidationResult(false,
                        ("fastcheck_payment_supported_cards(ralbenor.com.au.ralbenor.persistence.ConfigFastC" +
                                "heckPaymentSupportedCardsEntity).\n" + " Expected:\n" +
                                _infoFastcheckPaymentSupportedCards + "\n" + " Found:\n" +
                                _existingFastcheckPaymentSupportedCards))
                }
                // Reached only after all nine tables have matched; null means there is no error
                // message.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }

    override fun clearAllTables() {
        // Deletes the rows of all nine tables but keeps the tables themselves and
        // room_master_table. The false flag matches the fact that no table was declared with
        // foreign keys in the schema check.
        super.performClear(false, "config_top_level_mappings", "links", "scope_bars", "opt_in_mappings",
            "consent_mappings", "field_validations", "legal_information", "fastcheck_payment",
            "fastcheck_payment_supported_cards")
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because there are no FTS shadow tables and no database views. Only
        // the nine named tables are observed for changes.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_top_level_mappings",
            "links", "scope_bars", "opt_in_mappings", "consent_mappings", "field_validations",
            "legal_information", "fastcheck_payment", "fastcheck_payment_supported_cards")
    }

    /**
     * Reports the converter classes ConfigDao_Impl says it needs, so Room can tie them to
     * ConfigDao when the database is built.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mutableMapOf(Pair(ConfigDao::class, ConfigDao_Impl.getRequiredConverters()))

    /**
     * Returns an empty list, so this database contributes no automatic migrations.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> = mutableListOf()

    /**
     * Empty because there are no automatic migrations that could need a spec class.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf()

    /**
     * Always returns the single lazily built DAO.
     */
    override fun getConfigDao(): ConfigDao = daoLazy.value
}
