package ralbenor.com.au.ralbenor.services

import md.b_2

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
     * Only a b_2 is looked up by code. Every other exception gets the generic text.
     */
    fun messageForException(e: Exception): String {
        if (e is b_2) return messageForCode(e.b())
        return "Unknown geofence error"
    }
}
