/*
 * Stores ticket share data, ticket share search results and tickets as Gson JSON strings in
 * SharedPreferences, one key per type. The save methods write through apply, and the getters parse
 * the stored string back. A missing key gives a null string, which Gson turns into null. Saving
 * null stores the JSON text null, which also reads back as null.
 */
package ralbenor.com.au.ralbenor.persistence

import android.content.SharedPreferences
import com.google.gson.Gson
import ralbenor.com.au.ralbenor.models.TicketResponse
import ralbenor.com.au.ralbenor.models.TicketShareResponse
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse

open class TicketPersistence(private val sharedPreferences: SharedPreferences) {

    /**
     * A new Gson is built on each read, so every access parses the stored JSON again and returns a
     * fresh object.
     */
    open val ticketShare: TicketShareResponse?
        get() = Gson().fromJson(sharedPreferences.getString(TICKET_SHARE_KEY, null), TicketShareResponse::class.java)

    open fun getTicketShareSearch(): TicketShareSearchResponse? {
        return Gson().fromJson(sharedPreferences.getString(TICKET_SHARE_SEARCH_KEY, null), TicketShareSearchResponse::class.java)
    }

    open fun saveTicketShare(ticketShareResponse: TicketShareResponse?) {
        sharedPreferences.edit().putString(TICKET_SHARE_KEY, Gson().toJson(ticketShareResponse)).apply()
    }

    open fun saveTicketShareSearch(ticketShareSearchResponse: TicketShareSearchResponse?) {
        sharedPreferences.edit().putString(TICKET_SHARE_SEARCH_KEY, Gson().toJson(ticketShareSearchResponse)).apply()
    }

    open fun saveTicket(ticketResponse: TicketResponse?) {
        sharedPreferences.edit().putString(TICKET_KEY, Gson().toJson(ticketResponse)).apply()
    }

    companion object {

        val prefsName: String
            get() = PREFS_NAME

        private val PREFS_NAME = "ticketPrefs"
        private val TICKET_KEY = "ticketKey"
        private val TICKET_DETAILS_KEY = "ticketDetailsKey"
        private val TICKET_SHARE_KEY = "ticketShareKey"
        private val TICKET_SHARE_SEARCH_KEY = "ticketShareSearchKey"
    }
}
