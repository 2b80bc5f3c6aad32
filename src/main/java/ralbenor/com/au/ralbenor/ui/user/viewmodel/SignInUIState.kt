package ralbenor.com.au.ralbenor.ui.user.viewmodel

/**
 * Sign-in screen state, replaced by copies; errorMessage holds the raw Throwable.
 */
data class SignInUIState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val errorMessage: Throwable? = null
)
