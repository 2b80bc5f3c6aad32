/*
 * Immutable state for the forgot-password screen: the email and whether it is valid, loading,
 * confirmation and any error.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel

data class ForgotPasswordUIState(
    val email: String = "",
    val isEmailValid: Boolean = false,
    val isLoading: Boolean = false,
    val showConfirmation: Boolean = false,
    val errorMessage: Throwable? = null
)
