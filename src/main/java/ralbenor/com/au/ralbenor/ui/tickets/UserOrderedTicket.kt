package ralbenor.com.au.ralbenor.ui.tickets

import ralbenor.com.au.ralbenor.braze.ContentCardItem

/**
 * Every field has a default, so UserOrderedTicket() gives an empty ticket list, false flags, blank
 * strings and no card.
 */
data class UserOrderedTicket(
    val ticketsList: List<UserOrderedTicketViewItem> = emptyList(),
    val isShowExchangeButtonForUpsell: Boolean = false,
    val orderCancelledEventProductIds: String = "",
    val isOrderNotExchanged: Boolean = false,
    val isSectionHasCancelledTicket: Boolean = false,
    val isAllSectionReversed: Boolean = false,
    val isAllowExchangeForSection: Boolean = false,
    val sortingId: String = "",
    val cardItem: ContentCardItem? = null,
)
