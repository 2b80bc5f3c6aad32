/*
 * Immutable state for adding a ticket to Google Wallet: a JWT pair, loading and error flags, and
 * no-op default callbacks.
 */
package ralbenor.com.au.ralbenor.ui.tickets.state


data class AddToWalletUIState(
    val googleWalletJwt: Pair<String, String>? = null,
    val isWalletLoading: Boolean = false,
    val isErrorGettingJWT: Boolean = false,
    val onRetryClick: () -> Unit = {},
    val onDismiss: () -> Unit = {},
)
