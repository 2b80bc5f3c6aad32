package ralbenor.com.au.ralbenor.ui.shows.screen

import com.google.android.gms.maps.model.LatLng

/**
 * One map marker of the show details map: the venue position and its name as the marker title.
 */
data class MapData(
    val latLng: LatLng,
    val title: String?,
)
