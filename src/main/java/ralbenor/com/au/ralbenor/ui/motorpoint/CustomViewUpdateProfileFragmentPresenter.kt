/*
 * Gathers the profile-edit screen's data and pushes it to the Screen view. loadProfile fetches
 * countries and regions on an IO thread and fills the screen with them plus any stored user
 * details. validateFields checks each tagged input against a regex from ConfigRepository.
 * saveProfile sends the current details, then fetches the customer again. Both requests keep their
 * Disposable so that dispose() can cancel any call still in progress. Button state goes to loading
 * during each request, to disabled after a load, and to enabled after a save, whether it succeeds
 * or fails.
 */
package ralbenor.com.au.ralbenor.ui.motorpoint

import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.CountryModel
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment
import java.util.regex.Pattern

class CustomViewUpdateProfileFragmentPresenter(
    private val userFacade: UserFacade,
    private val userDetailsPersistence: UserDetailsPersistence,
    private val configRepository: ConfigRepository,
    private val screen: Screen
) {

    /**
     * Only the latest subscription of each kind is kept; a second load or save replaces the
     * reference, and dispose() then cancels only that one.
     */
    private var saveSubscription: Disposable? = null
    private var loadSubscription: Disposable? = null

    /**
     * View side of the presenter. inputLayouts is untyped, so validateFields filters it down to
     * TextInputLayout itself.
     */
    interface Screen {
        fun showItems(items: List<CountryModel>)
        fun showProgress(showProgress: Boolean)
        fun setButtonState(state: RegistrationFragment.ButtonState)
        fun showUserDetails(userDetails: UserDetailsModel)
        val currentUserDetails: UserDetailsModel
        val inputLayouts: List<*>
        fun showErrorMessage(error: Throwable)
        fun showSaveSuccess()
    }

    /**
     * Returns true only when every checked field is valid. Hard mode writes error text and
     * requests focus on each invalid field, so the last invalid field in list order ends up
     * focused. Soft mode shows only a check icon on valid fields and always clears errors.
     */
    fun validateFields(hardValidation: Boolean): Boolean {

        var valid = true

        val layouts = screen.inputLayouts
            .filterIsInstance(TextInputLayout::class.java)
            .filter { layout -> layout.editText?.tag != null }

        // A layout is checked only if its EditText carries a tag; the tag is the field name used
        // to look up the regex.
        for (layout in layouts) {

            val input = layout.editText?.text.toString()
            val fieldName = layout.editText?.tag as String
            val regex = configRepository.getFieldValidationRegex(fieldName)
            // A field with no configured regex is always valid and gets an empty message.
            val (isValid, errorMessage) = when (regex) {
                null -> true to ""
                else -> validateField(layout, input, regex, input)
            }
            if (hardValidation) {
                if (!isValid) {
                    layout.error = errorMessage
                    layout.requestFocus()
                    valid = false
                } else {
                    layout.error = null
                }
            } else {
                // Once any field fails, valid stays false; the loop still runs on, so every field
                // gets its icon updated.
                valid = if (valid) isValid else valid
                if (isValid) {
                    layout.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, ResourcesCompat.getDrawable(
                            layout.resources,
                            R.drawable.ic_check_circle_black_20dp, layout.context.theme
                        ), null
                    )
                    layout.error = null
                } else {
                    layout.error = null
                    layout.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
        return valid
    }

    private fun validateField(
        textInputLayout: TextInputLayout,
        input: String,
        regex: String,
        text: String
    ): Pair<Boolean, String> {

        // For these six ids the config regex is ignored and only non-emptiness is required.
        val fieldsToIgnoreRegex = textInputLayout.editText?.id in setOf(
            R.id.edt_profile_firstname,
            R.id.edt_profile_lastname,
            R.id.edt_profile_phone,
            R.id.edt_profile_address,
            R.id.edt_profile_postcode,
            R.id.tactv_profile_country
        )

        // matches() must cover the whole text, e.g. regex "\\d{4}" accepts "2000" but not "20001".
        val isValid = when (fieldsToIgnoreRegex) {
            false -> Pattern.compile(regex).matcher(text).matches()
            else -> input.isNotEmpty()
        }
        // The error message is the TextInputLayout's own tag. For the listed fields it is cast
        // directly to String; for the others a non-String tag gives "".
        return isValid to when (fieldsToIgnoreRegex) {
            false -> textInputLayout.tag as? String ?: ""
            else -> textInputLayout.tag as String
        }
    }

    fun loadProfile() {
        // The request runs on an IO thread, and its results are delivered on the main thread,
        // where the Screen calls are made.
        val observable = userFacade.getCountriesAndRegions().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

        // doOnSubscribe shows progress and the loading button before the request starts.
        loadSubscription = observable.doOnSubscribe { showLoading(it) }.subscribe(
            { handleLoadedData(it) },
            { handleLoadFailure(it) })
    }

    fun dispose() {
        saveSubscription?.dispose()
        loadSubscription?.dispose()
    }

    fun saveProfile() {

        screen.setButtonState(RegistrationFragment.ButtonState.loading)

        // getCustomer is subscribed only after updateCustomer completes; an update error skips it
        // and goes to handleSaveFailure.
        val saveObservable =
            userFacade.updateCustomer(screen.currentUserDetails)
                .andThen(userFacade.getCustomer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        saveSubscription = saveObservable.subscribe({ handleSaveSuccess(it) }, { handleSaveFailure(it) })
    }

    private fun showLoading(disposable: Disposable) {
        screen.showProgress(true)
        screen.setButtonState(RegistrationFragment.ButtonState.loading)
    }

    private fun handleLoadedData(List: List<CountryModel>) {
        screen.showItems(List)
        userDetailsPersistence.getUserDetails()?.let {
            screen.showUserDetails(it)
        }
        screen.setButtonState(RegistrationFragment.ButtonState.disabled)
        screen.showProgress(false)
    }

    /**
     * Matches handleLoadedData except that the country list is empty, so stored details still show
     * when the lookup fails.
     */
    private fun handleLoadFailure(throwable: Throwable) {
        screen.showItems(emptyList<CountryModel>())
        userDetailsPersistence.getUserDetails()?.let {
            screen.showUserDetails(it)
        }
        screen.setButtonState(RegistrationFragment.ButtonState.disabled)
        screen.showProgress(false)
    }

    private fun handleSaveSuccess(userDetails: UserDetailsModel) {
        screen.setButtonState(RegistrationFragment.ButtonState.enabled)

        screen.showSaveSuccess()
    }

    private fun handleSaveFailure(e: Throwable) {
        handleError(e)
    }

    private fun handleError(e: Throwable) {
        screen.setButtonState(RegistrationFragment.ButtonState.enabled)
        screen.showErrorMessage(e)
    }
}
