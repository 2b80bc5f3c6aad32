/*
 * Immutable state for the consent screen: the choice, a loading flag and an error flag.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel

data class ConsentsManagementUIState(
    val firebaseConsent: Boolean = false,
    val isLoading: Boolean = false,
    val showError: Boolean = false
)
