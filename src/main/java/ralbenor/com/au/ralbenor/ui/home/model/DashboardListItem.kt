package ralbenor.com.au.ralbenor.ui.home.model

import ralbenor.com.au.ralbenor.braze.ContentCardItem

/**
 * Distance is shown only when showDistanceForGroup is exactly true; null counts as false.
 */
data class DashboardListItem(
    val items: List<DashboardListItemCarouselItem> = listOf(),
    val groupName: String? = null,
    val showDistanceForGroup: Boolean? = false,
    val cardItem: ContentCardItem? = null,
)
