/*
 * Room database at schema version 1 that holds geofence_items and exposes its DAO.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [GeofenceItemEntity::class], version = 1)
abstract class GeofenceDatabase : RoomDatabase() {

    abstract fun geofenceDao(): GeofenceDao

    companion object
}
