/*
 * Names five sharing states a ticket can show, including tickets that cannot be shared.
 */
package ralbenor.com.au.ralbenor.models.ui

enum class TicketShareDisplayStatus {
    TICKET_SHARE_OWNER_REQUESTED,
    TICKET_SHARE_OWNER_ACCEPTED,
    TICKET_SHARE_HOLDER_ACCEPTED,
    NOT_SHARED,
    TICKET_NOT_SHAREABLE
}
