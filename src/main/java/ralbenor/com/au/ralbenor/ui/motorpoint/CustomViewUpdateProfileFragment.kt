/*
 * Shows the signed-in user's profile as an editable form and sends changes back through a
 * presenter. The Screen overrides receive the country list and stored details, and private
 * properties map each form field to its input text. currentUserDetails builds the model to save
 * from those properties. A single text watcher re-runs validation on each edit to enable or
 * disable the update button. Country, region and phone-code pickers are pushed as fragments and
 * pop themselves after a choice, and a save shows a confirmation panel for three seconds.
 */
package ralbenor.com.au.ralbenor.ui.motorpoint

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentCustomViewUpdateProfileBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.CountryModel
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.user.CountriesRegionsFragment
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment
import ralbenor.com.au.ralbenor.ui.user.ViewUpdateProfileFragment
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter
import ralbenor.com.au.ralbenor.util.clearViewFocus
import ralbenor.com.au.ralbenor.util.getChildViews
import ralbenor.com.au.ralbenor.util.getCountryCallingCode

@AndroidEntryPoint
class CustomViewUpdateProfileFragment :
    Hilt_CustomViewUpdateProfileFragment<FragmentCustomViewUpdateProfileBinding>(),
    CustomViewUpdateProfileFragmentPresenter.Screen {

    /**
     * Field-injected and passed into every presenter that createPresenter builds, so
     * createPresenter must not run before Hilt has injected the fragment.
     */
    @Inject
    lateinit var userFacade: UserFacade

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Shared by the date picker callback, which writes year, month and day into it, and
     * setFormattedDate, which reads its time.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * Holds only the most recent dialog, so showProgress(false) dismisses just the one from the
     * last showProgress(true).
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * One shared instance is attached to every input so any edit revalidates, and onDestroyView
     * can remove it by identity.
     */
    private val textWatcher = object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable?) {
            updateButtonState()
            super.afterTextChanged(s)
        }
    }

    // The state field is only offered when the chosen country has regions
    private var selectedCountry: CountryModel? = null
        set(value) {
            // Hides the state field first, then shows it only for a non-empty region list; a null
            // country gives a null list, so the field stays hidden.
            field = value
            binding.stateLayout.visibility = View.GONE
            if (!value?.regionList.isNullOrEmpty()) {
                binding.stateLayout.visibility = View.VISIBLE
            }
        }
    /**
     * Default country first, then the rest by name, as built by showItems. It is empty until then,
     * so pickers opened earlier get no entries and showUserDetails cannot match a country.
     */
    private var countries: List<CountryModel> = emptyList()

    /**
     * Used only for the delayed hide of the confirmation, so handleBackPressed can cancel it with
     * removeCallbacksAndMessages(null).
     */
    private val handler: Handler = Handler()

    /**
     * The instance kept from onViewCreated; saving and dispose go through it, while validation
     * uses throwaway instances.
     */
    private var presenter: CustomViewUpdateProfileFragmentPresenter? = null

    /**
     * Rebuilt on every read from the children of the form and the two phone layouts, so setup and
     * teardown both walk whatever those views hold at the time.
     */
    override val inputLayouts: List<View>
        get() {
            val layoutList = mutableListOf<View>()
            layoutList += binding.profileForm.getChildViews()
            layoutList += binding.updatePhoneCodeLayout.getChildViews()
            layoutList += binding.updatePhoneNumberLayout.getChildViews()
            return layoutList
        }

    /**
     * A fresh snapshot of the current input text. The email fills both emailAddress and userName,
     * the phone code loses its plus ("+61" becomes "61"), and gender goes through its getter
     * ("Male" becomes "M"). Exactly one primary Billing address is built, with ids and password
     * left null.
     */
    override val currentUserDetails: UserDetailsModel
        get() = UserDetailsModel(
            customerId = null,
            firstName = firstName,
            lastName = lastName,
            emailAddress = email,
            userName = email,
            password = null,
            salutation = salutation,
            dateOfBirth = dateOfBirth,
            gender = gender,
            phones = listOf(UserDetailsModel.Phone(phoneNumber, phoneCode.replace("+", ""))),
            addresses = listOf(
                UserDetailsModel.Address(
                    id = null,
                    type = "Billing",
                    isPrimary = true,
                    addressLine1 = addressLine1,
                    addressLine2 = addressLine2,
                    city = city,
                    state = state,
                    postcode = postcode,
                    country = UserDetailsModel.Address.Country(
                        id = null,
                        name = countryName
                    )
                )
            ),
            optIns = null,
            consents = null
        )

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomViewUpdateProfileBinding =
        FragmentCustomViewUpdateProfileBinding::inflate

    /**
     * Marks labels, starts the profile load, attaches the watcher, and then wires each field's
     * click handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackPage(Analytics.PageType.PROFILE)

        // Mark the required fields
        with(binding) {
            // Appends an asterisk to the label's current text; the labels listed here are the
            // required ones.
            stateLabel.setText("${stateLabel.text}*")
            genderLabel.setText("${genderLabel.text}*")
            phoneNumberLabel.setText("${phoneNumberLabel.text}*")
            countryLabel.setText("${countryLabel.text}*")
            phoneLabel.setText("${phoneLabel.text}*")
            firstNameLabel.setText("${firstNameLabel.text}*")
            lastNameLabel.setText("${lastNameLabel.text}*")
            emailLabel.setText("${emailLabel.text}*")
            dateOfBirthLabel.setText("${dateOfBirthLabel.text}*")
            postcodeLabel.setText("${postcodeLabel.text}*")
        }

        // Loading starts before the watchers are attached. The deferred field setters still fire
        // the watcher once layout lets them write.
        presenter = createPresenter().also { it.loadProfile() }

        // The pickers set these inputs' text, so attaching the watcher here makes every picker
        // choice revalidate the form.
        binding.countryInput.addTextChangedListener(textWatcher)
        binding.stateInput.addTextChangedListener(textWatcher)
        inputLayouts.filterIsInstance<TextInputLayout>().forEach { layout ->
            layout.editText?.addTextChangedListener(textWatcher)
            // Field names come from the separate labels above, so the layouts' own floating hints
            // are turned off.
            layout.isHintEnabled = false
            layout.isErrorEnabled = true
        }
        binding.updateButton.setOnClickListener {
            // Only a passing check reaches saveProfile on the kept presenter. The check runs with
            // true, whereas updateButtonState passes false.
            if (createPresenter().validateFields(true)) {
                Analytics.trackButton(Analytics.ButtonType.UPDATE_PROFILE)
                presenter?.saveProfile()
            }
        }

        // Both calls go through doOnLayout and run in order, so the forced disabled state lands
        // last. The button starts disabled until the next text change revalidates.
        updateButtonState()
        setButtonState(RegistrationFragment.ButtonState.disabled)

        // Opens the picker in calling-code mode and prefers the picker's international code: "61"
        // becomes "+61". Otherwise the code is looked up from the country id.
        binding.phoneCodeInput.setOnClickListener { phoneCodeView ->
            phoneCodeView.clearViewFocus()
            val countriesFragment = CountriesRegionsFragment()
            countriesFragment.countryList = countries
            countriesFragment.showCountryCode = true
            countriesFragment.countryRegionListener = (object : CountriesRegionsFragment.OnCountryRegionSelectedListener {
                override fun onCountryRegionSelected(id: String?, name: String?, internationalCode: String?) {
                    phoneCode = when {
                        !internationalCode.isNullOrEmpty() -> "+$internationalCode"
                        else -> "+${getCountryCallingCode(id.orEmpty())}"
                    }
                    updateButtonState()
                    // Popping the picker's back-stack entry returns to this form.
                    fragmentManager?.popBackStack()
                }
            })
            showFragment(countriesFragment, true)
        }

        // Looked up by id rather than through the binding; if no such view exists, no date picker
        // is wired.
        val datePicker: RalbenorEditText? = view.findViewById(R.id.et_dob)
        datePicker?.setOnClickListener { showDatePicker(datePicker) }

        // Copies the chosen name and matches the country by id. The state is cleared only when the
        // country actually changes, so re-picking the same country keeps the existing state.
        binding.countryInput.setOnClickListener { countryView ->
            hideKeyboard(countryView)
            val countriesFragment = CountriesRegionsFragment()
            countriesFragment.countryList = countries
            countriesFragment.countryRegionListener = (object : CountriesRegionsFragment.OnCountryRegionSelectedListener {
                override fun onCountryRegionSelected(id: String?, name: String?, internationalCode: String?) {
                    countryName = name.orEmpty()
                    val selectedCountry: CountryModel? = countries.find { it.id == id }
                    if (this@CustomViewUpdateProfileFragment.selectedCountry != selectedCountry) {
                        // Assigning through the property runs its setter, which shows or hides the
                        // state field for this country.
                        this@CustomViewUpdateProfileFragment.selectedCountry = selectedCountry
                        state = ""
                    }
                    updateButtonState()
                    fragmentManager?.popBackStack()
                }
            })
            showFragment(countriesFragment, true)
        }

        // Hands the picker the current selectedCountry instead of the country list, so this picker
        // depends on a country having been chosen or loaded first.
        binding.stateLayout.setOnClickListener { regionView ->
            hideKeyboard(regionView)
            val countriesFragment = CountriesRegionsFragment()
            countriesFragment.selectedCountry = selectedCountry
            countriesFragment.countryRegionListener = (object : CountriesRegionsFragment.OnCountryRegionSelectedListener {
                override fun onCountryRegionSelected(id: String?, name: String?, internationalCode: String?) {
                    state = name.orEmpty()
                    updateButtonState()
                    fragmentManager?.popBackStack()
                }

            })
            showFragment(countriesFragment, true)
        }

        binding.salutationInput.setOnClickListener { salutationView ->
            hideKeyboard(salutationView)
            // No item is preselected (-1); picking one writes its text and closes the dialog,
            // while Cancel leaves the field unchanged.
            val items = arrayOf("Mr", "Mrs", "Miss", "Ms", "Dr", "Other")
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("Choose your salutation")
            builder.setSingleChoiceItems(items, -1) { dialog, which ->
                this@CustomViewUpdateProfileFragment.binding.salutationInput.setText(items[which])
                dialog.dismiss()
            }
            builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
            val alert = builder.create()
            alert.show()
        }

        binding.genderInput.setOnClickListener { genderView ->
            hideKeyboard(genderView)
            // Only "Male" and "Female" are shortened to codes by the gender getter; the other two
            // are sent as shown.
            val items = arrayOf("Male", "Female", "Non-Binary", "Prefer not to say")
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("Choose your gender")
            builder.setSingleChoiceItems(items, -1) { dialog, which ->
                this@CustomViewUpdateProfileFragment.binding.genderInput.setText(items[which])
                dialog.dismiss()
            }
            builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * ProgressDialog.show already displays the dialog. Each true call creates a new dialog, and a
     * false call dismisses only the latest.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            progressDialog = ProgressDialog.show(context, "", context?.getString(R.string.loading), true)
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Every branch is deferred with doOnLayout, so calls made before layout take effect afterwards
     * in call order. The loading state hides the button and shows the banner but leaves isEnabled
     * as it was.
     */
    override fun setButtonState(state: RegistrationFragment.ButtonState) {
        when (state) {
            RegistrationFragment.ButtonState.enabled -> view?.doOnLayout {
                binding.updateButton.visibility = View.VISIBLE
                ralbenorActivity?.setBannerVisible(false)
                binding.updateButton.isEnabled = true
            }
            RegistrationFragment.ButtonState.disabled -> view?.doOnLayout {
                binding.updateButton.visibility = View.VISIBLE
                ralbenorActivity?.setBannerVisible(false)
                binding.updateButton.isEnabled = false
            }
            RegistrationFragment.ButtonState.loading -> view?.doOnLayout {
                binding.updateButton.visibility = View.GONE
                ralbenorActivity?.setBannerVisible(true)
            }
        }
    }

    /**
     * Moves the first country flagged as default to the front and sorts the rest by name. For
     * example, [B, A(default), C] becomes [A, B, C]. Any further defaults are sorted with the
     * rest.
     */
    override fun showItems(data: List<CountryModel>) {
        val defaultCountry: CountryModel? = data.find { it.isDefault }
        val sortedList: MutableList<CountryModel> = data.toMutableList().apply {
            if (defaultCountry != null) removeAt(data.indexOf(defaultCountry))
            sortBy { it.name }
        }
        val items = mutableListOf<CountryModel>()
        defaultCountry?.also { items.add(it) }
        items += sortedList
        countries = items

        // With no countries there are no regions to pick from, so the state field is hidden.
        if (countries.isEmpty()) {
            binding.stateLayout.visibility = View.GONE
        }
    }

    /**
     * Uses only the first phone and first address, and turns missing strings into empty text. Here
     * the country is matched by name, whereas the picker matches by id.
     */
    override fun showUserDetails(userDetailsModel: UserDetailsModel) {
        firstName = userDetailsModel.firstName
        lastName = userDetailsModel.lastName
        email = userDetailsModel.emailAddress
        // Gender, date of birth and salutation are written at once; the other fields wait for
        // layout through doOnLayout.
        gender = userDetailsModel.gender.orEmpty()
        dateOfBirth = userDetailsModel.dateOfBirth.orEmpty()
        salutation = userDetailsModel.salutation.orEmpty()

        userDetailsModel.phones?.let { phones ->
            if (phones.isNotEmpty()) {
                phoneNumber = phones.first().number.orEmpty()
                // The phoneCode setter adds the plus, so a stored "61" shows as "+61".
                phoneCode = phones.first().internationalCode.orEmpty()
            }
        }

        userDetailsModel.addresses?.let { addresses ->
            if (addresses.isNotEmpty()) {
                val address = addresses[0]
                addressLine1 = address.addressLine1.orEmpty()
                addressLine2 = address.addressLine2.orEmpty()
                city = address.city.orEmpty()
                countryName = address.country?.name.orEmpty()
                // The state is set before selectedCountry. The selectedCountry setter never clears
                // the state, so the loaded value survives.
                state = address.state.orEmpty()
                postcode = address.postcode.orEmpty()

                if (countries.isEmpty()) binding.stateLayout.visibility = View.GONE
                else {
                    val selectedCountry: CountryModel? = countries
                        .firstOrNull { it.name == countryName }
                    this@CustomViewUpdateProfileFragment.selectedCountry = selectedCountry
                    if (selectedCountry?.regionList.isNullOrEmpty()) {
                        binding.stateLayout.visibility = View.GONE
                    } else {
                        binding.stateLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The form comes back after CONFIRMATION_DELAY_MILLIS. The button stays disabled from
     * updateConfirmationView until a later edit revalidates.
     */
    override fun showSaveSuccess() {
        updateConfirmationView(ViewUpdateProfileFragment.ConfirmationViewState.show)
        handler.postDelayed({
            updateConfirmationView(ViewUpdateProfileFragment.ConfirmationViewState.hide)
        }, CONFIRMATION_DELAY_MILLIS)
    }

    override fun showErrorMessage(error: Throwable) {
        ralbenorActivity?.showBottomErrorSnackbar(error)
    }

    /**
     * Returns true when it consumes the back press: it cancels the pending hide and hides the
     * confirmation now. It returns false when no confirmation is showing.
     */
    override fun handleBackPressed(): Boolean? {
        return if (binding.confirmationView?.isVisible == true) {
            handler.removeCallbacksAndMessages(null)
            updateConfirmationView(ViewUpdateProfileFragment.ConfirmationViewState.hide)
            true
        } else {
            false
        }
    }

    /**
     * Hiding only swaps the panels back; the button state is left as show set it.
     */
    private fun updateConfirmationView(value: ViewUpdateProfileFragment.ConfirmationViewState) {
        when (value) {
            ViewUpdateProfileFragment.ConfirmationViewState.show -> {
                binding.confirmationView.visibility = View.VISIBLE
                binding.profileForm.visibility = View.GONE
                setButtonState(RegistrationFragment.ButtonState.disabled)
            }
            ViewUpdateProfileFragment.ConfirmationViewState.hide -> {
                binding.confirmationView.visibility = View.GONE
                binding.profileForm.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Written at once, unlike most fields, which wait for layout.
     */
    private var salutation: String
        get() = binding.salutationInput.text.toString()
        set(value) {
            binding.salutationInput.setText(value)
        }

    /**
     * The getter reads now but the setter waits for layout, so a read straight after a set before
     * layout returns the old text.
     */
    private var firstName: String
        get() = binding.firstNameInput.text.toString()
        set(value) {
            view?.doOnLayout { binding.firstNameInput.setText(value) }
        }

    private var lastName: String
        get() = binding.lastNameInput.text.toString()
        set(value) {
            view?.doOnLayout { binding.lastNameInput.setText(value) }
        }

    private var email: String
        get() = binding.emailInput.text.toString()
        set(value) {
            view?.doOnLayout { binding.emailInput.setText(value) }
        }

    /**
     * Maps "Male" to "M" and "Female" to "F"; any other text, such as "Non-Binary", passes
     * through. The setter reverses this, so codes round-trip.
     */
    private var gender: String
        get() {
            val value = binding.genderInput.text.toString()
            return when {
                value == "Male" -> "M"
                value == "Female" -> "F"
                else -> binding.genderInput.text.toString()
            }
        }
        set(value) {
            val finalValue = when {
                value == "M" -> "Male"
                value == "F" -> "Female"
                else -> value
            }
            binding.genderInput.setText(finalValue)
        }

    /**
     * Adds a plus only when the value is missing one and is not empty: "61" becomes "+61", "+61"
     * stays as it is, and empty stays empty.
     */
    private var phoneCode: String
        get() = binding.phoneCodeInput.text.toString()
        set(value) {
            val phoneCode = if (!value.startsWith("+") && value.isNotEmpty()) "+$value"
            else value
            binding.phoneCodeInput.setText(phoneCode)
        }

    private var phoneNumber: String
        get() = binding.phoneNumberInput.text.toString()
        set(value) {
            view?.doOnLayout { binding.phoneNumberInput.setText(value) }
        }

    private var addressLine1: String
        get() = binding.addressLine1Input.text.toString()
        set(value) {
            view?.doOnLayout { binding.addressLine1Input.setText(value) }
        }

    private var addressLine2: String
        get() = binding.addressLine2Input.text.toString()
        set(value) {
            view?.doOnLayout { binding.addressLine2Input.setText(value) }
        }

    private var city: String
        get() = binding.cityInput.text.toString()
        set(value) {
            view?.doOnLayout { binding.cityInput.setText(value) }
        }

    private var countryName: String
        get() = binding.countryInput.text.toString()
        set(value) {
            view?.doOnLayout { binding.countryInput.setText(value) }
        }

    private var state: String
        get() = binding.stateInput.text.toString()
        set(value) {
            view?.doOnLayout { binding.stateInput.setText(value) }
        }

    private var postcode: String
        get() = binding.postcodeInput.text.toString()
        set(value) {
            view?.doOnLayout { binding.postcodeInput.setText(value) }
        }

    /**
     * Written at once, not deferred to layout.
     */
    private var dateOfBirth: String
        get() = binding.dateOfBirthInput.text.toString()
        set(value) {
            // Keep only the date part of a date-time value
            binding.dateOfBirthInput.setText(value.substringBefore("T", value))
        }

    /**
     * The picker callback stores the date into the shared calendar and then formats it into the
     * given field.
     */
    private fun showDatePicker(editText: RalbenorEditText) {
        val datePicker = DatePickerFragment { _, year, monthOfYear, dayOfMonth ->
            calendar.set(year, monthOfYear, dayOfMonth)
            editText.setFormattedDate()
        }
        datePicker.show(childFragmentManager, "datePicker")
    }

    /**
     * Replaces the container's content, tagged with the fragment's class name, using slide-up and
     * slide-down animations for both entering and popping. The back-stack entry lets pickers
     * return here with popBackStack.
     */
    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        fragmentManager?.apply {
            beginTransaction().let { ft ->
                ft?.setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                    R.anim.slide_in_up,
                    R.anim.slide_out_down
                )
                ft?.replace(R.id.container, fragment, fragment::class.java.name)
                if (addToBackStack) ft?.addToBackStack(null)
                ft?.commit()
            }
        }
    }

    /**
     * Formats as yyyy-MM-dd, so 2 March 1990 shows as "1990-03-02", the same shape the dateOfBirth
     * setter keeps from a date-time value.
     */
    private fun RalbenorEditText.setFormattedDate() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        setText(dateFormat.format(calendar.time))
    }

    /**
     * Hides the keyboard for whichever view has focus, then moves focus to the tapped view.
     */
    private fun hideKeyboard(view: View) {
        val imm = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        imm.hideSoftInputFromWindow((activity?.currentFocus)?.windowToken, 0)
        view.requestFocusFromTouch()
    }

    /**
     * Disposes the kept presenter and drops it, then detaches the watcher from the edit text of
     * each text input layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.dispose()
        presenter = null
        inputLayouts.filterIsInstance<TextInputLayout>().forEach {
            it.editText?.removeTextChangedListener(textWatcher)
        }
    }

    /**
     * Runs a quiet check (false) on a throwaway presenter; it is called after each edit and each
     * picker choice.
     */
    private fun updateButtonState() {
        if (createPresenter().validateFields(false)) {
            setButtonState(RegistrationFragment.ButtonState.enabled)
        } else setButtonState(RegistrationFragment.ButtonState.disabled)
    }

    /**
     * Each call builds a new presenter. The one that loads the profile is kept for saving and
     * dispose.
     */
    private fun createPresenter(): CustomViewUpdateProfileFragmentPresenter =
        CustomViewUpdateProfileFragmentPresenter(userFacade, userDetailsPersistence, configRepository, this)

    companion object {
        // Three seconds, which is 3000 ms.
        private val CONFIRMATION_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(3)
    }
}
