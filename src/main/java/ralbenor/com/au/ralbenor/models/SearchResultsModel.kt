/*
 * Holds a parsed search response: a status with a request id and timing, plus a hits block giving
 * the total found, start offset, cursor and a list of hits that each pair an id with their fields.
 * The SerializedName annotation maps the JSON key time-ms to timems, and Keep stops code shrinking
 * from removing these classes. venueDescription turns the venue fields into one display line.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResultsModel (
    val status: Status,
    val hits: Hits
) {
    @Keep
    data class Status(val rid: String, @SerializedName("time-ms") val timems: String)

    @Keep
    data class Hits (
        val found: Long,
        val start: Long,
        val cursor: String,
        var hit: List<Hit>
    )

    @Keep
    data class Hit(
        val id: String,
        val fields: Fields
    )

    @Keep
    data class Fields(
        val genre: List<String>,
        val venue_state: String,
        val venue_timezone: Float,
        val venue_city: String?,
        val title: String,
        val venue_address: String?,
        val `when`: String,
        val use_when_dates: String?,
        val thumbnail: String?,
        val large_image: String,
        val feature_image: String?,
        val description: String,
        val show_id: String?,
        val venue_location: String,
        val venue_code: String,
        val venue_postcode: String,
        val date: String,
        val purchase: String,
        val venue_name: String,
        val content_id: String
    ) {
        // Venue name, city and state joined by ", " with commas stripped from city and state
        fun venueDescription(): String {
            var description = "" + venue_name
            if( !venue_city.isNullOrEmpty() ) {
                // A separator is added only when text already precedes it, so an empty venue name
                // gives no leading comma.
                if( description.isNotEmpty() ) {
                    description += ", "
                }
                description += venue_city.replace(",", "")
            }
            if( !venue_state.isNullOrEmpty() ) {
                if( description.isNotEmpty() ) {
                    description += ", "
                }
                // For example, name "Arena", no city and state "NSW" give "Arena, NSW".
                description += venue_state.replace(",", "")
            }
            return description
        }
    }


}
