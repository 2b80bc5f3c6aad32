/*
 * Names the two kinds of ticket exchange a purchase can be.
 */
package ralbenor.com.au.ralbenor.repository

enum class PurchaseType {
    TICKET_EXCHANGE_UPGRADE, TICKET_EXCHANGE_LIKE_FOR_LIKE
}
