/*
 * Concrete GeofenceDatabase that tells Room how to create, drop, open and check its single
 * geofence_items table. Room calls the open delegate's hooks on a live connection. createAllTables
 * builds a new file, onValidateSchema compares the table on disk with the expected shape, and
 * onOpen starts change tracking. The remaining overrides declare no auto migrations, views, shadow
 * tables or type converters, and geofenceDao returns one shared GeofenceDao_Impl.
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

@Suppress("SameParameterValue", "SENSELESS_COMPARISON", "UNCHECKED_CAST", "DEPRECATION",
        "UnusedReceiverParameter", "RemoveRedundantCalls"
)
class GeofenceDatabase_Impl : GeofenceDatabase() {
    /**
     * Lazy, so the DAO is built on first use and every later geofenceDao call returns that same
     * instance.
     */
    private val geofenceDaoLazy: Lazy<GeofenceDao> = lazy { GeofenceDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1,
            "e025c888c6b92443c86caa36a380a36a",
            "4c928d4ffeeb2c227f05f1c2b89353c1") {
        override fun createAllTables(connection: SQLiteConnection) {
            // This CREATE TABLE must match GeofenceItemEntity and the column list in onValidateSchema, or the
            // check in onValidateSchema fails.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `geofence_items` (`venueCode` TEXT NOT NULL, `venueLatitude` REAL NOT NULL, `venueLongitude` REAL NOT NULL, `geofenceRadius` INTEGER NOT NULL, PRIMARY KEY(`venueCode`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Records the identity hash so that a later open can confirm the file was built for
            // this schema.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e025c888c6b92443c86caa36a380a36a')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            // Drops only the entity table and leaves room_master_table in place.
            connection.execSQL("DROP TABLE IF EXISTS `geofence_items`")
        }

        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
            // Starts the invalidation tracker on this connection so that observers of
            // geofence_items hear about writes.
            this@GeofenceDatabase_Impl.internalInitInvalidationTracker(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            dropFtsSyncTriggers(connection)
        }

        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            val _columnsGeofenceItems: MutableMap<String, TableInfo.Column> = LinkedHashMap()
            // Each Column gives the SQL type, the not-null flag and the primary key position:
            // venueCode is position 1 and the only key column, while the others use 0.
            _columnsGeofenceItems.put("venueCode", TableInfo.Column("venueCode", "TEXT", true, 1, null, 1))
            _columnsGeofenceItems.put("venueLatitude", TableInfo.Column("venueLatitude", "REAL", true, 0,
                    null, 1))
            _columnsGeofenceItems.put("venueLongitude", TableInfo.Column("venueLongitude", "REAL", true, 0,
                    null, 1))
            _columnsGeofenceItems.put("geofenceRadius", TableInfo.Column("geofenceRadius", "INTEGER", true,
                    0, null, 1))
            // The two empty sets mean no foreign keys and no indices are expected for this table.
            val _infoGeofenceItems: TableInfo = TableInfo("geofence_items", _columnsGeofenceItems,
                    LinkedHashSet(), LinkedHashSet())
            val _existingGeofenceItems: TableInfo = TableInfo.read(connection, "geofence_items")
            // Any difference in columns, types, nullability or keys fails validation, and the
            // message prints the expected and found shapes side by side.
            if (!_infoGeofenceItems.equals(_existingGeofenceItems)) {
                return RoomOpenDelegate.ValidationResult(false,
                        "geofence_items(ralbenor.com.au.ralbenor.persistence.GeofenceItemEntity).\n Expected:\n$_infoGeofenceItems\n Found:\n$_existingGeofenceItems")
            }
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }

    override fun clearAllTables() {
        // The false argument says there are no foreign keys to switch off while the table is
        // cleared.
        super.performClear(false, "geofence_items")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val _viewTables: MutableMap<String, MutableSet<String>> = LinkedHashMap()
        // Both maps are empty because there are no shadow tables or views; geofence_items is the
        // only observed table.
        return InvalidationTracker(this, _shadowTablesMap,
                _viewTables, "geofence_items")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _typeConvertersMap.put(GeofenceDao::class, GeofenceDao_Impl.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
            LinkedHashSet()

    override fun geofenceDao(): GeofenceDao = geofenceDaoLazy.value
}
