/*
 * Lets the user view and change one analytics consent, stores it in shared preferences and sends
 * it to the backend. The screen calls loadGdprConsent to seed the state from the stored flag, then
 * setFirebaseConsent as the toggle changes, then saveConsent to commit. Every change replaces the
 * state with a copied value through update, and the screen observes it through uiStateFlow.
 */
package ralbenor.com.au.ralbenor.ui.user.viewmodel

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ralbenor.com.au.ralbenor.core.viewmodels.AbstractViewModel
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.tracking.firebase.Firebase

class ConsentsManagementViewModel(
    private val userFacade: UserFacade,
    private val sharedPreferences: SharedPreferences
) : AbstractViewModel() {

    private val uiState = MutableStateFlow(
        ConsentsManagementUIState(
            firebaseConsent = false,
            isLoading = false,
            showError = false
        )
    )
    val uiStateFlow: StateFlow<ConsentsManagementUIState> = uiState.asStateFlow()

    fun loadGdprConsent() {
        setFirebaseConsent(
            sharedPreferences.getBoolean(
                "user_gdpr_accepted",
                false
            )
        )
    }

    fun setError(showError: Boolean) {
        uiState.update { it.copy(showError = showError) }
    }

    private fun setLoading(show: Boolean) {
        uiState.update { it.copy(isLoading = show) }
    }

    fun setFirebaseConsent(firebaseConsent: Boolean) {
        uiState.update { it.copy(firebaseConsent = firebaseConsent) }
    }

    fun saveConsent() {

        // saveConsent commits whatever value setFirebaseConsent last set.
        val firebaseIsChecked = uiState.value.firebaseConsent

        sharedPreferences.edit {
            putBoolean(
                "user_gdpr_accepted",
                firebaseIsChecked
            )
        }

        // The stored flag and the analytics switch change before the backend call and stay as they
        // are whatever that call returns.
        Firebase.setAnalyticsEnabled(firebaseIsChecked)

        setError(false)
        setLoading(true)

        // The call runs on the io scheduler and reports back on the main thread. Success only
        // clears loading, while failure raises the error flag and then clears loading.
        val disposable = userFacade.updateConsent(firebaseIsChecked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { setLoading(false) },
                {
                    setError(true)
                    setLoading(false)
                }
            )

        addToDisposables(disposable)
    }

}
