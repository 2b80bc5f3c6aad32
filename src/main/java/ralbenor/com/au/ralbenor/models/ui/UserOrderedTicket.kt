/*
 * Groups a section's ordered tickets with exchange and cancellation flags, an optional content
 * card, a sort key and an expand flag.
 */
package ralbenor.com.au.ralbenor.models.ui

import java.util.UUID
import ralbenor.com.au.ralbenor.braze.ContentCardItem

/**
 * uniqueId defaults to a new random UUID, so two instances built from identical other values
 * compare unequal.
 */
data class UserOrderedTicket(
    val tickets: List<UserTickets.TicketDetails> = emptyList(),
    val isShowExchangeButtonForUpsell: Boolean = false,
    val orderCancelledEventProductIds: String = "",
    val isOrderNotExchanged: Boolean = false,
    val isSectionHasCancelledTicket: Boolean = false,
    val isAllSectionReversed: Boolean = false,
    val isAllowExchangeForSection: Boolean = false,
    val sortingId: String = "",
    val cardItem: ContentCardItem? = null,
    val expandTicketsSection: Boolean = false,
    val uniqueId: String = UUID.randomUUID().toString()
)
