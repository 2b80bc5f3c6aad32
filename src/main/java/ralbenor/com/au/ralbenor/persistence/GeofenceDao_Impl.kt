/*
 * Implements GeofenceDao over a RoomDatabase by running SQLite statements through performBlocking,
 * which blocks the caller until the database work ends. insertAll passes the whole list to one
 * reusable insert adapter inside a write transaction. getAll prepares a SELECT, steps through the
 * rows, maps each one into a GeofenceItemEntity and closes the statement. The adapter's column
 * order and the column names read in getAll must match the geofence_items table that
 * GeofenceDatabase_Impl creates.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("SameParameterValue", "SENSELESS_COMPARISON", "UNCHECKED_CAST", "DEPRECATION",
        "UnusedReceiverParameter", "RemoveRedundantCalls"
)
class GeofenceDao_Impl(
    __db: RoomDatabase,
) : GeofenceDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertAll call; it binds one entity per executed
     * INSERT.
     */
    private val __insertionAdapterOfGeofenceItemEntity: EntityInsertAdapter<GeofenceItemEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfGeofenceItemEntity = object : EntityInsertAdapter<GeofenceItemEntity>() {
            override fun bind(statement: SQLiteStatement, entity: GeofenceItemEntity) {
                // Indices 1 to 4 follow the column list in createQuery, so reordering one side
                // without the other puts values in the wrong columns.
                statement.bindText(1, entity.venueCode)
                statement.bindDouble(2, entity.venueLatitude)
                statement.bindDouble(3, entity.venueLongitude)
                // The Int radius is stored as an SQLite integer through toLong, and getAll reads
                // it back with toInt.
                statement.bindLong(4, entity.geofenceRadius.toLong())
            }

            override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `geofence_items` (`venueCode`,`venueLatitude`,`venueLongitude`,`geofenceRadius`) VALUES (?,?,?,?)"
        }
    }

    override fun insertAll(links: List<GeofenceItemEntity>) {
        // The flags are read-only false and in-transaction true, so the batch commits as a unit: a
        // failure part way rolls back the earlier rows of the same call. An empty list inserts
        // nothing.
        return performBlocking(
                __db, false, true
        ) { __connection -> __insertionAdapterOfGeofenceItemEntity.insert(__connection, links) }
    }

    override fun getAll(): List<GeofenceItemEntity> {
        val _sql: String = "SELECT * FROM geofence_items"
        // Runs read-only and outside a transaction; each call builds a fresh list, which is empty
        // when the table has no rows.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name, so the column order of SELECT * does not matter,
                // and a missing column throws instead of yielding misread data.
                val _columnIndexOfVenueCode: Int = getColumnIndexOrThrow(_stmt, "venueCode")
                val _columnIndexOfVenueLatitude: Int = getColumnIndexOrThrow(_stmt, "venueLatitude")
                val _columnIndexOfVenueLongitude: Int = getColumnIndexOrThrow(_stmt, "venueLongitude")
                val _columnIndexOfGeofenceRadius: Int = getColumnIndexOrThrow(_stmt, "geofenceRadius")
                val _result: MutableList<GeofenceItemEntity> = ArrayList<GeofenceItemEntity>()
                while (_stmt.step()) {
                    val _item: GeofenceItemEntity
                    val _tmpVenueCode: String
                    _tmpVenueCode = _stmt.getText(_columnIndexOfVenueCode)
                    val _tmpVenueLatitude: Double
                    _tmpVenueLatitude = _stmt.getDouble(_columnIndexOfVenueLatitude)
                    val _tmpVenueLongitude: Double
                    _tmpVenueLongitude = _stmt.getDouble(_columnIndexOfVenueLongitude)
                    val _tmpGeofenceRadius: Int
                    _tmpGeofenceRadius = _stmt.getLong(_columnIndexOfGeofenceRadius).toInt()
                    _item = GeofenceItemEntity(
                            _tmpVenueCode, _tmpVenueLatitude, _tmpVenueLongitude,
                            _tmpGeofenceRadius
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                // Runs in finally, so the statement is closed even when mapping a row throws.
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Used by GeofenceDatabase_Impl.getRequiredTypeConverterClasses to register GeofenceDao with no type converters.
         */
        fun emptyList(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
