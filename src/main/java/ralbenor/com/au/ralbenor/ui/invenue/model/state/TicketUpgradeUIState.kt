/*
 * Ticket upgrade state: loading and success flags, plus separate messages for upgrade request
 * errors and payment errors.
 */
package ralbenor.com.au.ralbenor.ui.invenue.model.state

data class TicketUpgradeUIState(
    val showHideLoading: Boolean = false,
    val showSuccessUpgrade: Boolean = false,
    val errorAPIUpgrade: String = "",
    val errorPaymentMessage: String = ""
)
