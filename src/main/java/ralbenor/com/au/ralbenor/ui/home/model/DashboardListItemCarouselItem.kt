package ralbenor.com.au.ralbenor.ui.home.model

import android.location.Location

data class DashboardListItemCarouselItem(
    val eventTitle: String?,
    val venueName: String? = null,
    val venueCity: String? = null,
    val venueState: String? = null,
    val `when`: String? = null,
    val imageUrl: String,
    val thumbnailImageUrl: String? = null,
    val lat: Double? = null,
    val long: Double? = null,
    val basicLink: String?,
    val webLink: String?,
    val isNative: Boolean,
    val isWeb: Boolean,
    val date: String,
    val venueTimeZone: Float = 0f,
) {

    /**
     * A new Location is built on each access, and null is returned when either coordinate is
     * missing or exactly 0.0, so a venue at latitude 0 shows no distance.
     */
    val venueLocation: Location? get() {
        if (lat != null && long != null && lat != 0.0 && long != 0.0) {
            val loc = Location("VENUE_LOCATION")
            loc.latitude = lat
            loc.longitude = long
            return loc
        }

        return null
    }

}
