package ralbenor.com.au.ralbenor.persistence

import C2.n_2
import G2.b_2
import lg.o_2
import w2.D_2
import androidx.room.AutoMigrationSpec
import androidx.room.c_2
import androidx.room.migration.Migration
import kotlin.reflect.KClass

@Suppress("SameParameterValue", "SENSELESS_COMPARISON", "UNCHECKED_CAST", "DEPRECATION",
        "UnusedReceiverParameter", "RemoveRedundantCalls"
)
class GeofenceDatabase_Impl : GeofenceDatabase() {
    /**
     * One GeofenceDao_Impl is built on first access and then reused for this database.
     */
    private val geofenceDaoLazy: Lazy<GeofenceDao> = o_2.a { GeofenceDao_Impl(this) }

    /**
     * The version passed here must match version = 1 on GeofenceDatabase. The first hash must
     * equal the one written into room_master_table below.
     */
    override fun r(): D_2 = object : D_2(1,
            "e025c888c6b92443c86caa36a380a36a",
            "4c4c2207b5eeb68442f8884f2908e585") {
        override fun a(connection: b_2) {
            // This CREATE TABLE must match GeofenceItemEntity and the column list in j, or the
            // check in j fails.
            G2.a_2.a(connection,
                    "CREATE TABLE IF NOT EXISTS `geofence_items` (`venueCode` TEXT NOT NULL, `venueLatitude` REAL NOT NULL, `venueLongitude` REAL NOT NULL, `geofenceRadius` INTEGER NOT NULL, PRIMARY KEY(`venueCode`))")
            G2.a_2.a(connection,
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Row id 42 holds the hash. It must be the same text as the first hash string above.
            G2.a_2.a(connection,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e025c888c6b92443c86caa36a380a36a')")
        }

        override fun b(connection: b_2) {
            // Only geofence_items is dropped; room_master_table is left in place.
            G2.a_2.a(connection, "DROP TABLE IF EXISTS `geofence_items`")
        }

        override fun f(connection: b_2) {
        }

        override fun g(connection: b_2) {
            this@GeofenceDatabase_Impl.N(connection)
        }

        override fun h(connection: b_2) {
        }

        override fun i(connection: b_2) {
            C2.b_2.a(connection)
        }

        // Compares the expected geofence_items layout with the table found on disk. A mismatch
        // returns false and puts both layouts in the message.
        override fun j(connection: b_2): D_2.a_2 {
            val _columnsGeofenceItems: MutableMap<String, n_2.a_2> = LinkedHashMap()
            // These entries must agree with the CREATE TABLE above: all four columns NOT NULL, and
            // venueCode the only key column.
            _columnsGeofenceItems.put("venueCode", n_2.a_2("venueCode", "TEXT", true, 1, null, 1))
            _columnsGeofenceItems.put("venueLatitude", n_2.a_2("venueLatitude", "REAL", true, 0,
                    null, 1))
            _columnsGeofenceItems.put("venueLongitude", n_2.a_2("venueLongitude", "REAL", true, 0,
                    null, 1))
            _columnsGeofenceItems.put("geofenceRadius", n_2.a_2("geofenceRadius", "INTEGER", true,
                    0, null, 1))
            val _infoGeofenceItems: n_2 = n_2("geofence_items", _columnsGeofenceItems,
                    LinkedHashSet(), LinkedHashSet())
            val _existingGeofenceItems: n_2 = n_2.e.a(connection, "geofence_items")
            if (!_infoGeofenceItems.equals(_existingGeofenceItems)) {
                return D_2.a_2(false,
                        "geofence_items(ralbenor.com.au.ralbenor.persistence.GeofenceItemEntity).\n Expected:\n$_infoGeofenceItems\n Found:\n$_existingGeofenceItems")
            }
            return D_2.a_2(true, null)
        }
    }

    override fun q(): c_2 {
        val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val _viewTables: MutableMap<String, MutableSet<String>> = LinkedHashMap()
        // geofence_items is the only table listed; there are no shadow tables or views.
        return c_2(this, _shadowTablesMap,
                _viewTables, "geofence_items")
    }

    /**
     * No migrations are supplied; the schema has only version 1.
     */
    override fun n(autoMigrationSpecs: MutableMap<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun D(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _typeConvertersMap.put(GeofenceDao::class, GeofenceDao_Impl.emptyList())
        return _typeConvertersMap
    }

    override fun B(): Set<KClass<out Any>> =
            LinkedHashSet()

    override fun geofenceDao(): GeofenceDao = geofenceDaoLazy.value
}
