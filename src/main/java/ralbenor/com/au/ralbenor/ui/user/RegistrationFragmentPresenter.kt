/*
 * Validates a registration form against per-field regexes from ConfigRepository, marks each field
 * valid or in error, and runs sign-up. The Screen implementation supplies the layouts, checkboxes
 * and current values and receives every result. signUp registers, logs in with the same
 * credentials, loads the customer, then reports the hashed customer id and tells the screen it is
 * done. The held Disposable is the only state kept between calls, and dispose cancels a pending
 * request.
 */
package ralbenor.com.au.ralbenor.ui.user

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.schedulers.Schedulers
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.models.UserTokenModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.firebase.Firebase
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorCheckBox
import ralbenor.com.au.ralbenor.util.sha256Hex
import java.util.regex.Pattern

class RegistrationFragmentPresenter(
    private val userFacade: UserFacade,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val configRepository: ConfigRepository,
    private val screen: Screen,
) {
    /**
     * The presenter drives the view through this contract; password and email are read at
     * validation time, so confirmation checks compare against the values currently entered.
     */
    interface Screen {
        val inputLayouts: List<TextInputLayout>
        val checkBoxes: List<RalbenorCheckBox>
        val password: String
        val email: String
        fun getFormData(): UserDetailsModel
        fun onSignUpComplete()
        fun showError(error: Throwable)
        fun fillForm(userDetailsModel: UserDetailsModel)
        fun setButtonState(state: RegistrationFragment.ButtonState)
    }

    private var disposable: Disposable? = null

    fun validateLayout(
        view: TextInputLayout,
        showError: Boolean
    ): Pair<Boolean, String> {
        val text = view.editText?.text.toString()
        // The edit text's tag is the lookup key for its regex and must be a String, or this cast
        // throws.
        val regex = configRepository.getFieldValidationRegex(view.editText?.tag as String)
        // Confirmation fields must also match the value they confirm
        val result = when (view.editText?.id) {
            R.id.edit_text_password -> ::matchesPassword
            R.id.edit_text_confirm_email -> ::matchesEmail
            else -> ::alwaysValid
        }.let { confirmation -> validateField(regex, confirmation, view, text) }

        // A valid field gets the valid drawable at its end and loses any error; an invalid one
        // loses the drawable and shows its message only when showError is true.
        if (result.first) {
            view.error = null
            view.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    view.resources,
                    R.drawable.text_field_valid,
                    view.context.theme
                ),
                null
            )
        } else {
            if (showError) {
                view.error = result.second
            }
            view.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
        return result
    }

    /**
     * Every layout goes through validateLayout in both modes, so drawables always update. Hard
     * validation marks every failing field and unchecked box so all errors show at once; soft
     * validation keeps the first failure as the result and never adds a checkbox error, only
     * clearing one when the box is checked.
     */
    fun validateForm(hardValidation: Boolean, showError: Boolean): Boolean {
        var isValid = true
        screen.inputLayouts.forEach { layout ->
            val result = validateLayout(layout, showError)
            if (hardValidation) {
                if (!result.first) {
                    // This sets the message even when showError is false, so hard validation
                    // overrides the soft display rule.
                    layout.error = result.second
                    isValid = false
                } else {
                    layout.error = null
                }
            } else if (isValid) {
                isValid = result.first
            }
        }
        screen.checkBoxes.forEach { checkBox ->
            if (hardValidation) {
                if (checkBox.isChecked.not()) {
                    checkBox.error = ""
                    isValid = false
                } else {
                    checkBox.error = null
                }
            } else {
                if (isValid) {
                    isValid = checkBox.isChecked
                }
                if (checkBox.isChecked) {
                    checkBox.error = null
                }
            }
        }
        return isValid
    }

    /**
     * The button is set to loading before the request; either trackSignUp or showError sets it
     * back to enabled.
     */
    fun signUp() {
        screen.setButtonState(RegistrationFragment.ButtonState.loading)
        val formData: UserDetailsModel = screen.getFormData()

        // The login reuses the userName and password just registered. A null password throws at
        // the !! before anything subscribes. fetchToken ignores the token, so trackSignUp receives
        // the UserDetailsModel from userFacade.getCustomer().
        disposable = userFacade
            .registerCustomer(formData)
            .andThen(userFacade.login(formData.userName, formData.password!!))
            .flatMap { fetchToken(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading(it) }
            .subscribe({ trackSignUp(it) }, { handleSignUpError(it) })
    }

    /**
     * The form is filled only when persisted details exist; on null nothing changes.
     */
    fun restoreDetails() {
        userDetailsPersistence.getUserDetails()?.let {
            screen.fillForm(it)
        }
    }

    fun dispose() {
        disposable?.dispose()
    }

    private fun validateField(
        pattern: String,
        helper: (String) -> Boolean,
        layout: TextInputLayout,
        input: String
    ): Pair<Boolean, String> {
        // matches() needs the whole input to fit, e.g. "[0-9]{4}" accepts "1234" but rejects
        // "1234a". The pair's second value is the layout's tag, used as the error message, which
        // must be a String.
        val inRegex = Pattern.compile(pattern)
        val matchToRegex = inRegex.matcher(input).matches()
        return Pair(first = matchToRegex && helper(input), second = layout.tag as String)
    }

    private fun alwaysValid(s: String): Boolean {
        return true
    }

    private fun matchesEmail(value: String) = value == screen.email
    private fun matchesPassword(value: String) = value == screen.password

    private fun handleSignUpError(e: Throwable) {
        showError(e)
    }

    private fun trackSignUp(model: UserDetailsModel) {
        // The SHA-256 hex of the customer id becomes the analytics user id.
        Firebase.setUserId(sha256Hex(model.customerId.toString()))
        Firebase.logEvent("sign_up")
        screen.setButtonState(RegistrationFragment.ButtonState.enabled)
        screen.onSignUpComplete()
    }

    private fun showLoading(subscription: Disposable) {
        screen.setButtonState(RegistrationFragment.ButtonState.loading)
    }

    private fun fetchToken(it: UserTokenModel) = userFacade.getCustomer()

    private fun showError(it: Throwable) {
        screen.setButtonState(RegistrationFragment.ButtonState.enabled)
        screen.showError(it)
    }
}
