/*
 * Receives a venue code or a not-found signal from referrer handling.
 */
package ralbenor.com.au.ralbenor.util

interface ReferrerHandlerCallback {
    fun onVenueCodeReceived(venueCode : String)
    fun onReferrerNotFound()
}
