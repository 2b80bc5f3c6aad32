package ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel

/**
 * State of the splash config load: Loading while the request runs, then ConfigSuccess or Error.
 */
sealed class SplashUiState {
    data object Loading : SplashUiState()

    data object ConfigSuccess : SplashUiState()

    data class Error(val error: Throwable) : SplashUiState()
}
