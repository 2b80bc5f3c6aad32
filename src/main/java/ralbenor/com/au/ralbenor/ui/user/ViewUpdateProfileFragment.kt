/*
 * Shows a user's profile in an editable form and saves edits through
 * ViewUpdateProfileFragmentPresenter, whose Screen callbacks this fragment implements.
 * onViewCreated asks the presenter to load the profile, and the Screen overrides (populateForm,
 * setValidationErrors, setLoading, setButtonState, showError, showSaveComplete) are how results
 * come back. Each text change re-validates the form to enable or disable the update button, and a
 * click validates again before saving the values read back by getFormModel. The country and state
 * buttons replace this fragment with a CountriesRegionsFragment on the back stack, and its
 * listener writes the chosen name into the form. Field setters and button changes are deferred
 * through doOnLayout, so they take effect once the view has been laid out.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentViewUpdateProfileBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.CountryModel
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment.ButtonState
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter
import ralbenor.com.au.ralbenor.util.getChildViews

/**
 * Hilt injects the three dependencies below before they are handed to the presenter, and
 * bindingInflater supplies the view binding.
 */
@AndroidEntryPoint
class ViewUpdateProfileFragment : Hilt_ViewUpdateProfileFragment<FragmentViewUpdateProfileBinding>(),
    ViewUpdateProfileFragmentPresenter.Screen {

    /**
     * show swaps the form section for the icon image and disables the update button; hide swaps
     * them back.
     */
    enum class ConfirmationViewState { show, hide }

    @Inject
    lateinit var userFacade: UserFacade

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * The setter hides secondButton, the state picker, and shows it again only when the new
     * country has a non-empty region list, so a null country or one with no regions leaves it
     * hidden.
     */
    private var selectedCountry: CountryModel? = null
        set(value) {
            field = value
            binding.secondButton.visibility = View.GONE
            value?.regionList?.let {
                if (it.isNotEmpty()) {
                    binding.secondButton.visibility = View.VISIBLE
                }
            }
        }
    private var progressDialog: ProgressDialog? = null

    /**
     * A single shared instance, so onDestroyView can remove the same listener object that
     * onViewCreated added.
     */
    private val textWatcher = object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable?) {
            updateButtonState()
            super.afterTextChanged(s)
        }
    }

    /**
     * Empty until setValidationErrors stores the list; populateForm and onCountryClicked read it.
     */
    private var countries: List<CountryModel> = emptyList()
    /**
     * Runs the delayed hide queued by showSaveComplete; handleBackPressed clears it.
     */
    private val handler = Handler()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentViewUpdateProfileBinding =
        FragmentViewUpdateProfileBinding::inflate

    private fun updateButtonState() {
        // Validation runs with false here, while the update click passes true.
        if (presenter.validateFields(false)) {
            setButtonState(ButtonState.enabled)
        } else {
            setButtonState(ButtonState.disabled)
        }
    }

    private fun applyConfirmationState(state: ConfirmationViewState) {
        when (state) {
            ConfirmationViewState.show -> {
                binding.iconImage.visibility = View.VISIBLE
                binding.firstSection.visibility = View.GONE
                setButtonState(ButtonState.disabled)
            }
            ConfirmationViewState.hide -> {
                // The hide branch leaves the button alone, so after a save it stays disabled until
                // the next text change runs updateButtonState.
                binding.iconImage.visibility = View.GONE
                binding.firstSection.visibility = View.VISIBLE
            }
        }
    }

    /**
     * While the confirmation icon is visible, back cancels the pending hide, restores the form now
     * and returns true to consume the press; otherwise it returns false.
     */
    override fun handleBackPressed(): Boolean? {
        if (binding.iconImage?.visibility == View.VISIBLE) {
            handler.removeCallbacksAndMessages(null)
            applyConfirmationState(ConfirmationViewState.hide)
            return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing presenterInstance after dispose makes the presenter getter build a new instance
        // for the next view.
        presenter.dispose()
        presenterInstance = null
        progressDialog?.dismiss()
        progressDialog = null

        // Removes the watcher from every TextInputLayout child of firstSection, the same set it
        // was added to in onViewCreated.
        getInputViews()
            .filterIsInstance(TextInputLayout::class.java)
            .forEach {
                it.editText?.removeTextChangedListener(textWatcher)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackPage(Analytics.PageType.PROFILE)
        // The profile arrives later through populateForm, whose setters wait for layout.
        presenter.loadProfile()

        binding.thirdEditText.addTextChangedListener(textWatcher)
        binding.ninthEditText.addTextChangedListener(textWatcher)

        // Every TextInputLayout in firstSection gets the watcher, with its floating hint turned
        // off and room kept for error text.
        getInputViews()
            .filterIsInstance(TextInputLayout::class.java)
            .forEach {
                it.editText?.addTextChangedListener(textWatcher)
                it.isHintEnabled = false
                it.isErrorEnabled = true
            }

        binding.thirdButton.setOnClickListener(::onUpdateClicked)
        // Both calls queue on doOnLayout before the first layout, and the disabled change is
        // queued second, so the button starts disabled until a text change validates the form
        // again.
        updateButtonState()
        setButtonState(ButtonState.disabled)

        binding.firstButton.setOnClickListener(::onCountryClicked)
        binding.secondButton.setOnClickListener(::onStateClicked)
    }

    override fun getInputViews() = binding.firstSection.getChildViews()

    /**
     * Hides the soft keyboard for whichever view has focus, then moves focus to the clicked
     * button.
     */
    private fun hideKeyboard(view: View) {
        val inputManager: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val binder = activity?.currentFocus?.windowToken
        inputManager.hideSoftInputFromWindow(binder, 0)
        view.requestFocusFromTouch()
    }

    private fun onUpdateClicked(view: View) {
        // Nothing is saved unless validation passes; tracking is only recorded for a save attempt.
        if (presenter.validateFields(true)) {

            Analytics.trackButton(Analytics.ButtonType.UPDATE_PROFILE)
            presenter.saveProfile()
        }
    }

    /**
     * Opens the country list built from the loaded countries; the listener runs after the user
     * picks one.
     */
    private fun onCountryClicked(view: View) {
        hideKeyboard(view)
        val list = CountriesRegionsFragment()
        list.countryList = countries

        list.countryRegionListener = (object : CountriesRegionsFragment.OnCountryRegionSelectedListener {
            override fun onCountryRegionSelected(id: String?, name: String?, dialingCode: String?) {
                // Set the new country value
                // as the name
                countryName = name.orEmpty()

                // The model is matched by id, while the field shows the name; if no id matches,
                // selectedCountry becomes null and the state button hides.
                val newCountry = countries.find { it.id == id }
                // The state is cleared only when the country changes, because the old region may
                // not belong to the new country; picking the same country again keeps the state.
                if (selectedCountry != newCountry) {
                    selectedCountry = newCountry
                    state = ""
                }

                updateButtonState()
                // Pops the picker transaction that replaceWithFragment pushed onto the back stack,
                // returning to this form.
                fragmentManager?.popBackStack()
            }
        })
        replaceWithFragment(list, true)
    }

    private fun onStateClicked(view: View) {
        hideKeyboard(view)
        val list = CountriesRegionsFragment()
        // The state list gets the current country rather than the country list.
        list.selectedCountry = selectedCountry
        list.countryRegionListener = (object : CountriesRegionsFragment.OnCountryRegionSelectedListener {
            override fun onCountryRegionSelected(id: String?, name: String?, dialingCode: String?) {
                // Set the new state value
                // as the name
                state = name.orEmpty()

                updateButtonState()
                fragmentManager?.popBackStack()
            }
        })
        replaceWithFragment(list, true)
    }

    private fun hideConfirmation() {
        applyConfirmationState(ConfirmationViewState.hide)
    }

    // The setters below write to the fields once the view has been laid out.
    private var addressLine1: String
        get() = binding.firstEditText.text.toString()
        set(value) {
            // The getter reads the field immediately, so a read before layout still returns the
            // previous text.
            view?.doOnLayout { binding.firstEditText.setText(value) }
        }

    private var addressLine2: String
        get() = binding.secondEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.secondEditText.setText(value) }
        }

    private var city: String
        get() = binding.tenthEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.tenthEditText.setText(value) }
        }

    private var countryName: String
        get() = binding.thirdEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.thirdEditText.setText(value) }
        }

    private var email: String
        get() = binding.fourthEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.fourthEditText.setText(value) }
        }

    private var firstName: String
        get() = binding.fifthEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.fifthEditText.setText(value) }
        }

    private var lastName: String
        get() = binding.sixthEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.sixthEditText.setText(value) }
        }

    private var phone: String
        get() = binding.seventhEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.seventhEditText.setText(value) }
        }

    private var postcode: String
        get() = binding.eighthEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.eighthEditText?.setText(value) }
        }

    /**
     * Holds the presenter between reads; null until the first read and after onDestroyView.
     */
    private var presenterInstance: ViewUpdateProfileFragmentPresenter? = null

    /**
     * The presenter is built from the injected dependencies on first read and kept until the view
     * is destroyed, so loadProfile, saveProfile and dispose reach the same instance.
     */
    private val presenter: ViewUpdateProfileFragmentPresenter
        get() = presenterInstance
            ?: ViewUpdateProfileFragmentPresenter(userFacade, userDetailsPersistence, configRepository, this)
                .also { presenterInstance = it }

    private var state: String
        get() = binding.ninthEditText.text.toString()
        set(value) {
            view?.doOnLayout { binding.ninthEditText?.setText(value) }
        }

    /**
     * Does nothing when there is no fragment manager; otherwise it replaces container_frame_layout
     * with the fragment, tagged by its class name.
     */
    private fun replaceWithFragment(fragment: Fragment, addToBackStack: Boolean) {
        val fragmentManager = fragmentManager
        val transaction = fragmentManager?.beginTransaction()

        if (transaction != null) {
            transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_right, R.anim.slide_out_left)
            transaction.replace(R.id.container_frame_layout, fragment, fragment.javaClass.name)

            if (addToBackStack) {
                // Adding to the back stack is what lets the pickers' popBackStack return here.
                transaction.addToBackStack(null)
            }

            transaction.commit()
        }
    }

    /**
     * Builds the model from the current field text only: email fills two positions, there is one
     * phone and one address flagged true, and the country carries just its name, with a null first
     * argument.
     */
    override fun getFormModel(): UserDetailsModel {
        return UserDetailsModel(
            null,
            firstName,
            lastName,
            email,
            email,
            null,
            null,
            null,
            null,
            listOf(
                UserDetailsModel.Phone(
                    phone,
                    null
                )
            ),
            listOf(
                UserDetailsModel.Address(
                    null,
                    null,
                    true,
                    addressLine1,
                    addressLine2,
                    city,
                    state,
                    postcode,
                    UserDetailsModel.Address.Country(
                        null,
                        countryName
                    )
                )
            ),
            null,
            null
        )
    }

    /**
     * Fills the form from the loaded profile; only the first phone and the first address are used,
     * and an empty list leaves those fields unchanged.
     */
    override fun populateForm(userDetailsModel: UserDetailsModel) {

        firstName = userDetailsModel.firstName

        lastName = userDetailsModel.lastName

        email = userDetailsModel.emailAddress

        userDetailsModel.phones?.let {
            if (it.isNotEmpty()) {
                phone = it.first().number.orEmpty()
            }
        }

        if (!userDetailsModel.addresses.isNullOrEmpty()) {
            userDetailsModel.addresses[0].let {
                addressLine1 = it.addressLine1.orEmpty()
                addressLine2 = it.addressLine2.orEmpty()
                city = it.city.orEmpty()
                countryName = it.country?.name.orEmpty()
                state = it.state.orEmpty()
                postcode = it.postcode.orEmpty()
            }

            // With no countries loaded, both pickers hide; this depends on setValidationErrors
            // having run before this call.
            if (countries.isEmpty()) {
                binding.firstButton.visibility = View.GONE
                binding.secondButton.visibility = View.GONE
            } else {
                // The country is matched by the name in the loaded address, because the
                // countryName setter defers through doOnLayout.
                val matchedCountry = countries.find {
                    // The name is read from the loaded address rather than countryName, since that
                    // setter has not applied the text yet.
                    it.name == userDetailsModel.addresses[0].country?.name.orEmpty()
                }
                // Assigning selectedCountry already sets the state button's visibility; the check
                // below sets it again from the same region list.
                selectedCountry = matchedCountry
                val countryRegionList = matchedCountry?.regionList
                if (!countryRegionList.isNullOrEmpty()) {
                    binding.secondButton.visibility = View.VISIBLE
                } else {
                    binding.secondButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * loading hides the update button and shows the activity banner; enabled and disabled show the
     * button, hide the banner and set isEnabled. Every branch waits for layout.
     */
    override fun setButtonState(state: ButtonState) {
        when (state) {
            ButtonState.loading -> {
                view?.doOnLayout {
                    ralbenorActivity?.setBannerVisible(true)
                    binding.thirdButton.visibility = View.GONE
                }
            }
            ButtonState.enabled -> {
                view?.doOnLayout {
                    binding.thirdButton.visibility = View.VISIBLE
                    ralbenorActivity?.setBannerVisible(false)
                    binding.thirdButton.isEnabled = true
                }
            }
            ButtonState.disabled -> {
                view?.doOnLayout {
                    binding.thirdButton.visibility = View.VISIBLE
                    ralbenorActivity?.setBannerVisible(false)
                    binding.thirdButton.isEnabled = false
                }
            }
        }
    }

    override fun setLoading(visible: Boolean) {
        if (visible) {
            // Any earlier dialog is dismissed first, so only one is ever referenced.
            progressDialog?.dismiss()
            progressDialog = ProgressDialog.show(
                context, "", context?.getString(R.string.please_wait_message), true)
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun showError(error: Throwable) {
        ralbenorActivity?.showBottomErrorSnackbar(error)
    }

    override fun showSaveComplete() {
        applyConfirmationState(ConfirmationViewState.show)
        // The confirmation stays for CONFIRMATION_DELAY_MS, 3 seconds, unless back is pressed
        // first.
        handler.postDelayed({ -> hideConfirmation() }, CONFIRMATION_DELAY_MS)
    }

    /**
     * Stores the country list used by both pickers; an empty list hides both picker buttons.
     */
    override fun setValidationErrors(data: List<CountryModel>) {
        this.countries = data

        if (data.isEmpty()) {
            binding.firstButton.visibility = View.GONE
            binding.secondButton.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_SPAN = 8
        /**
         * TimeUnit converts 3 seconds to 3000 milliseconds for postDelayed.
         */
        private val CONFIRMATION_DELAY_MS = TimeUnit.SECONDS.toMillis(3)
    }
}
