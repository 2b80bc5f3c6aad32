/*
 * Drives a profile edit form through the Screen callbacks. loadProfile fetches the country and
 * region list off the main thread, then fills the form from stored user details. saveProfile sends
 * the form model and then reads the customer back. validateFields checks each tagged
 * TextInputLayout against a regex from the config repository. Loading and saving each keep their
 * own Disposable, which dispose() cancels, and both report progress by switching the button
 * between loading, disabled and enabled.
 */
package ralbenor.com.au.ralbenor.ui.user

import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.regex.Pattern
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.CountryModel
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository

class ViewUpdateProfileFragmentPresenter(
    private val userFacade: UserFacade,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val configRepository: ConfigRepository,
    private val screen: Screen
) {

    interface Screen {
        fun showError(error: Throwable)
        fun showSaveComplete()
        fun getFormModel(): UserDetailsModel
        fun getInputViews(): List<*>
        fun setValidationErrors(data: List<CountryModel>)
        fun setLoading(show: Boolean)
        fun setButtonState(state: RegistrationFragment.ButtonState)
        fun populateForm(userDetailsModel: UserDetailsModel)
    }

    private var saveDisposable: Disposable? = null
    private var loadDisposable: Disposable? = null

    fun loadProfile() {
        loadDisposable = userFacade.getCountriesAndRegions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // doOnSubscribe sits below subscribeOn, so these run on the thread that calls
                // loadProfile, before the request is scheduled on io.
                screen.setLoading(show = true)
                screen.setButtonState(RegistrationFragment.ButtonState.loading)
            }
            .subscribe(
                { list ->
                    screen.setValidationErrors(list)
                    userDetailsPersistence.getUserDetails()?.let { userDetails ->
                        screen.populateForm(userDetails)
                    }
                    // The button stays disabled after loading; in this class only a finished save
                    // or a save error sets it back to enabled.
                    screen.setButtonState(RegistrationFragment.ButtonState.disabled)
                    screen.setLoading(show = false)
                },
                { error ->
                    screen.setValidationErrors(emptyList())
                    // On failure the error is not passed to the screen: it gets an empty list, is
                    // still filled from stored details, and ends in the same disabled, not-loading
                    // state as a success.
                    userDetailsPersistence.getUserDetails()?.let { userDetails ->
                        screen.populateForm(userDetails)
                    }
                    screen.setButtonState(RegistrationFragment.ButtonState.disabled)
                    screen.setLoading(show = false)
                }
            )
    }

    fun saveProfile() {
        screen.setButtonState(RegistrationFragment.ButtonState.loading)
        // andThen subscribes to getCustomer only after updateCustomer completes, so a failed
        // update skips the read and goes straight to handleError; the value getCustomer emits is
        // not used here.
        saveDisposable = userFacade.updateCustomer(screen.getFormModel())
            .andThen(userFacade.getCustomer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    screen.setButtonState(RegistrationFragment.ButtonState.enabled)
                    screen.showSaveComplete()
                },
                { error ->
                    handleError(error)
                }
            )
    }

    /**
     * With hardValidation, each failing field shows its message and requests focus in turn, so the
     * last failing one in list order keeps focus; without it, errors are never set, only cleared
     * on a passing field, and the check icon is toggled.
     */
    fun validateFields(hardValidation: Boolean): Boolean {
        var isValid = true
        val textInputLayouts = screen.getInputViews().filterIsInstance<TextInputLayout>().filter { layout ->
            layout.editText?.tag != null
        }
        textInputLayouts.forEach { layout ->
            val input = layout.editText?.text.toString()
            val validationErrorType = layout.editText?.tag as String
            val result = configRepository.getFieldValidationRegex(validationErrorType)?.let {
                matchPattern(it, input, layout.tag as? String)
            } ?: Pair(true, "")
            if (hardValidation) {
                if (!result.first) {
                    layout.error = result.second
                    layout.requestFocus()
                    isValid = false
                } else {
                    layout.error = null
                }
            } else {
                // Same as isValid && result.first: once one field fails, later passes cannot set
                // it back. For example, results pass, fail, pass give true, false, false.
                isValid = when (isValid) {
                    true -> result.first
                    else -> false
                }
                if (result.first) {
                    layout.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ResourcesCompat.getDrawable(layout.resources, R.drawable.check_icon, layout.context.theme),
                        null
                    )
                    layout.error = null
                } else {
                    layout.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
        return isValid
    }

    /**
     * Cancels whichever requests were started; a null field is skipped.
     */
    fun dispose() {
        saveDisposable?.dispose()
        loadDisposable?.dispose()
    }

    private fun handleError(error: Throwable) {
        screen.setButtonState(RegistrationFragment.ButtonState.enabled)
        screen.showError(error)
    }

    /**
     * matches() requires the whole input to match. For example, "\\d{4}" accepts "2000" but
     * rejects "20001". The message is the field layout's tag, as on the registration form.
     */
    private fun matchPattern(regex: String, input: String, message: String?) =
        Pair(Pattern.compile(regex).matcher(input).matches(), message)
}
