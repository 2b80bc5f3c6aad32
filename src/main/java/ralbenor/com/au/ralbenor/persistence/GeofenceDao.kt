/*
 * Room DAO for geofence_items: getAll reads every row, and insertAll writes a batch, replacing any
 * row whose primary key already exists.
 */
package ralbenor.com.au.ralbenor.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GeofenceDao {

    @Query("SELECT * FROM geofence_items")
    fun getAll(): List<GeofenceItemEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(links: List<GeofenceItemEntity>)
}
