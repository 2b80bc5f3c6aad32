package ralbenor.com.au.ralbenor.services

import com.google.android.gms.common.api.ApiException

object GeofenceErrorMessages {

    /**
     * Codes 1000–1002 have their own text. Any other value, including negative ones, gets the
     * generic message.
     */
    fun messageForCode(errorCode: Int): String = when (errorCode) {
        1000 -> "Geofence not available"
        1001 -> "Too many geofences"
        1002 -> "Too many pending intents"
        else -> "Unknown geofence error"
    }

    /**
     * Only an ApiException is looked up by its status code. Every other exception, or none, gets the
     * generic text.
     */
    fun messageForException(e: Exception?): String {
        if (e is ApiException) return messageForCode(e.statusCode)
        return "Unknown geofence error"
    }
}
