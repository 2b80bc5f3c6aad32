/*
 * Lists the link targets a message link can name, each with its text value; VIEW_WEB, with an
 * empty value, stands for anything unrecognised.
 */
package ralbenor.com.au.ralbenor.braze

import android.net.Uri

enum class BrazeLinkType(val stringValue: String) {
    VIEW_TICKET("view_ticket"),
    VIEW_PROFILE("view_profile"),
    VIEW_EVENT_UPCOMING("view_event_upcoming"),
    VIEW_EVENT_NEARBY("view_event_nearby"),
    VIEW_EVENT_FEATURED("view_event_featured"),
    VIEW_EVENT("view_event"),
    VIEW_CHAT_BOX("view_chat_box"),
    VIEW_SEARCH("view_search"),
    VIEW_IN_VENUE("view_in_venue"),
    VIEW_WEB("");

    companion object {
        fun fromValue(value: String): BrazeLinkType {
            val normalized = value
                .takeIf { it.startsWith("ralbenor-") && it.contains("://") }
                ?.let { Uri.parse(it).host }
                ?: value
            return entries
                .firstOrNull { it.stringValue.equals(normalized, ignoreCase = true) }
                ?: VIEW_WEB
        }
    }
}
