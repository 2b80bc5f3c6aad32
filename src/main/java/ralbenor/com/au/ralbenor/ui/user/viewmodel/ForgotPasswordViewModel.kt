/*
 * Holds the forgot-password screen state in a StateFlow of ForgotPasswordUIState and changes it
 * only through copy-based setters. The screen sets the email first. validateEmail then checks that
 * email against a regex read from ConfigRepository, and requestPasswordReset sends it to
 * UserFacade.lookupUser. The result turns loading off and either shows the confirmation or stores
 * the error.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel

import android.content.SharedPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.regex.Matcher
import java.util.regex.Pattern
import ralbenor.com.au.ralbenor.core.viewmodels.AbstractViewModel
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.repository.ConfigRepository

class ForgotPasswordViewModel(
    private val userFacade: UserFacade,
    private val configRepository: ConfigRepository,
    private val sharedPreferences: SharedPreferences
) : AbstractViewModel() {

    private val _uiState = MutableStateFlow(ForgotPasswordUIState())
    val uiState = _uiState.asStateFlow()

    private fun validateEmailPattern(regex: String?, inputValue: String): Pair<Boolean, String?> {
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(inputValue)
        return Pair(matcher.matches(), regex)
    }

    private fun setLoading(show: Boolean) {
        _uiState.update { it.copy(isLoading = show) }
    }

    fun setError(error: Throwable?) {
        _uiState.update { it.copy(errorMessage = error) }
    }

    fun setSuccess(show: Boolean) {
        _uiState.update { it.copy(showConfirmation = show) }
    }

    fun setEmail(email: String) {
        _uiState.update { it.copy(email = email) }
    }

    fun setEmailValid(isEmailValid: Boolean) {
        _uiState.update { it.copy(isEmailValid = isEmailValid) }
    }

    /**
     * Checks the email already held in the state, so setEmail must come first; emailValidation is
     * the config key whose regex is used, and the outcome is both stored in isEmailValid and
     * returned.
     */
    fun validateEmail(emailValidation: String): Boolean {
        val email = _uiState.value.email
        val validationRegex = configRepository.getFieldValidationRegex(emailValidation)
        var validationResult = validateEmailPattern(validationRegex, email)
        setEmailValid(validationResult.first)
        return validationResult.first
    }

    fun requestPasswordReset() {
        // Clearing the old error before loading starts keeps a previous failure from showing while
        // the new request runs.
        setError(null)
        setLoading(true)
        addToDisposables(
            userFacade.lookupUser(
                configRepository.getLinkUrl("forgotPassword"),
                uiState.value.email
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSendSuccess() },
                    { e ->
                        onSendError(e)
                    }
                )
        )
    }

    private fun onSendSuccess() {
        setLoading(false)
        setSuccess(true)
    }

    /**
     * Resets showConfirmation so that a failed retry does not leave an earlier confirmation on
     * screen.
     */
    private fun onSendError(t: Throwable) {
        setLoading(false)
        setError(t)
        setSuccess(false)
    }
}
