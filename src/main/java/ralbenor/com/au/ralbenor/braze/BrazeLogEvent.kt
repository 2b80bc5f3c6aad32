/*
 * Maps app actions to the custom event names that logTicketEvent sends to Braze.
 */
package ralbenor.com.au.ralbenor.braze

enum class BrazeLogEvent(val eventName: String) {
    SHARE("mobileApp_friendShare"),
    ADD_TO_WALLET("mobileApp_walletShare"),
}
