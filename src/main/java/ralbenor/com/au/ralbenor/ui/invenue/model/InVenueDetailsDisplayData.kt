/*
 * Immutable set of what the in-venue screen shows: current and upgraded ticket breakdowns, upgrade
 * cost, header text, show details and map addresses, including a separate zoomable map address.
 */
package ralbenor.com.au.ralbenor.ui.invenue.model

import ralbenor.com.au.ralbenor.ui.invenue.item.ticketbreakdown.InVenueTicketBreakDownData

/**
 * Every field has a default, so a no-argument instance is valid.
 */
data class InVenueDetailsDisplayData(
    val currentTicketData: InVenueTicketBreakDownData = InVenueTicketBreakDownData(),
    val upgradedTicketData: InVenueTicketBreakDownData = InVenueTicketBreakDownData(),
    val costToUpgrade: String = "",
    val headerSubTitle: String = "",
    val headerTitle: String = "",
    val showThumbnailUrl: String = "",
    val showTitle: String = "",
    val showDate: String = "",
    val showLocation: String = "",
    val mapURL: String = "",
    val zoomableMapURL: String = ""
)
