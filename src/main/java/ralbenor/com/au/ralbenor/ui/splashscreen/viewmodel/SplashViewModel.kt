/*
 * Drives the splash screen: loading remote config, seeding session defaults, deciding on
 * onboarding and routing an incoming deep link. The config result reaches the UI through a state
 * flow that starts at Loading and ends at ConfigSuccess or Error. Flags read back later, such as
 * the onboarding counter and a pending ticket-acceptance URL, live in shared preferences. Every
 * write there uses commit = false, so it is applied asynchronously.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen.viewmodel

import android.content.SharedPreferences
import android.net.Uri
import android.util.Log

import androidx.core.content.edit

import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ralbenor.com.au.ralbenor.braze.BrazeLinkType
import ralbenor.com.au.ralbenor.core.viewmodels.AbstractViewModel
import ralbenor.com.au.ralbenor.models.ConfigResponse
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.firebase.Firebase

class SplashViewModel(
    private val sharedPreferences: SharedPreferences,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val configRepository: ConfigRepository,
) : AbstractViewModel() {

    companion object

    private val uiState: MutableStateFlow<SplashUiState> =
        MutableStateFlow(SplashUiState.Loading)
    val uiStateFlow: StateFlow<SplashUiState> = uiState.asStateFlow()

    fun markOnboardingComplete() {
        sharedPreferences.edit(commit = false) {
            putBoolean("onboarding_complete", true)
        }
    }

    fun loadConfig() {
        // subscribeOn runs the fetch on the IO scheduler, and observeOn delivers both success and
        // error on the main thread, where the state flow is written.
        val disposable = configRepository.fetchAndApplyConfig()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Each new subscription resets the state to Loading, so a retry after Error shows
                // loading again.
                uiState.value = SplashUiState.Loading
            }
            .subscribe(
                { config ->
                    onConfigLoaded(config)
                },
                { error ->
                    onConfigError(error)
                }
            )
        addToDisposables(disposable)
    }

    private fun onConfigLoaded(config: ConfigResponse) {
        // The session is refreshed only when the repository supplies a timeout, but success is
        // reported either way.
        val sessionTimeout = configRepository.getSessionTimeoutMillis()
        if (sessionTimeout != null) {
            userDetailsPersistence.refreshSession(sessionTimeout)
        }
        uiState.value = SplashUiState.ConfigSuccess
    }

    private fun onConfigError(error: Throwable) {
        Log.e("SplashViewModel", "Couldn't get config", error)
        FirebaseCrashlytics.getInstance().recordException(error)
        uiState.value = SplashUiState.Error(error)
    }

    private fun fetchFirebaseInstanceId() {
        Firebase.requestAppInstanceId(this::storeFirebaseInstanceId)
    }

    /**
     * The id is stored only when the task succeeded with a non-empty string, so a failed lookup
     * keeps any earlier stored id.
     */
    private fun storeFirebaseInstanceId(task: Task<String?>) {
        if (task.isSuccessful) {
            val result = task.result
            if (!result.isNullOrEmpty()) {
                sharedPreferences.edit(commit = false) {
                    putString("firebase_app_instance_id", result)
                }
            }
        }
    }

    /**
     * The instance-id lookup is asynchronous, so its result is stored later through
     * storeFirebaseInstanceId, after this method has returned.
     */
    fun initializeUserSession() {
        userDetailsPersistence.setTokenRefreshedAtLaunch(false)
        userDetailsPersistence.setPushNotificationsEnabled(true)
        fetchFirebaseInstanceId()
        userDetailsPersistence.saveMfaSession(true)
    }

    /**
     * Returns true at once if onboarding_complete is set. Otherwise a counter allows true up to
     * the configured maximum, which defaults to 1. With a maximum of 1, the first call sees 0,
     * stores 1 and returns true, and the next call returns false.
     */
    fun shouldShowOnboarding(): Boolean {
        if (sharedPreferences.getBoolean("onboarding_complete", false)) {
            return true
        }
        val count = sharedPreferences.getInt("onboarding_delay_count", 0)
        if (count < (configRepository.getOnboardingDelayMax() ?: 1)) {
            sharedPreferences.edit(commit = false) {
                putInt("onboarding_delay_count", count + 1)
            }
            return true
        }
        return false
    }

    fun handleDeepLink(
        data: Uri?,
        navigateToFastCheck: (String) -> Unit,
        navigateToInVenue: (String) -> Unit,
        navigateToMainActivity: (Boolean) -> Unit
    ) {
        // Clearing first means an acceptance URL left by an earlier link is never reused.
        sharedPreferences.edit(commit = false) {
            putString("ticket_sharing_acceptance_url", null)
        }

        if (data != null) {
            val newData = data.toString()
                .replace("https://www.", "https://", ignoreCase = true)

            val appClipHostName = configRepository.getLinkUrl("appClipHostName")
            val deepLinkType = BrazeLinkType.fromValue(data.host ?: "")

            // The app-clip match takes priority over the link type. Fast check gets the normalised
            // URL, but in-venue gets the raw one.
            if (newData.startsWith(appClipHostName, true)) {
                navigateToFastCheck(newData)
            } else if (deepLinkType == BrazeLinkType.VIEW_IN_VENUE) {
                navigateToInVenue(data.toString())
            } else {
                val mobileTicketHostName = configRepository.getLinkUrl("mobileTicketHostName")
                // The URL is saved only if it contains "&action=accept" and either starts with a
                // non-empty ticket host or contains "MobileTicketLink.aspx". Saved or not, the
                // link then opens the main screen.
                if (((newData.startsWith(mobileTicketHostName, true) && !mobileTicketHostName.isEmpty()) ||
                        newData.contains("MobileTicketLink.aspx", true)) &&
                    newData.contains("&action=accept", true)
                ) {
                    sharedPreferences.edit(commit = false) {
                        putString("ticket_sharing_acceptance_url", newData)
                    }
                }
                navigateToMainActivity(true)
            }
        } else {
            navigateToMainActivity(true)
        }
    }
}
