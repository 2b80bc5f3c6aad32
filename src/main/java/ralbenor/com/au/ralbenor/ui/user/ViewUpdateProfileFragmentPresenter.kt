package ralbenor.com.au.ralbenor.ui.user

import Rf.b_2
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern
import lg.u_2
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import x1.h_2

/**
 * Drives the view/update profile screen. It owns the load and save subscriptions, and dispose()
 * must be called to release both.
 */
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
        fun setValidationErrors(data: List<*>)
        fun setLoading(show: Boolean)
        fun setButtonState(state: RegistrationFragment.ButtonState)
        fun populateForm(userDetailsModel: UserDetailsModel)
    }

    private var saveDisposable: b_2? = null
    private var loadDisposable: b_2? = null

    /**
     * Success and failure both fill the form from persisted details, disable the button and hide
     * loading, so a failed lookup still shows the profile.
     */
    fun loadProfile() {
        loadDisposable = userFacade.getCountriesAndRegions()
            .h(Qf.a_2.a())
            .m(jg.a_2.a())
            .e {
                screen.setLoading(show = true)
                screen.setButtonState(RegistrationFragment.ButtonState.loading)
            }
            .k(
                { list ->
                    screen.setValidationErrors(list)
                    // Persisted details may be null, and the form is then left empty.
                    userDetailsPersistence.getUserDetails()?.let { userDetails ->
                        screen.populateForm(userDetails)
                    }
                    screen.setButtonState(RegistrationFragment.ButtonState.disabled)
                    screen.setLoading(show = false)
                },
                { error ->
                    screen.setValidationErrors(emptyList())
                    userDetailsPersistence.getUserDetails()?.let { userDetails ->
                        screen.populateForm(userDetails)
                    }
                    screen.setButtonState(RegistrationFragment.ButtonState.disabled)
                    screen.setLoading(show = false)
                }
            )
    }

    fun saveProfile() {
        // Set before subscribing. Success and failure both set it back to enabled, so the button
        // never stays in loading.
        screen.setButtonState(RegistrationFragment.ButtonState.loading)
        saveDisposable = userFacade.updateCustomer(screen.getFormModel())
            .c(userFacade.getCustomer())
            .v(jg.a_2.a())
            .k(Qf.a_2.a())
            .r(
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
     * Hard validation marks each failing field with its error and focuses it, so the last failing
     * field ends up focused. Soft validation only shows or hides the check icon.
     */
    fun validateFields(hardValidation: Boolean): Boolean {
        var isValid = true
        // Only fields with an EditText tag are checked. The tag is the regex key and must be a
        // String, or the cast throws.
        val textInputLayouts = screen.getInputViews().filterIsInstance<TextInputLayout>().filter { layout ->
            layout.editText?.tag != null
        }
        textInputLayouts.forEach { layout ->
            val input = layout.editText?.text.toString()
            val validationErrorType = layout.editText?.tag as String
            // A field with no configured regex counts as valid.
            val result = configRepository.getFieldValidationRegex(validationErrorType)?.let {
                matchPattern(it, input)
            } ?: u_2(true, "")
            if (hardValidation) {
                if (!result.c()) {
                    layout.error = result.d()
                    layout.requestFocus()
                    isValid = false
                } else {
                    layout.error = null
                }
            } else {
                // Once any field fails, the result stays false.
                isValid = when (isValid) {
                    true -> result.c()
                    else -> false
                }
                if (result.c()) {
                    layout.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        h_2.f(layout.resources, R.drawable.check_icon, layout.context.theme),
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

    fun dispose() {
        saveDisposable?.d()
        loadDisposable?.d()
    }

    private fun handleError(error: Throwable) {
        screen.setButtonState(RegistrationFragment.ButtonState.enabled)
        screen.showError(error)
    }

    /**
     * matches() requires the whole input to match. For example, "\\d{4}" accepts "2000" but
     * rejects "20001".
     */
    private fun matchPattern(regex: String, input: String) =
        u_2(Pattern.compile(regex).matcher(input).matches(), regex)
}
