/*
 * Two expand flags, for the ticket breakdown and the zoomable map, both starting false.
 */
package ralbenor.com.au.ralbenor.ui.invenue.model.state

data class InVenueDetailsUIState(
    val isTicketBreakDownExpanded: Boolean = false,
    val isMapZoomableExpanded: Boolean = false
)
