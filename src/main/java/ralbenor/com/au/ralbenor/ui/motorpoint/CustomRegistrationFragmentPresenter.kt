/*
 * Runs a registration form through the Screen callbacks. loadFormData fetches countries and
 * regions, then prefills the form from persisted user details. validateLayout and validateForm
 * check each input layout and checkbox and set error text and a check icon. submit registers, logs
 * in, fetches the customer and then signals completion. Rx work subscribes on the io scheduler and
 * delivers results on the Android main thread. Validation results are pairs of a validity flag and
 * the layout's tag text, which serves as the error message.
 */
package ralbenor.com.au.ralbenor.ui.motorpoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.CountryModel
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorCheckBox
import java.util.regex.Pattern

class CustomRegistrationFragmentPresenter (private val userFacade: UserFacade,
                                     private val userDetailsPersistence: UserDetailsPersistence,
                                     private val configRepository: ConfigRepository,
                                    private val screen: CustomRegistrationFragmentPresenter.Screen) {

    interface Screen {
        fun setData(data: List<CountryModel>)
        fun getInputLayouts(): List<TextInputLayout>
        fun getCheckBoxes(): List<RalbenorCheckBox>
        fun getPassword(): String
        fun onSignUpComplete()
        fun showError(error: Throwable)
        fun getEmail(): String
        fun setButtonState(state: RegistrationFragment.ButtonState)
        fun getFormData(): UserDetailsModel
        fun setLoadingVisible(show: Boolean)
        fun fillForm(userDetailsModel: UserDetailsModel)
    }
    /**
     * Holds the subscription from the most recent loadFormData or submit call, so dispose()
     * cancels only that one.
     */
    private var disposable: Disposable? = null

    fun loadFormData() {
        disposable = userFacade.getCountriesAndRegions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { screen.setLoadingVisible(true)
                    screen.setButtonState(RegistrationFragment.ButtonState.loading)}
                .subscribe({ onFormLoaded(it) }, { onFormLoadError(it) })
    }

    fun dispose() {
        disposable?.dispose()
    }

    /**
     * The error message comes from the layout's tag, while the regex key comes from the edit
     * text's own tag. For a promo code, any non-empty text passes and gets the check icon. Empty
     * text clears the icon and shows the tag text only when showError is true.
     */
    fun validateLayout(view: TextInputLayout, showError: Boolean): Pair<Boolean, String> = when (view.editText?.id) {
        R.id.promo_code-> {
            if (view.editText?.text.isNullOrEmpty()) {
                if(showError) view.error = view.tag.toString()
                view.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                false to view.tag as String
            }else {
                view.error = null
                view.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(view.resources, R.drawable.ic_ic_small_check, view.context.theme), null)
                true to view.tag as String
            }
        }
        else -> {
            // If the edit text is null, this becomes the string "null".
            val text = view.editText?.text.toString()
            val regex = configRepository.getFieldValidationRegex(view.editText?.tag as String)
            // This is an extra predicate applied after the regex. A password must equal
            // screen.getPassword() and an email must equal screen.getEmail(); every other field
            // passes this step.
            val validateFun: (String) -> Boolean = when (view.editText?.id) {
                R.id.password -> { a -> a == screen.getPassword() }
                R.id.email -> { a -> a == screen.getEmail() }
                else -> { _ -> true }
            }
            // The last argument is the text the regex and predicate are checked against; here it
            // is the same text.
            val valid = validateField(view, text, regex, validateFun, text)
            if (valid.first) {
                view.error = null
                view.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(view.resources, R.drawable.ic_ic_small_check, view.context.theme), null)
            } else {
                if (showError) view.error = valid.second
                view.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            valid
        }
    }

    /**
     * Every layout is validated even after one fails, so each one's icon is refreshed. In hard
     * mode, each failing layout gets its tag text as error whatever showError is, and passing ones
     * are cleared. In soft mode, results are only ANDed: true, false, true gives false.
     */
    fun validateForm (hardValidation: Boolean, showError: Boolean): Boolean {
        var valid = true

        screen.getInputLayouts().forEach {
            val v = validateLayout(it, showError)
            if (hardValidation) {
                valid = if (!v.first) {
                    it.error = v.second
                    false
                }else {
                    it.error = null
                    valid
                }

            } else {
                if (valid) valid = v.first
            }
        }

        // In hard mode an unchecked box gets an empty error and checked ones are cleared. Soft
        // mode never sets a checkbox error, it only clears errors on checked boxes.
        screen.getCheckBoxes().forEach {
            if (hardValidation) {
                valid = if (!it.isChecked) {
                    it.error = ""
                    false
                }else{
                    it.error= null
                    valid
                }
            }else {
                if (valid) valid = it.isChecked
                if (it.isChecked) it.error = null
            }
        }

        return valid
    }

    fun submit() {
        screen.setButtonState(RegistrationFragment.ButtonState.loading)
        val form = screen.getFormData()
        // The login arguments are read when the chain is built, so form.password must be non-null
        // here or submit throws before anything is subscribed. Each step starts only after the
        // previous one succeeds, and any failure goes to onSaveError.
        disposable = userFacade.registerCustomer(form)
                .andThen(userFacade.login(form.userName, form.password!!))
                .flatMap { userFacade.getCustomer() }
                .flatMap {userFacade.emitTrue() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ onSaveSuccess(it) }, { onSaveError(it) })

    }

    private fun showLoading() {
        screen.setButtonState(RegistrationFragment.ButtonState.loading)
    }

    // Name and address fields only need to be non-empty; the rest must match the configured regex.
    private fun validateField(view: TextInputLayout, text: String, regex: String, validationFun: (String) -> Boolean, it: String): Pair<Boolean, String> {
        // For these five ids the regex and predicate are ignored; for example, an empty surname
        // gives (false, tag).
        return when (view.editText?.id) {
            R.id.surname -> text.isNotEmpty() to view.tag as String
            R.id.first_name -> text.isNotEmpty() to view.tag as String
            R.id.post_code -> text.isNotEmpty() to view.tag as String
            R.id.house_number -> text.isNotEmpty() to view.tag as String
            R.id.username -> text.isNotEmpty() to view.tag as String
            else -> (Pattern.compile(regex).matcher(it).matches() && validationFun(it)) to view.tag as String
        }
    }

    /**
     * The emitted value is ignored.
     */
    private fun onSaveSuccess(it: Boolean) {
        screen.setButtonState(RegistrationFragment.ButtonState.enabled)
        screen.onSignUpComplete()
    }

    private fun onSaveError(error: Throwable) {
        reportError(error)
    }

    /**
     * Re-enabling the button lets the user submit again after a failure.
     */
    private fun reportError(error: Throwable) {
        screen.setButtonState(RegistrationFragment.ButtonState.enabled)
        screen.showError(error)
    }

    private fun onFormLoaded(it: List<CountryModel>) {
        Log.e("response", "-> $it")
        screen.setData(it)
        val details = userDetailsPersistence.getUserDetails()
        details?.let { screen.fillForm(it) }
        // The button is left disabled after loading.
        screen.setButtonState(RegistrationFragment.ButtonState.disabled)
        screen.setLoadingVisible(false)
    }

    /**
     * The error is not shown to the user. The form still opens with an empty country list and any
     * saved details.
     */
    private fun onFormLoadError(error: Throwable) {
        screen.setData(listOf())
        val details = userDetailsPersistence.getUserDetails()
        details?.let { screen.fillForm(it) }
        screen.setButtonState(RegistrationFragment.ButtonState.disabled)
        screen.setLoadingVisible(false)
    }
}
