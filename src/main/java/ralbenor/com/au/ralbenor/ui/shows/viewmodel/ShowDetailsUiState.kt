/*
 * Immutable snapshot of everything the show-details screen renders. isLoading starts true, so
 * progress shows until a fetch finishes or fails, and the selection fields stay null until
 * something is chosen.
 */
package ralbenor.com.au.ralbenor.ui.shows.viewmodel

import ralbenor.com.au.ralbenor.models.ShowDetails
import ralbenor.com.au.ralbenor.ui.shows.screen.MapData

data class ShowDetailsUiState(
    val isLoading: Boolean = true,
    val showErrorScreen: Boolean = false,
    val showDetailsUrl: String = "",
    val showTitle: String = "",
    val showImageUrl: String = "",
    val listMapData: List<MapData> = listOf(),
    val showDetails: ShowDetails? = null,
    val venues: List<ShowDetails.Data.Venue> = listOf(),
    val selectedVenue: ShowDetails.Data.Venue? = null,
    val selectedPerformance: ShowDetails.Data.Venue.Performance? = null,
)
