/*
 * Immutable values for one venue: its code, centre latitude and longitude, and an integer geofence
 * radius.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class GeofenceResponseItem (
    val venueCode: String,
    val venueLatitude: Double,
    val venueLongitude: Double,
    val geofenceRadius: Int
)
