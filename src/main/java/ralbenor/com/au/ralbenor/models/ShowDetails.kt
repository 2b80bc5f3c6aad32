package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Response of the show-details URL (API.fetchShowDetails): the show with its venues, each venue
 * with its performances, and the show's links.
 */
@Keep
data class ShowDetails(
    val data: Data,
    val links: Links
) {
    @Keep
    data class Data(
        val name: String?,
        val description: String?,
        val alertMessage: String?,
        val venues: List<Venue>?
    ) {
        /**
         * Venues ordered by name; null when the response has no venue list.
         */
        fun sortedVenues(): List<Venue>? = venues?.sortedBy { it.name }

        @Keep
        data class Venue(
            val name: String,
            val city: String?,
            val state: String?,
            val latitude: Double,
            val longitude: Double,
            val performances: List<Performance>
        ) {
            // Venue name, city and state joined by ", ", skipping empty parts
            fun venueDescription(): String {
                return listOf(name, city, state)
                    .filter { !it.isNullOrEmpty() }
                    .joinToString(", ")
            }

            /**
             * Performances ordered by start time. The timestamps are ISO text of one format, so
             * text order is time order.
             */
            fun sortedPerformances(): List<Performance> = performances.sortedBy { it.startTimestamp }

            @Keep
            data class Performance(
                val startTimestamp: String,
                val use_when_dates: String?,
                @SerializedName("when")
                val whenField: String,
                val links: Links
            ) {
                @Keep
                data class Links(
                    val purchase: String,
                    val share: String
                )
            }
        }
    }

    @Keep
    data class Links(
        val video: String?
    )
}
