/*
 * Builds a registration and profile form screen. It reads its fields into a UserDetailsModel and
 * hands validation, loading and submission to CustomRegistrationFragmentPresenter, which calls
 * back through the Screen interface. onViewCreated must run first: it starts the presenter's form
 * load, gathers the TextInputLayouts used for validation, wires focus and text watchers, and adds
 * one opt-in switch per supported card and one consent check box per legal entry from
 * ConfigRepository. Each edit, consent toggle or picker choice re-runs updateSubmitState, which
 * enables the submit button only when the presenter's validation passes and both the dialing code
 * and country fields hold text. Country and dialing code come from a CountriesRegionsFragment
 * shown in place of this screen, while the shared calendar field carries the chosen date of birth.
 */
package ralbenor.com.au.ralbenor.ui.motorpoint

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentCustomRegistrationBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.CountryModel
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.user.CountriesRegionsFragment
import ralbenor.com.au.ralbenor.ui.user.RegistrationFragment
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorCheckBox
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorEditText
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorSwitch
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter
import ralbenor.com.au.ralbenor.util.getChildViews
import ralbenor.com.au.ralbenor.util.getCountryCallingCode
import ralbenor.com.au.ralbenor.util.hideKeyboard
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Hilt injects the three fields below, and createPresenter passes them on to each presenter it
 * builds. The class also serves as the presenter's Screen, so most overrides are how the presenter
 * reads and drives the form.
 */
@AndroidEntryPoint
class CustomRegistrationFragment :
    Hilt_CustomRegistrationFragment<FragmentCustomRegistrationBinding>(),
    CustomRegistrationFragmentPresenter.Screen {

    @Inject
    lateinit var userFacade: UserFacade

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Filled in onViewCreated with every TextInputLayout found in the three input containers.
     * getInputLayouts returns it to the presenter, so it must be assigned before anything calls
     * that.
     */
    private lateinit var validationTextInputFields: List<TextInputLayout>
    /**
     * Stays null until a country is picked, and becomes null again if a later pick's id matches no
     * entry in countries. getFormData then sends a country with a null id and name.
     */
    private var selectedCountry: CountryModel? = null
    private var progressDialog: ProgressDialog? = null
    private var presenter: CustomRegistrationFragmentPresenter? = null
    /**
     * Both lists are filled in onViewCreated in the order their views are added, and getFormData
     * reads them. Each view's tag holds the config id it reports.
     */
    private val optInSwitches = mutableListOf<RalbenorSwitch>()
    private val consentCheckBoxes = mutableListOf<RalbenorCheckBox>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCustomRegistrationBinding =
        FragmentCustomRegistrationBinding::inflate

    /**
     * Consent toggles re-check the form with updateErrors true, while text edits pass false.
     */
    private val consentListener: (CompoundButton, Boolean) -> Unit = { _, _ ->
        updateSubmitState(false, true)
    }

    /**
     * Ordered by setData with the default country first. It stays empty until the presenter
     * supplies data.
     */
    private var countries: List<CountryModel> = emptyList()
    /**
     * One instance is shared by every date pick, and showDatePicker overwrites only its year,
     * month and day.
     */
    private val calendar: Calendar = Calendar.getInstance()

    /**
     * These properties read and write the bound edit texts directly, so they only work while the
     * binding exists. Setting one fires that field's text watcher once onViewCreated has attached
     * it.
     */
    private var firstName: String
        get() = binding.editText3.text.toString()
        set(value) {
            binding.editText3.setText(value)
        }

    private var lastName: String
        get() = binding.editText4.text.toString()
        set(value) {
            binding.editText4.setText(value)
        }

    private var emailAddress: String
        get() = binding.editText2.text.toString()
        set(value) {
            binding.editText2.setText(value)
        }

    private var phoneNumber: String
        get() = binding.editText7.text.toString()
        set(value) {
            binding.editText7.setText(value)
        }

    private val postalCode: String get() = binding.editText6.text.toString()
    /**
     * Hands the postal code field's text to the presenter as its password value.
     */
    override fun getPassword(): String = postalCode
    private val title: String get() = binding.editText13.text.toString()
    private val dob: String get() = binding.editText10.text.toString()
    /**
     * Maps the two labels offered by showGenderDialog to one-letter codes, so Male becomes M.
     * "Non-Binary", "Prefer not to say" or any other text is sent unchanged.
     */
    private val gender: String
        get() {
            val genderText = binding.editText11.text.toString()
            return when {
                genderText.equals("Male") -> "M"
                genderText.equals("Female") -> "F"
                else -> binding.editText11.text.toString()
            }
        }
    private val city: String get() = binding.editText12.text.toString()

    private var dialingCode: String
        get() = binding.editText8.text.toString()
        set(value) {
            binding.editText8.setText(value)
        }

    /**
     * The chosen salutation is written straight into the title field, which fires its text watcher
     * and re-checks the form. Cancel leaves the field as it was.
     */
    private fun showTitleDialog(view: View) {
        view.hideKeyboard()
        val salutations = arrayOf("Mr", "Mrs", "Miss", "Ms", "Dr", "Other" )
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Choose your salutation")

        // Passing -1 preselects no item, so each opening starts with nothing highlighted, even
        // when a title is already set.
        builder.setSingleChoiceItems(salutations, -1) { d, w ->
            binding.editText13.setText(salutations[w])
            d.dismiss()
        }

        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }

        // Show the dialog
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Follows the same pattern as showTitleDialog but fills the gender field, whose text the
     * gender getter later maps.
     */
    private fun showGenderDialog(view: View) {
        view.hideKeyboard()
        val genders = arrayOf("Male", "Female", "Non-Binary", "Prefer not to say")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Choose your gender")
        builder.setSingleChoiceItems(genders, -1) { d, i ->
            binding.editText11.setText(genders[i])
            d.dismiss()
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }

        // Show the dialog
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Formats the shared calendar as a four-digit year, two-digit month and two-digit day joined
     * by hyphens. Calendar holds the month zero-based, but the pattern prints it one-based.
     */
    private fun setDateText(editText: RalbenorEditText) {
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
        editText.setText(sdf.format(calendar.time))
    }

    override fun getEmail(): String = emailAddress

    /**
     * Puts the first entry flagged isDefault at the front and sorts the rest by name, so [Chile,
     * Austria(default), Brazil] becomes [Austria, Brazil, Chile]. With no default entry, the whole
     * list is simply sorted.
     */
    override fun setData(data: List<CountryModel>) {
        val creditCardCountry = data.find { it.isDefault }
        val newList = data.toMutableList()
        val index = data.indexOfFirst { it == creditCardCountry }
        if (index >= 0) {
            newList.removeAt(index)
        }
        val sortedList = newList.sortedBy { it.name }
        val concatenatedList = ArrayList<CountryModel>()
        if (creditCardCountry != null) {
            concatenatedList.add(creditCardCountry)
        }
        concatenatedList.addAll(sortedList)

        this.countries = concatenatedList
        // An empty result hides the dialing code field.
        if (this.countries.isEmpty()) {
            binding.editText8.setVisibility(View.GONE)
        }
    }

    override fun getInputLayouts(): List<TextInputLayout> {
        return validationTextInputFields
    }

    /**
     * Returns the children of the three input containers in layout order; onViewCreated keeps only
     * the TextInputLayout entries.
     */
    fun collectInputViews(): List<View> {
        return buildList<View> {
            addAll(binding.linearLayout2.getChildViews())
            addAll(binding.linearLayout5.getChildViews())
            addAll(binding.linearLayout6.getChildViews())
        }
    }

    /**
     * Reads the consent container at call time, so the result holds every RalbenorCheckBox added
     * in onViewCreated and skips the divider views between them.
     */
    override fun getCheckBoxes(): List<RalbenorCheckBox> =
        binding.linearLayout4.getChildViews().filterIsInstance<RalbenorCheckBox>()

    /**
     * Each call builds a new presenter wired to this screen. Only the instance stored in presenter
     * is disposed in onDestroyView.
     */
    fun createPresenter(): CustomRegistrationFragmentPresenter {
        return CustomRegistrationFragmentPresenter(
            userFacade,
            userDetailsPersistence,
            configRepository,
            this
        )
    }

    /**
     * Writes the name at once when the root view is laid out with no pending layout. Otherwise a
     * one-shot layout listener writes it after the next layout pass and removes itself, so it runs
     * only once. Returns quietly when the view is gone.
     */
    private fun setCountryName(value: String) {
        val view = view ?: return

        if (view.isLaidOut && !view.isLayoutRequested) {
            binding.editText9.setText(value)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.editText9.setText(value)
                }
            })
        }
    }

    /**
     * Passing true shows a new indeterminate dialog and keeps it in progressDialog. Passing false
     * dismisses whatever dialog that field holds.
     */
    override fun setLoadingVisible(show: Boolean) {
        if (show) {
            progressDialog = ProgressDialog.show(
                context,
                "",
                context?.getString(R.string.text_submitting),
                true
            ).apply { show() }
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Prefills the names, the email and the first stored phone number, or an empty string when
     * there is none. It then switches the screen to update mode by relabelling the button and
     * hiding two input layouts and two text views.
     */
    override fun fillForm(userDetailsModel: UserDetailsModel) {
        firstName = userDetailsModel.firstName
        lastName = userDetailsModel.lastName
        emailAddress = userDetailsModel.emailAddress
        phoneNumber = userDetailsModel.phones?.firstOrNull()?.number.orEmpty()

        binding.ralbenorButton.setText(getString(R.string.text_update_profile))
        binding.textInputLayout6.visibility = View.GONE
        binding.textInputLayout5.visibility = View.GONE
        binding.textView4.visibility =View.GONE
        binding.textView2.visibility =View.GONE
    }

    /**
     * loading hides the button and shows the host's banner. enabled and disabled both show the
     * button and hide the banner, differing only in isEnabled.
     */
    override fun setButtonState(state: RegistrationFragment.ButtonState) {
        when (state) {
            RegistrationFragment.ButtonState.loading -> {
                ralbenorActivity?.setBannerVisible(true)
                binding.ralbenorButton.visibility = View.GONE
            }
            RegistrationFragment.ButtonState.enabled -> {
                binding.ralbenorButton.visibility = View.VISIBLE
                ralbenorActivity?.setBannerVisible(false)
                binding.ralbenorButton.isEnabled = true
            }
            RegistrationFragment.ButtonState.disabled -> {
                binding.ralbenorButton.visibility = View.VISIBLE
                ralbenorActivity?.setBannerVisible(false)
                binding.ralbenorButton.isEnabled = false
            }
        }
    }

    /**
     * Builds one Optin per switch and one per check box from the view's tag and checked state. The
     * tag cast requires each stored id to be a Long.
     */
    override fun getFormData(): UserDetailsModel {
        val optinDetailsList = mutableListOf<UserDetailsModel.Optin>()
        optInSwitches.forEach { optinDetailsList.add(UserDetailsModel.Optin(it.tag as Long, it.isChecked)) }

        val consentsDetailsList = mutableListOf<UserDetailsModel.Optin>()
        consentCheckBoxes.forEach { consentsDetailsList.add(UserDetailsModel.Optin(it.tag as Long, it.isChecked)) }

        // The email fills two positions. The dialing code drops every plus sign, so "+61" is sent
        // as "61". The single address is typed Billing and carries only the city and the selected
        // country.
        return UserDetailsModel(
            null,
            firstName,
            lastName,
            emailAddress,
            emailAddress,
            postalCode,
            title,
            dob,
            gender,
            listOf(UserDetailsModel.Phone(phoneNumber, dialingCode.replace("+", ""))),
            listOf(UserDetailsModel.Address(
                null,
                "Billing",
                true,
                null,
                null,
                null,
                null,
                city,
                UserDetailsModel.Address.Country(
                    selectedCountry?.id,
                    selectedCountry?.name
                )
            )),
            optinDetailsList,
            consentsDetailsList
        )
    }

    /**
     * Only a HomeActivity host is told to refresh its tabs; other hosts get no callback.
     */
    override fun onSignUpComplete() {
        if (activity is HomeActivity) {
            (activity as? HomeActivity)?.refreshTabs()
        }
    }

    override fun showError(error: Throwable) {
        ralbenorActivity?.showBottomErrorSnackbar(error, true)
    }

    /**
     * Dismisses the dialog and clears the view-bound lists before super.onDestroyView, then
     * disposes the presenter created in onViewCreated. The lists must be emptied because a new
     * view adds fresh switches and check boxes.
     */
    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        optInSwitches.clear()
        consentCheckBoxes.clear()
        super.onDestroyView()
        presenter?.dispose()
        presenter = null
    }

    /**
     * The listener writes the picked year, month and day into the shared calendar, then formats
     * the result into the given field. The picker is shown on the child fragment manager under the
     * tag datePicker.
     */
    private fun showDatePicker(editText: RalbenorEditText) {
        val newFragment =
            DatePickerFragment(DatePickerDialog.OnDateSetListener { view, year, month, day ->
                calendar.set(year, month, day)
                setDateText(editText)
            })
        newFragment.show(childFragmentManager, "datePicker")
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadFormData runs before the input layouts are gathered and before the watchers below
        // are attached.
        presenter = createPresenter().also { it.loadFormData() }

        // For each field, the hint is turned off and error display turned on, so validation
        // messages appear under the inputs.
        validationTextInputFields = collectInputViews().filterIsInstance<TextInputLayout>()
        validationTextInputFields.forEach { field ->
            field.isHintEnabled = false
            field.isErrorEnabled = true
            // The lambda's first argument is the View and the second is the focus flag.
            // onFocusChanged validates the field with true once focus is lost.
            field.editText?.setOnFocusChangeListener { hasFocus, hasFocus2 ->
                onFocusChanged(field, hasFocus, hasFocus2)
            }
            field.editText?.addTextChangedListener(object : TextWatcherAdapter {
                override fun afterTextChanged(editable: Editable?) {
                    // Each text change validates only this field, passing false, then re-checks
                    // the whole form to update the button.
                    createPresenter().validateLayout(field, false)
                    updateSubmitState(false, false)
                    super.afterTextChanged(editable)
                }
            })
        }

        binding.ralbenorButton.setOnClickListener { submitForm(it) }

        val supportedCards = configRepository.getSupportedCards()
        val consents = configRepository.getLegalInformation()

        // Each supported card adds a switch that starts checked and is tagged with the card id. A
        // divider is inflated after it into the same container.
        supportedCards?.forEach { supportedCard ->
                val cardId = supportedCard.id
                val displayText = supportedCard.references
                val switch = RalbenorSwitch(requireContext()).apply {
                    text = displayText
                    tag = cardId
                    isChecked = true
                }

                with(binding.linearLayout3) {
                    addView(switch)
                    layoutInflater.inflate(R.layout.horizontal_divider, this)
                }

                optInSwitches.add(switch)
        }

        // Only a non-empty card list passes this check. When the consent list is empty, this drops
        // the divider inflated after the last switch, so nothing trails the last row.
        if (!supportedCards.isNullOrEmpty()) {
          if (consents != null && consents.size == 0) {
              binding.linearLayout3.removeViewAt(binding.linearLayout3.childCount - 1)
          }
        }

        consents?.forEach { consent ->
          val consentId = consent.id
          // Only the exact reference "Privacy Policy Acceptance" is replaced with a string
          // resource; any other reference is shown as given.
          val displayText = consent.references.let {  if (it == "Privacy Policy Acceptance") getString(R.string.text_acknowledge_privacy_policy) else it}
          val consentCheckBox = RalbenorCheckBox(requireContext()).apply {
              text = displayText
              tag = consentId
              // The RTL direction places the box on the opposite side of its text.
              layoutDirection = View.LAYOUT_DIRECTION_RTL
              setOnCheckedChangeListener(consentListener)
          }
          // Linkifying before addView means the check box is added with its spans and padding
          // already in place.
          linkifyConsentText(consentCheckBox)
          binding.linearLayout4.addView(consentCheckBox)
          layoutInflater.inflate(R.layout.horizontal_divider,binding.linearLayout4)
          consentCheckBoxes.add(consentCheckBox)
          }

        // Removes the divider inflated after the last consent row, so nothing trails it.
        if (consents?.size != 0 && binding.linearLayout4.childCount > 0) {
            binding.linearLayout4.removeViewAt(binding.linearLayout4.childCount - 1)
        }

        // The button starts disabled; only updateSubmitState enables it.
        setButtonState(RegistrationFragment.ButtonState.disabled)

        //Initialise the Titles DropDown
        binding.editText13.setOnClickListener { showTitleDialog(it) }
        // The gender, dialing code, country and date fields open pickers when clicked rather than
        // taking typed input.
        binding.editText11.setOnClickListener { showGenderDialog(it) }
        binding.editText8.setOnClickListener { onDialingCodeClick(it) }
        binding.editText9.setOnClickListener { onCountryClick(it) }
        val dateField = binding.editText10
        dateField.setOnClickListener { onDateClick(dateField) }
    }

    /**
     * Validation runs only when the field loses focus; gaining focus does nothing.
     */
    private fun onFocusChanged(field: TextInputLayout, hasFocus: View, hasFocus2: Boolean) {
        if (!hasFocus2) {
            createPresenter().validateLayout(field, true)
        }
    }

    /**
     * Submits only when validateForm passes with both all-field validation and error updates
     * switched on.
     */
    private fun submitForm(v: View) {
        if (createPresenter().validateForm(true, true)) {
            createPresenter().submit()
        }
    }

    /**
     * The chosen code gets a leading plus, so 61 becomes +61. The list fragment is then popped off
     * the back stack, which returns the user to this form.
     */
    private fun onDialingCodeClick(view: View) {
        view.hideKeyboard()
        val fragment = CountriesRegionsFragment().apply {
            countryList = this@CustomRegistrationFragment.countries
            showCountryCode = true
            countryRegionListener = (object : CountriesRegionsFragment.OnCountryRegionSelectedListener {
                override fun onCountryRegionSelected(id: String?, name: String?, dialingCode: String?) {
                    this@CustomRegistrationFragment.dialingCode = if (!dialingCode.isNullOrEmpty()) {
                        "+$dialingCode"
                    } else {
                        // Fallback: if dialingCode is null/empty, derive it from the country id
                        "+" + getCountryCallingCode(id ?: "")
                    }
                    updateSubmitState(false, false)
                    this@CustomRegistrationFragment.fragmentManager?.popBackStack()
                }
            })
        }
        showFragment(fragment, true)
    }

    /**
     * Shows the chosen name through setCountryName, looks up the matching CountryModel by id, and
     * re-checks the form before popping the list fragment.
     */
    private fun onCountryClick(view: View) {
        view.hideKeyboard()
        val fragment = CountriesRegionsFragment().apply {
            countryList = this@CustomRegistrationFragment.countries
            countryRegionListener = (object : CountriesRegionsFragment.OnCountryRegionSelectedListener {
                override fun onCountryRegionSelected(id: String?, name: String?, dialingCode: String?) {
                    setCountryName(name ?: "")
                    val country = this@CustomRegistrationFragment.countries.find { it.id == id }
                    // find returns null for an unknown id, so a pick with no match clears any
                    // earlier selection.
                    if (this@CustomRegistrationFragment.selectedCountry != country) {
                        this@CustomRegistrationFragment.selectedCountry = country
                    }
                    updateSubmitState(false, false)
                    this@CustomRegistrationFragment.fragmentManager?.popBackStack()
                }
            })
        }
        showFragment(fragment, true)
    }

    private fun onDateClick(editText: RalbenorEditText) {
        showDatePicker(editText)
    }

    /**
     * Enables the button only when the presenter's check passes and the dialing code and country
     * fields are both visible and non-empty. A form the presenter accepts but with an empty
     * country field stays disabled.
     */
    private fun updateSubmitState(shouldValidateAll: Boolean, updateErrors: Boolean) {
        val isValid = createPresenter().validateForm(shouldValidateAll, updateErrors)
        val isDialingCodeValid = binding.editText8.visibility == View.VISIBLE && binding.editText8.text.toString() != ""
        val isCountryNameValid = binding.editText9.visibility == View.VISIBLE && binding.editText9.text.toString() != ""
        if (isValid && isDialingCodeValid && isCountryNameValid) {
            setButtonState(RegistrationFragment.ButtonState.enabled)
        } else {
            setButtonState(RegistrationFragment.ButtonState.disabled)
        }
    }

    /**
     * Replaces the content of rootElement through the parent fragment manager, using the class
     * name as the tag. With addtoBackStack true, the pickers' popBackStack calls bring this form
     * back. Returns without effect when no manager is attached.
     */
    private fun showFragment(fragment: Fragment, addtoBackStack: Boolean) {
        val manager = fragmentManager ?: return
        val transaction = manager.beginTransaction()
        transaction?.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        transaction?.replace(R.id.rootElement, fragment, fragment.javaClass.name)
        if (addtoBackStack) {
            transaction?.addToBackStack(null)
        }
        transaction?.commit()
    }

    /**
     * Checks the text for each of four phrases and makes its first case-insensitive match a bold,
     * non-underlined link. Tapping the link opens the configured URL in RalbenorWebActivity, or an
     * empty URL when the config has none.
     */
    private fun linkifyConsentText(consentCheckBox: RalbenorCheckBox) {
        val plainText = consentCheckBox.text
        val spanned = SpannableString(plainText)

        val privacyPolicy = getString(R.string.key_webview_privacy_policy)
        val termsConditions = getString(R.string.key_webview_terms_condition)
        val customerPrivacyPolicy = getString(R.string.key_webview_customer_privacy_policy)
        val collectionPolicy = getString(R.string.text_nas_collection_statement)

        val links = listOf(
            privacyPolicy to configRepository.getLinkUrl("privacyPolicy"),
            termsConditions to configRepository.getLinkUrl("termsAndConditions"),
            customerPrivacyPolicy to configRepository.getLinkUrl("customViewPrivacyPolicy"),
            collectionPolicy to configRepository.getLinkUrl("collectionStatement")
        )

        for ((phrase, url) in links) {
            // Only the first occurrence of each phrase is linked, and a phrase that isn't found
            // adds no span.
            val startIndex = spanned.indexOf(phrase, ignoreCase = true)
            if (startIndex != -1) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        RalbenorWebActivity.launch(
                            requireContext(),
                            phrase,
                            url ?: ""
                        )
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
                spanned.setSpan(
                    clickableSpan,
                    startIndex,
                    startIndex + phrase.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val boldSpan = StyleSpan(Typeface.BOLD)
                spanned.setSpan(
                    boldSpan,
                    startIndex,
                    startIndex + phrase.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
                // highlight hides the tap colour.
                consentCheckBox.movementMethod = LinkMovementMethod.getInstance()
                consentCheckBox.highlightColor = Color.TRANSPARENT
                // The spanned text is set again for each match, and the right padding grows by 50
                // pixels per matched phrase, so two matches add 100.
                consentCheckBox.text = spanned
                // Extra padding for clickable text
                consentCheckBox.setPadding(
                    consentCheckBox.paddingLeft,
                    consentCheckBox.paddingTop,
                    consentCheckBox.paddingRight + 50,
                    consentCheckBox.paddingBottom
                )
            }
        }
    }

}
