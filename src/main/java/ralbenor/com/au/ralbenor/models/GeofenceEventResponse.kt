/*
 * Holds the response to a geofence event as a single non-null result string.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class GeofenceEventResponse(
    val result: String
)
