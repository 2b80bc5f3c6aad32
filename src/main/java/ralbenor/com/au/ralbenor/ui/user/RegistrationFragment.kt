/*
 * Builds the sign-up form and drives it through a RegistrationFragmentPresenter, which it creates
 * lazily and for which it also serves as the Screen. On view creation the presenter restores saved
 * details, and the text fields in group1 get focus and text validators. One switch per supported
 * card goes into group2 and one checkbox per legal entry goes into group3, both built from
 * ConfigRepository. Through the Screen members the presenter reads the form contents and sets the
 * button state, prefill and errors. The presenter is disposed and dropped with the view.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.graphics.Color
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
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentRegistrationBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorCheckBox
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorSwitch
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter
import ralbenor.com.au.ralbenor.util.getChildViews

@AndroidEntryPoint
class RegistrationFragment : Hilt_RegistrationFragment<FragmentRegistrationBinding>(), RegistrationFragmentPresenter.Screen {

    // region injected values

    @Inject
    lateinit var userFacade: UserFacade
    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence
    @Inject
    lateinit var configRepository: ConfigRepository

    // endregion

    // region internal values

    private val optInSwitches = ArrayList<RalbenorSwitch>()
    private val consentCheckBoxes = ArrayList<RalbenorCheckBox>()
    private lateinit var validationTextInputFields: List<TextInputLayout>
    private var presenter: RegistrationFragmentPresenter? = null

    /**
     * Creates the presenter on first use and caches it. After onDestroyView clears the field, the
     * next call builds a new one bound to this fragment.
     */
    private fun currentPresenter(): RegistrationFragmentPresenter =
        presenter ?: createPresenter().also { presenter = it }


    // endregion

    // region Properties Overrides

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegistrationBinding
        get() =  FragmentRegistrationBinding::inflate

    // endregion


    // region Actions

    fun createPresenter(): RegistrationFragmentPresenter {
        return RegistrationFragmentPresenter(userFacade, userDetailsPersistence, configRepository, this)
    }

    override val email: String
        get() {
            return binding.input2.text.toString()
        }

    private val firstName: String
        get() {
            return binding.input3.text.toString()
        }

    private fun setFirstName(firstName: String?) {
        binding.input3.setText(firstName)
    }

    private val lastName: String
        get() {
            return binding.input4.text.toString()
        }

    private fun setLastName(lastName: String?) {
        binding.input4.setText(lastName)
    }

    private val passwordInput: String
        get() {
            return binding.input6.text.toString()
        }

    private fun setEmailAddress(emailAddress: String?) {
        binding.input2.setText(emailAddress)
    }

    private val phoneNumber: String
        get() {
            return binding.input7.text.toString()
        }

    private fun setPhoneNumber(phoneNumber: String?) {
        binding.input7.setText(phoneNumber)
    }

    /**
     * Children of group1; onViewCreated keeps only the TextInputLayouts among them for validation.
     */
    fun getRegistrationBaseFields() = binding.group1.getChildViews()

    enum class ButtonState {
        loading,
        enabled,
        disabled
    }

    /**
     * The enabled state follows only validateForm's result, with both flags passed through
     * unchanged. Typing calls this with (false, false) and a consent toggle with (false, true).
     * Submit calls validateForm directly with (true, true).
     */
    private fun updateButtonState(hardValidation: Boolean, showError: Boolean) {
        if (currentPresenter().validateForm(hardValidation, showError)) {
            setButtonState(ButtonState.enabled)
        } else {
            setButtonState(ButtonState.disabled)
        }
    }


    // endregion


    // region Lifecycle Overrides

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing and clearing the field ties the presenter to the view's lifetime;
        // currentPresenter builds a new one for the next view.
        presenter?.dispose()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners below exist, so any text it sets synchronously does not fire
        // the validators or button updates.
        currentPresenter().restoreDetails()
        // Must be assigned before inputLayouts is read: the field is lateinit and throws until
        // then.
        validationTextInputFields = getRegistrationBaseFields().filterIsInstance<TextInputLayout>()
        validationTextInputFields.forEach { inputLayout ->
            inputLayout.isHintEnabled = false
            inputLayout.isErrorEnabled = true
            inputLayout.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus)
                    // Losing focus validates with the flag set to true; each keystroke below
                    // passes false.
                    currentPresenter().validateLayout(inputLayout, true)
            }
            inputLayout.editText?.addTextChangedListener(object : TextWatcherAdapter {
                override fun afterTextChanged(text: Editable?) {
                    currentPresenter().validateLayout(inputLayout, false)
                    updateButtonState(false, false)
                    super.afterTextChanged(text)
                }
            })
        }
        binding.submitButton.setOnClickListener { v -> submitRegistration(v) }
        val cards = configRepository.getSupportedCards()
        val legal = configRepository.getLegalInformation()
        // The lists are fields of the fragment and outlive the view. Clearing them stops a
        // recreated view from carrying the old switches and checkboxes into getFormData.
        optInSwitches.clear()
        consentCheckBoxes.clear()
        cards?.forEach { supportedCardEntity ->
            val id = supportedCardEntity.id
            val title = supportedCardEntity.references
            val optIn = RalbenorSwitch(requireContext())
            optIn.text = title
            optIn.tag = id
            // Each card opt-in starts switched on, so getFormData reports it as accepted unless
            // the user turns it off.
            optIn.isChecked = true
            binding.group2.addView(optIn)
            layoutInflater.inflate(R.layout.view_spacer, binding.group2)
            optInSwitches.add(optIn)
        }
        // The spacer after the last opt-in is only dropped when no consents follow
        if ((cards?.size ?: 0) != 0 && legal?.size == 0) {
            binding.group2.removeViewAt(binding.group2.childCount - 1)
        }
        legal?.forEach { legalInformationEntity ->
            val id = legalInformationEntity.id
            val title = legalInformationEntity.references
            val optIn = RalbenorCheckBox(requireContext())
            // Only this exact, case-sensitive title is replaced by the localized string; any other
            // title is shown as received.
            val title1 = if (title == "Privacy Policy Acceptance") getString(R.string.legal_privacy_policy_acceptance) else title
            optIn.setText(title1)
            optIn.tag = id
            optIn.layoutDirection = View.LAYOUT_DIRECTION_RTL
            // Toggling a consent re-runs form validation with errors shown, which enables or
            // disables submit.
            optIn.setOnCheckedChangeListener { buttonView, isChecked ->
                updateButtonState(false, true)
            }
            linkifyConsentText(optIn)
            binding.group3.addView(optIn)
            layoutInflater.inflate(R.layout.view_spacer, binding.group3)
            consentCheckBoxes.add(optIn)
        }
        // Drops the spacer after the last consent. When legal is null the size check still passes,
        // and the childCount check then keeps removeViewAt in range if group3 is empty.
        if (legal?.size != 0 && binding.group3.childCount > 0) {
            binding.group3.removeViewAt(binding.group3.childCount - 1)
        }
        // The button starts disabled until a text change or consent toggle passes validation.
        setButtonState(ButtonState.disabled)

    }


    // endregion

    // region Actions

    private fun submitRegistration(v: View) {
        // Full validation with errors shown; signUp is requested only when the whole form passes.
        if (currentPresenter().validateForm(true, true)) {
            currentPresenter().signUp()
        }
    }

    private fun linkifyConsentText(consentRadio: RalbenorCheckBox) {
        val spannable = SpannableString(consentRadio.text)
        val privacyPolicy = getString(R.string.legal_privacy_policy)
        val collectionStatement = getString(R.string.legal_collection_statement)
        val privacyPolicyLink = configRepository.getLinkUrl("privacyPolicy")
        val collectionStatementLink = configRepository.getLinkUrl("collectionStatement")
        val links = arrayListOf<Pair<String, String?>>(
                Pair(privacyPolicy, privacyPolicyLink),
                Pair(collectionStatement, collectionStatementLink)
        )

        links.forEach { link ->
            val privacyPolicyStart: Int = spannable.indexOf(link.first, 0, true)
            if (privacyPolicyStart != -1) {
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        RalbenorWebActivity.launch(requireContext(), link.first, link.second ?: "")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
                // The clickable span and the bold span cover the same range. For a 14-character
                // phrase found at index 10, characters 10 to 23 become clickable and bold.
                spannable.setSpan(clickableSpan, privacyPolicyStart, privacyPolicyStart + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val bss = StyleSpan(android.graphics.Typeface.BOLD)
                spannable.setSpan(bss, privacyPolicyStart, privacyPolicyStart + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
                // highlight hides the colour shown while a link is pressed.
                consentRadio.movementMethod = LinkMovementMethod.getInstance()
                consentRadio.setHighlightColor(Color.TRANSPARENT)
                // The same spannable is set again for each matched link, so after the loop the
                // text carries the spans of both phrases.
                consentRadio.setText(spannable)
                // Right padding grows by 50 per matched phrase, so a consent naming both phrases
                // gets 100 more.
                consentRadio.setPadding(consentRadio.paddingLeft, consentRadio.paddingTop, consentRadio.paddingRight + 50, consentRadio.paddingBottom)
            }
        }
    }

    // endregion


    // region Presenter.Screen methods

    override fun fillForm(userDetailsModel: UserDetailsModel) {
        setFirstName(userDetailsModel.firstName)
        setLastName(userDetailsModel.lastName)
        setEmailAddress(userDetailsModel.emailAddress)
        // Only the first stored phone is shown. With an empty or null list the field is set empty.
        setPhoneNumber(userDetailsModel.phones?.firstOrNull()?.number ?: "")
        // Switches the form to update mode: the button label changes, and inputLayout5,
        // inputLayout6, the label and the title are hidden.
        binding.submitButton.text = getString(R.string.action_update)
        binding.inputLayout6.visibility = View.GONE
        binding.inputLayout5.visibility = View.GONE
        binding.labelText.visibility = View.GONE
        binding.titleText.visibility = View.GONE
    }

    override fun setButtonState(state: ButtonState) {
        when (state) {
            // Loading hides the button and shows the activity banner. The other two states show
            // the button again and hide the banner.
            RegistrationFragment.ButtonState.loading -> {
                ralbenorActivity?.setBannerVisible(true)
                binding.submitButton.visibility = View.GONE
            }
            RegistrationFragment.ButtonState.enabled -> {
                binding.submitButton.visibility = View.VISIBLE
                ralbenorActivity?.setBannerVisible(false)
                binding.submitButton.isEnabled = true
            }
            RegistrationFragment.ButtonState.disabled -> {
                binding.submitButton.visibility = View.VISIBLE
                ralbenorActivity?.setBannerVisible(false)
                binding.submitButton.isEnabled = false
            }
        }
    }

    override val inputLayouts: List<TextInputLayout> get() {
        return validationTextInputFields
    }

    override val checkBoxes: List<RalbenorCheckBox> get() {
        // Read from group3 on each access, so it lists only the checkboxes in the current view and
        // leaves out the spacers.
        return binding.group3.getChildViews().filterIsInstance<RalbenorCheckBox>()
    }

    override fun onSignUpComplete() {
        (activity as? HomeActivity)?.refreshTabs()
    }

    override val password: String get() {
        return passwordInput
    }

    override fun getFormData(): UserDetailsModel {
        val optIns = arrayListOf<UserDetailsModel.Optin>()
        optInSwitches.forEach {
            // The tags were set from entity ids in onViewCreated; this cast throws if such an id
            // is not a Long.
            val id = it.tag as Long
            val accepted = it.isChecked
            optIns.add(UserDetailsModel.Optin(id, accepted))
        }
        val consents = arrayListOf<UserDetailsModel.Optin>()
        consentCheckBoxes.forEach {
            val id = it.tag as Long
            val accepted = it.isChecked
            consents.add(UserDetailsModel.Optin(id, accepted))
        }
        val firstname = firstName
        val lastname = lastName
        val email = email
        val password = passwordInput
        // Always a one-element list, even when the phone field is empty.
        val phone = listOf(UserDetailsModel.Phone(phoneNumber, null))
        return UserDetailsModel(null, firstname, lastname, email, email, password, null, null, null, phone, null, optIns, consents)
    }

    override fun showError(error: Throwable) {
        ralbenorActivity?.showBottomErrorSnackbar(error, true)
    }


    // endregion

}
