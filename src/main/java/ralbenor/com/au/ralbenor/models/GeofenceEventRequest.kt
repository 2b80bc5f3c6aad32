/*
 * Holds a geofence event request for a venue; only signInToken may be null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class GeofenceEventRequest(
    val devicePushToken: String,
    val venueCode: String,
    val signInToken: String?,
    val signInTokenType: String,
    val Action: String
)
