/*
 * Drives sign-in: the screen feeds the email and password into a StateFlow of SignInUIState, then
 * signIn logs in through UserFacade and, once that succeeds, loads the customer. The loading and
 * error fields are set around that chain, and the caller's callback runs only after both calls
 * succeed.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel

import android.content.SharedPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.TimeUnit
import ralbenor.com.au.ralbenor.api.ShowsService
import ralbenor.com.au.ralbenor.core.viewmodels.AbstractViewModel
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository

class SignInViewModel(
    private val showsService: ShowsService,
    private val configRepository: ConfigRepository,
    private val userFacade: UserFacade,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val sharedPreferences: SharedPreferences
) : AbstractViewModel() {

    private val _uiState = MutableStateFlow(SignInUIState())
    val uiState: StateFlow<SignInUIState> = _uiState.asStateFlow()


    private fun setLoading(show: Boolean) {
        _uiState.update { it.copy(isLoading = show) }
    }

    fun setError(error: Throwable?) {
        _uiState.update { it.copy(errorMessage = error) }
    }

    fun setEmail(email: String) {
        _uiState.update { it.copy(email = email) }
    }

    fun setPassword(password: String) {
        _uiState.update { it.copy(password = password) }
    }

    /**
     * Login runs on the io scheduler and results come back on the main thread; the customer fetch
     * starts only after login emits, so a login failure skips it and goes straight to the error
     * handler.
     */
    fun signIn(onSignInSuccess: () -> Unit) {

        addToDisposables(
            userFacade.login(_uiState.value.email, _uiState.value.password)
                .flatMap { userFacade.getCustomer() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs when the chain is subscribed, before any request result arrives, so the
                    // spinner shows and a stale error is cleared up front.
                    setLoading(true)
                    setError(null)
                }.delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        setLoading(false)
                        // The success value is delayed 100 ms on the main thread before this runs;
                        // errors are not delayed.
                        onSignInSuccess()
                    },
                    { t ->
                        setLoading(false)
                        setError(t)
                    }
                )
        )
    }
}
