/*
 * Runs the two MFA network calls for a Screen: requestCode asks for a passcode to be emailed, and
 * confirmCode submits the entered code with a session. Both build their request from the
 * configured customer list id and the user's email, and both append a path to the "mfaBaseUrl"
 * link. They subscribe on the IO scheduler and deliver results on the Android main thread.
 * Outcomes are mapped to Screen callbacks, and confirmCode also records in UserDetailsPersistence
 * whether an MFA session is still pending.
 */
package ralbenor.com.au.ralbenor.ui.mfa

import io.reactivex.rxjava3.disposables.Disposable

import android.util.Log

import com.google.gson.Gson

import retrofit2.HttpException

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeRequest
import ralbenor.com.au.ralbenor.models.MFAConfirmCodeResponse
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeRequest
import ralbenor.com.au.ralbenor.models.MFAGenerateCodeResponse
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository

class BottomSheetMFADialogPresenter(
    private val userFacade: UserFacade,
    private val configRepository: ConfigRepository,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val screen: Screen
) {
    /**
     * Each call overwrites this field, so only the latest subscription is held.
     */
    private var disposable: Disposable? = null

    fun confirmCode(code: String, session: String) {
        // A missing user or email becomes an empty string rather than stopping the request.
        val confirmCodeRequest = MFAConfirmCodeRequest(configRepository.getCustomerListId(), userFacade.getUserDetails()?.emailAddress
            ?: "", code, session)

        // The path is appended with no separator added, so the base link value must end with one.
        val endpoint = configRepository.getLinkUrl("mfaBaseUrl") + "AccountUpdate/confirmCode"

        disposable = userFacade.confirmMfaCode(confirmCodeRequest,endpoint)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                screen.showLoading(true)
            }
            .subscribe({
                screen.showLoading(false)
                // Success stores false; the error handler below stores true for every kind of
                // failure.
                userDetailsPersistence.saveMfaSession(false)
                screen.onCodeConfirmed()
            }, { error ->
                screen.showLoading(false)

                userDetailsPersistence.saveMfaSession(true)
                // Only an HttpException with a non-empty body is parsed as an incorrect-code reply. A
                // body that fails to parse, an empty body, or any other error type goes to
                // onCodeError.
                if (error is HttpException) {
                    val errorResponse = error.response()?.errorBody()?.string()

                    if (errorResponse != null && errorResponse.isNotEmpty()) {
                        try {
                            // The error body is read in the same shape as a confirm reply,
                            // carrying the session and attemptsLeft for the next try.
                            val errorModel = errorResponse.let { Gson().fromJson(it, MFAConfirmCodeResponse::class.java) }
                            screen.onIncorrectCode(errorModel)
                        } catch (e: Exception) {
                            screen.onCodeError()
                        }

                    } else {
                        Log.e("MFA_ERROR", "API Error:empty body")
                        screen.onCodeError()
                    }
                } else {
                    screen.onCodeError()
                }
            })
    }

    fun requestCode(requireLoading: Boolean = true) {
        val generateCodeRequest = MFAGenerateCodeRequest(configRepository.getCustomerListId(), userFacade.getUserDetails()?.emailAddress
            ?: "")

        val endpoint = configRepository.getLinkUrl("mfaBaseUrl") + "AccountUpdate/generateCode"
        disposable = userFacade.generateMfaCode(generateCodeRequest,url=endpoint)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Only the automatic first send passes false; both handlers still call
                // showLoading(false), which just hides the overlay.
                if (requireLoading) {
                    screen.showLoading(true)
                }
            }
            .subscribe({
                screen.showLoading(false)
                screen.onCodeGenerated(it)
            }, { error ->
                screen.showLoading(false)
                // Matches on message text. A Retrofit HttpException for status 404 has a message
                // such as HTTP 404 followed by the reason, so it is treated as an unknown account.
                // Any message containing 404 matches; every other failure is reported as a send
                // failure.
                if (error.message != null && error.localizedMessage?.contains("404") == true) {
                    screen.onAccountNotFound()
                } else {
                    screen.onSendFailed()
                }
            })
    }

    /**
     * Implemented by the dialog fragment; every call from this presenter arrives on the main
     * thread through observeOn.
     */
    interface Screen {
        fun showLoading(show: Boolean)
        fun onCodeGenerated(generateMFAResponse: MFAGenerateCodeResponse)
        fun onSendFailed()
        fun onCodeError()
        fun onCodeConfirmed()
        fun onAccountNotFound()
        fun onIncorrectCode(confirmCodeResponse: MFAConfirmCodeResponse)
    }
}
