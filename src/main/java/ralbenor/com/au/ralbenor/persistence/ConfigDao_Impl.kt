/*
 * Stores and reads app configuration in nine SQLite tables through a Room RoomDatabase: links,
 * field validations, legal information, scope bar items, supported cards, a fast-check payment
 * record, opt-in and consent mappings, and top-level id/value pairs. Each table has one
 * EntityInsertAdapter, built once in the init block and reused for every write. Each adapter
 * supplies an INSERT OR REPLACE statement and binds an entity's properties to its placeholders.
 * Reads prepare SQL on a connection lent by performBlocking, step through the rows, map columns
 * back into entities and close the statement in a finally block. Every overridden DAO method
 * except observeConfig blocks the caller; observeConfig returns LiveData that re-queries when
 * scope_bars changes.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements ConfigDao against the one RoomDatabase passed in, which serves every blocking call
 * and supplies the invalidation tracker that observeConfig uses.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class ConfigDao_Impl(
  __db: RoomDatabase,
) : ConfigDao {
  /**
   * Shared by every method: performBlocking takes its connections and transactions from it, and
   * createLiveData is reached through its invalidationTracker.
   */
  private val __db: RoomDatabase
  /**
   * Each adapter field below is assigned exactly once in init and holds only its SQL text and
   * binding logic, so the same adapter serves every insert call on its table.
   */
  private val __linkInsertionAdapter: EntityInsertAdapter<ConfigLinkEntity>
  private val __fieldValidationInsertionAdapter: EntityInsertAdapter<ConfigFieldValidationEntity>
  private val __legalInformationInsertionAdapter: EntityInsertAdapter<ConfigLegalInformationEntity>
  private val __scopeBarItemInsertionAdapter: EntityInsertAdapter<ConfigScopeBarItemEntity>
  private val __supportedCardsInsertionAdapter:
      EntityInsertAdapter<ConfigFastCheckPaymentSupportedCardsEntity>
  private val __fastCheckPaymentInsertionAdapter: EntityInsertAdapter<ConfigFastCheckPaymentEntity>
  private val __optInMappingInsertionAdapter: EntityInsertAdapter<ConfigOptInMappingsEntity>
  private val __consentMappingInsertionAdapter: EntityInsertAdapter<ConfigConsentMappingEntity>
  private val __topLevelInsertionAdapter: EntityInsertAdapter<ConfigTopLevelEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE makes SQLite delete any existing row that the new row conflicts with on a
    // primary or unique key, so writing the same link name twice keeps one row with the newer
    // value instead of throwing.
    this.__linkInsertionAdapter = object : EntityInsertAdapter<ConfigLinkEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `links` (`name`,`value`) VALUES (?,?)"

      // Placeholder indexes are 1-based and follow the column order in createQuery, so index 1 is
      // name and index 2 is value.
      protected override fun bind(statement: SQLiteStatement, entity: ConfigLinkEntity) {
        statement.bindText(1, entity.name)
        val _tmpValue: String? = entity.value
        // bindText takes a non-null String, so a null value has to go through bindNull to be
        // stored as SQL NULL.
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
      }
    }
    this.__fieldValidationInsertionAdapter = object :
        EntityInsertAdapter<ConfigFieldValidationEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `field_validations` (`attribute`,`regex`) VALUES (?,?)"

      // Both properties are bound with bindText directly, so neither attribute nor regex can be
      // stored as NULL by this adapter.
      protected override fun bind(statement: SQLiteStatement, entity: ConfigFieldValidationEntity) {
        statement.bindText(1, entity.attribute)
        statement.bindText(2, entity.regex)
      }
    }
    this.__legalInformationInsertionAdapter = object :
        EntityInsertAdapter<ConfigLegalInformationEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `legal_information` (`title`,`description`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ConfigLegalInformationEntity) {
        statement.bindText(1, entity.title)
        statement.bindText(2, entity.description)
      }
    }
    this.__scopeBarItemInsertionAdapter = object :
        EntityInsertAdapter<ConfigScopeBarItemEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `scope_bars` (`name`,`type`,`link`,`groupFieldName`,`needsUserLocation`,`noLocationLink`) VALUES (?,?,?,?,?,?)"

      // The six binds must stay in the same order as the six columns in createQuery; reordering
      // one without the other would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: ConfigScopeBarItemEntity) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.link)
        val _tmpGroupFieldName: String? = entity.groupFieldName
        if (_tmpGroupFieldName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGroupFieldName)
        }
        // SQLite has no boolean type, so the flag is stored as the integer 1 or 0; observeConfig
        // turns any nonzero value back into true.
        val _tmp: Int = if (entity.needsUserLocation) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpNoLocationLink: String? = entity.noLocationLink
        if (_tmpNoLocationLink == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpNoLocationLink)
        }
      }
    }
    this.__supportedCardsInsertionAdapter = object :
        EntityInsertAdapter<ConfigFastCheckPaymentSupportedCardsEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `fastcheck_payment_supported_cards` (`value`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: ConfigFastCheckPaymentSupportedCardsEntity) {
        statement.bindText(1, entity.value)
      }
    }
    this.__fastCheckPaymentInsertionAdapter = object :
        EntityInsertAdapter<ConfigFastCheckPaymentEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `fastcheck_payment` (`defaultQuantity`,`offerCode`,`salesChannel`,`countryCode`,`currencyCode`,`pspReferencePrefix`,`method`,`provider`,`tenant`,`fetchTicketsRetries`,`merchantId`,`gatewayMerchantId`,`paymentFeeType`,`applicablePaymentFeeCode`,`feeBreakdown`,`useBraintree`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: ConfigFastCheckPaymentEntity) {
        // Int properties are widened to Long because bindLong is the only integer binder;
        // getFastCheckPayment narrows them back with toInt.
        statement.bindLong(1, entity.defaultQuantity.toLong())
        statement.bindText(2, entity.offerCode)
        statement.bindText(3, entity.salesChannel)
        statement.bindText(4, entity.countryCode)
        statement.bindText(5, entity.currencyCode)
        statement.bindText(6, entity.pspReferencePrefix)
        statement.bindText(7, entity.method)
        statement.bindText(8, entity.provider)
        statement.bindText(9, entity.tenant)
        statement.bindLong(10, entity.fetchTicketsRetries.toLong())
        statement.bindText(11, entity.merchantId)
        statement.bindText(12, entity.gatewayMerchantId)
        statement.bindLong(13, entity.paymentFeeType.toLong())
        val _tmpApplicablePaymentFeeCode: String? = entity.applicablePaymentFeeCode
        if (_tmpApplicablePaymentFeeCode == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpApplicablePaymentFeeCode)
        }
        // feeBreakdown is a non-null Boolean and is always stored as 1 or 0.
        val _tmp: Int = if (entity.feeBreakdown) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        val _tmpUseBraintree: Boolean? = entity.useBraintree
        // useBraintree has three states: null is stored as SQL NULL, true as 1 and false as 0, so
        // a reader can tell "not set" apart from false.
        val _tmp_1: Int? = if (_tmpUseBraintree == null) null else if (_tmpUseBraintree) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_1.toLong())
        }
      }
    }
    this.__optInMappingInsertionAdapter = object :
        EntityInsertAdapter<ConfigOptInMappingsEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `opt_in_mappings` (`id`,`references`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ConfigOptInMappingsEntity) {
        // The Long id is bound as is; the references text is bound non-null.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.references)
      }
    }
    this.__consentMappingInsertionAdapter = object :
        EntityInsertAdapter<ConfigConsentMappingEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `consent_mappings` (`id`,`references`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ConfigConsentMappingEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.references)
      }
    }
    this.__topLevelInsertionAdapter = object : EntityInsertAdapter<ConfigTopLevelEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `config_top_level_mappings` (`id`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ConfigTopLevelEntity) {
        // Unlike the two mapping tables, this table keys rows by a text id, which findValueById
        // looks up.
        statement.bindText(1, entity.id)
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
      }
    }
  }

  /**
   * The two flags passed to performBlocking mean not read-only and run in a transaction, so the
   * whole list is written atomically: if one row fails, none are kept. An empty list writes
   * nothing.
   */
  public override fun insertLinks(links: List<ConfigLinkEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __linkInsertionAdapter.insert(_connection, links)
  }

  /**
   * Looks up a single link value by name in a read-only call with no transaction.
   */
  public override fun getValueByName(name: String): String? {
    val _sql: String = "SELECT value FROM links WHERE name=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _result: String?
        if (_stmt.step()) {
          // A stored NULL also gives null, so callers cannot tell a missing name from a name whose
          // value is NULL.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the scope_bars table only; the other tables are untouched. Because this writes to
   * scope_bars, LiveData from observeConfig re-runs its query and delivers an empty list.
   */
  public override fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM scope_bars"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // For a DELETE, step runs the statement to completion; its Boolean result is ignored
        // because no rows come back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes legal information rows through the legal-information adapter in one transaction; rows
   * with conflicting keys are replaced.
   */
  public override fun insertFields(fields: List<ConfigLegalInformationEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __legalInformationInsertionAdapter.insert(_connection, fields)
  }

  /**
   * Writes scope bar rows in one transaction. Rows already stored but missing from this list are
   * kept, so callers that want a full replacement call deleteAll first.
   */
  public override fun insertScopeBarItems(scopeBarItems: List<ConfigScopeBarItemEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __scopeBarItemInsertionAdapter.insert(_connection, scopeBarItems)
  }

  /**
   * The table list given to createLiveData has to name every table the query reads; here it is
   * just scope_bars, so writes to any other table never trigger a re-query.
   */
  public override fun observeConfig(): LiveData<List<ConfigScopeBarItemEntity>> {
    val _sql: String = "SELECT * FROM scope_bars"
    return __db.invalidationTracker.createLiveData(arrayOf("scope_bars"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * returns columns in schema order, so each index is looked up by name once before
        // the loop; getColumnIndexOrThrow throws if a column is missing.
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfGroupFieldName: Int = getColumnIndexOrThrow(_stmt, "groupFieldName")
        val _columnIndexOfNeedsUserLocation: Int = getColumnIndexOrThrow(_stmt, "needsUserLocation")
        val _columnIndexOfNoLocationLink: Int = getColumnIndexOrThrow(_stmt, "noLocationLink")
        // An empty table produces an empty list, never null.
        val _result: MutableList<ConfigScopeBarItemEntity> = mutableListOf<ConfigScopeBarItemEntity>()
        while (_stmt.step()) {
          val _item: ConfigScopeBarItemEntity
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpLink: String
          _tmpLink = _stmt.getText(_columnIndexOfLink)
          val _tmpGroupFieldName: String?
          if (_stmt.isNull(_columnIndexOfGroupFieldName)) {
            _tmpGroupFieldName = null
          } else {
            _tmpGroupFieldName = _stmt.getText(_columnIndexOfGroupFieldName)
          }
          val _tmpNeedsUserLocation: Boolean
          val _tmp: Int
          // Any nonzero stored integer maps to true; for example, 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfNeedsUserLocation).toInt()
          _tmpNeedsUserLocation = _tmp != 0
          val _tmpNoLocationLink: String?
          if (_stmt.isNull(_columnIndexOfNoLocationLink)) {
            _tmpNoLocationLink = null
          } else {
            _tmpNoLocationLink = _stmt.getText(_columnIndexOfNoLocationLink)
          }
          // The constructor arguments follow the column order of the insert adapter: name, type,
          // link, groupFieldName, needsUserLocation, noLocationLink.
          _item =
              ConfigScopeBarItemEntity(_tmpName,_tmpType,_tmpLink,_tmpGroupFieldName,_tmpNeedsUserLocation,_tmpNoLocationLink)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same single-value pattern as getValueByName, but reads the regex stored for an
   * attribute; a missing attribute gives null.
   */
  public override fun getValueByAttribute(attribute: String): String? {
    val _sql: String = "SELECT regex FROM field_validations WHERE attribute=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, attribute)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row of fastcheck_payment_supported_cards and wraps each value in its own entity;
   * an empty table gives an empty list.
   */
  public override fun getAllScopeBarItems(): List<ConfigFastCheckPaymentSupportedCardsEntity> {
    val _sql: String = "SELECT * FROM fastcheck_payment_supported_cards"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: MutableList<ConfigFastCheckPaymentSupportedCardsEntity> = mutableListOf<ConfigFastCheckPaymentSupportedCardsEntity>()
        while (_stmt.step()) {
          val _item: ConfigFastCheckPaymentSupportedCardsEntity
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          _item = ConfigFastCheckPaymentSupportedCardsEntity(_tmpValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every consent mapping as an id and references pair, in whatever order SQLite returns
   * them, since no ORDER BY is given.
   */
  public override fun getAllItems(): List<ConfigConsentMappingEntity> {
    val _sql: String = "SELECT * FROM consent_mappings"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReferences: Int = getColumnIndexOrThrow(_stmt, "references")
        val _result: MutableList<ConfigConsentMappingEntity> = mutableListOf<ConfigConsentMappingEntity>()
        while (_stmt.step()) {
          val _item: ConfigConsentMappingEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReferences: String
          _tmpReferences = _stmt.getText(_columnIndexOfReferences)
          _item = ConfigConsentMappingEntity(_tmpId,_tmpReferences)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes consent mappings through the consent adapter; a row whose id matches an existing one
   * replaces it.
   */
  public override fun insertMappings(mappings: List<ConfigConsentMappingEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __consentMappingInsertionAdapter.insert(_connection, mappings)
  }

  /**
   * Replacement relies only on INSERT OR REPLACE: attributes in the list overwrite matching rows,
   * and attributes absent from the list keep their old regex.
   */
  public override fun replaceFields(fields: List<ConfigFieldValidationEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __fieldValidationInsertionAdapter.insert(_connection, fields)
  }

  /**
   * Writes supported card values in one transaction; deleteFastCheckPayment clears this same
   * table.
   */
  public override fun insertItems(item: List<ConfigFastCheckPaymentSupportedCardsEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __supportedCardsInsertionAdapter.insert(_connection, item)
  }

  /**
   * Empties fastcheck_payment_supported_cards; the fastcheck_payment row itself is removed by
   * clearAllCache.
   */
  public override fun deleteFastCheckPayment(): Unit {
    val _sql: String = "DELETE FROM fastcheck_payment_supported_cards"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of fastcheck_payment and leaves every other table as it is.
   */
  public override fun clearAllCache(): Unit {
    val _sql: String = "DELETE FROM fastcheck_payment"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes opt-in mappings through the opt-in adapter; matching ids are overwritten and other rows
   * stay.
   */
  public override fun replaceMappings(mappings: List<ConfigOptInMappingsEntity>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __optInMappingInsertionAdapter.insert(_connection, mappings)
  }

  /**
   * Returns the fast-check payment record, or null when the table is empty.
   */
  public override fun getFastCheckPayment(): ConfigFastCheckPaymentEntity? {
    val _sql: String = "SELECT * FROM fastcheck_payment"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All sixteen column indexes are resolved before stepping, so a missing column throws even
        // when the table is empty.
        val _columnIndexOfDefaultQuantity: Int = getColumnIndexOrThrow(_stmt, "defaultQuantity")
        val _columnIndexOfOfferCode: Int = getColumnIndexOrThrow(_stmt, "offerCode")
        val _columnIndexOfSalesChannel: Int = getColumnIndexOrThrow(_stmt, "salesChannel")
        val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _columnIndexOfPspReferencePrefix: Int = getColumnIndexOrThrow(_stmt, "pspReferencePrefix")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfTenant: Int = getColumnIndexOrThrow(_stmt, "tenant")
        val _columnIndexOfFetchTicketsRetries: Int = getColumnIndexOrThrow(_stmt, "fetchTicketsRetries")
        val _columnIndexOfMerchantId: Int = getColumnIndexOrThrow(_stmt, "merchantId")
        val _columnIndexOfGatewayMerchantId: Int = getColumnIndexOrThrow(_stmt, "gatewayMerchantId")
        val _columnIndexOfPaymentFeeType: Int = getColumnIndexOrThrow(_stmt, "paymentFeeType")
        val _columnIndexOfApplicablePaymentFeeCode: Int = getColumnIndexOrThrow(_stmt,
            "applicablePaymentFeeCode")
        val _columnIndexOfFeeBreakdown: Int = getColumnIndexOrThrow(_stmt, "feeBreakdown")
        val _columnIndexOfUseBraintree: Int = getColumnIndexOrThrow(_stmt, "useBraintree")
        val _result: ConfigFastCheckPaymentEntity?
        if (_stmt.step()) {
          _result = run {
            val _tmpDefaultQuantity: Int
            // toInt keeps only the low 32 bits, which matches what the adapter stored from an Int.
            _tmpDefaultQuantity = _stmt.getLong(_columnIndexOfDefaultQuantity).toInt()
            val _tmpOfferCode: String
            _tmpOfferCode = _stmt.getText(_columnIndexOfOfferCode)
            val _tmpSalesChannel: String
            _tmpSalesChannel = _stmt.getText(_columnIndexOfSalesChannel)
            val _tmpCountryCode: String
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
            val _tmpCurrencyCode: String
            _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
            val _tmpPspReferencePrefix: String
            _tmpPspReferencePrefix = _stmt.getText(_columnIndexOfPspReferencePrefix)
            val _tmpMethod: String
            _tmpMethod = _stmt.getText(_columnIndexOfMethod)
            val _tmpProvider: String
            _tmpProvider = _stmt.getText(_columnIndexOfProvider)
            val _tmpTenant: String
            _tmpTenant = _stmt.getText(_columnIndexOfTenant)
            val _tmpFetchTicketsRetries: Int
            _tmpFetchTicketsRetries = _stmt.getLong(_columnIndexOfFetchTicketsRetries).toInt()
            val _tmpMerchantId: String
            _tmpMerchantId = _stmt.getText(_columnIndexOfMerchantId)
            val _tmpGatewayMerchantId: String
            _tmpGatewayMerchantId = _stmt.getText(_columnIndexOfGatewayMerchantId)
            val _tmpPaymentFeeType: Int
            _tmpPaymentFeeType = _stmt.getLong(_columnIndexOfPaymentFeeType).toInt()
            val _tmpApplicablePaymentFeeCode: String?
            if (_stmt.isNull(_columnIndexOfApplicablePaymentFeeCode)) {
              _tmpApplicablePaymentFeeCode = null
            } else {
              _tmpApplicablePaymentFeeCode = _stmt.getText(_columnIndexOfApplicablePaymentFeeCode)
            }
            val _tmpFeeBreakdown: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfFeeBreakdown).toInt()
            _tmpFeeBreakdown = _tmp != 0
            val _tmpUseBraintree: Boolean?
            val _tmp_1: Int?
            if (_stmt.isNull(_columnIndexOfUseBraintree)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfUseBraintree).toInt()
            }
            _tmpUseBraintree = if (_tmp_1 == null) null else _tmp_1 != 0
            // Argument order must match the constructor and the column order of the insert
            // statement.
            ConfigFastCheckPaymentEntity(_tmpDefaultQuantity,_tmpOfferCode,_tmpSalesChannel,_tmpCountryCode,_tmpCurrencyCode,_tmpPspReferencePrefix,_tmpMethod,_tmpProvider,_tmpTenant,_tmpFetchTicketsRetries,_tmpMerchantId,_tmpGatewayMerchantId,_tmpPaymentFeeType,_tmpApplicablePaymentFeeCode,_tmpFeeBreakdown,_tmpUseBraintree)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single entity still goes through a write transaction; an existing conflicting row is
   * replaced.
   */
  public override fun insertFastCheckPayment(item: ConfigFastCheckPaymentEntity):
      Unit = performBlocking(__db, false, true) { _connection ->
    __fastCheckPaymentInsertionAdapter.insert(_connection, item)
  }

  /**
   * Reads every opt-in mapping into entities; an empty table gives an empty list.
   */
  public override fun getAllFields(): List<ConfigOptInMappingsEntity> {
    val _sql: String = "SELECT * FROM opt_in_mappings"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReferences: Int = getColumnIndexOrThrow(_stmt, "references")
        val _result: MutableList<ConfigOptInMappingsEntity> = mutableListOf<ConfigOptInMappingsEntity>()
        while (_stmt.step()) {
          val _item: ConfigOptInMappingsEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReferences: String
          _tmpReferences = _stmt.getText(_columnIndexOfReferences)
          _item = ConfigOptInMappingsEntity(_tmpId,_tmpReferences)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one top-level value by its text id. Null means either no row or a stored NULL, as in
   * getValueByName.
   */
  public override fun findValueById(id: String): String? {
    val _sql: String = "SELECT value FROM config_top_level_mappings WHERE id=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts or replaces a single top-level id/value pair in a write transaction.
   */
  public override fun insertTopLevel(item: ConfigTopLevelEntity): Unit =
      performBlocking(__db, false, true) { _connection ->
    __topLevelInsertionAdapter.insert(_connection, item)
  }

  /**
   * Every column maps directly to a text or integer SQLite type, so no type converters are listed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
