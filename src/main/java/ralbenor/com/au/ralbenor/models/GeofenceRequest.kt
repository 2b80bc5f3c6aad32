/*
 * Holds a latitude and longitude pair, and either coordinate may be null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class GeofenceRequest(
    val latitude: Double?,
    val longitude: Double?
)
