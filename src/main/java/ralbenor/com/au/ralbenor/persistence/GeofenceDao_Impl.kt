package ralbenor.com.au.ralbenor.persistence

import C2.j_2
import G2.d_2
import kotlin.reflect.KClass
import w2.g_2
import w2.y_2

@Suppress("SameParameterValue", "SENSELESS_COMPARISON", "UNCHECKED_CAST", "DEPRECATION",
        "UnusedReceiverParameter", "RemoveRedundantCalls"
)
/**
 * Implementation of GeofenceDao over the geofence_items table defined in GeofenceDatabase_Impl.
 */
class GeofenceDao_Impl(
    __db: y_2,
) : GeofenceDao {
    private val __db: y_2

    private val __insertionAdapterOfGeofenceItemEntity: g_2<GeofenceItemEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfGeofenceItemEntity = object : g_2<GeofenceItemEntity>() {
            // Indexes 1 to 4 follow the column order in the INSERT text below and must stay
            // matched with it.
            override fun a(statement: d_2, entity: GeofenceItemEntity) {
                statement.a0(1, entity.venueCode)
                statement.g(2, entity.venueLatitude)
                statement.g(3, entity.venueLongitude)
                // The Int radius is widened to Long for an INTEGER column. getAll narrows it back
                // with toInt, so values written from an Int round-trip unchanged.
                statement.l(4, entity.geofenceRadius.toLong())
            }

            // INSERT OR REPLACE gives the REPLACE conflict rule declared on GeofenceDao.insertAll.
            override fun b(): String =
                    "INSERT OR REPLACE INTO `geofence_items` (`venueCode`,`venueLatitude`,`venueLongitude`,`geofenceRadius`) VALUES (?,?,?,?)"
        }
    }

    override fun insertAll(links: List<GeofenceItemEntity>) {
        return C2.b_2.d(
                __db, false, true
        ) { __connection -> __insertionAdapterOfGeofenceItemEntity.c(__connection, links) }
    }

    override fun getAll(): List<GeofenceItemEntity> {
        val _sql: String = "SELECT * FROM geofence_items"
        return C2.b_2.d(__db, true, false) { _connection ->
            val _stmt: d_2 = _connection.j1(_sql)
            // The statement is closed in finally so it is released even when reading a row throws.
            try {
                val _columnIndexOfVenueCode: Int = j_2.c(_stmt, "venueCode")
                val _columnIndexOfVenueLatitude: Int = j_2.c(_stmt, "venueLatitude")
                val _columnIndexOfVenueLongitude: Int = j_2.c(_stmt, "venueLongitude")
                val _columnIndexOfGeofenceRadius: Int = j_2.c(_stmt, "geofenceRadius")
                val _result: MutableList<GeofenceItemEntity> = ArrayList<GeofenceItemEntity>()
                while (_stmt.b1()) {
                    val _item: GeofenceItemEntity
                    val _tmpVenueCode: String
                    // venueCode is declared NOT NULL and as the key in the schema, so a non-null
                    // String is expected here.
                    _tmpVenueCode = _stmt.y0(_columnIndexOfVenueCode)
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
                // An empty table yields an empty list, never null.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Used by GeofenceDatabase_Impl.D to register GeofenceDao with no type converters.
         */
        fun emptyList(): List<KClass<*>> = kotlin.collections.emptyList()
    }
}
