/*
 * Sign-in screen hosted inside a LoginGroupFragment: it checks that both inputs are non-blank,
 * logs in, loads config and then the customer, and finally reports the login to analytics and
 * refreshes the home tabs. A text watcher reruns soft validation on every edit to enable the
 * submit button, while a click runs hard validation before any request starts. The three link
 * texts hand navigation to the parent fragment, and a stored ticket-sharing preference switches
 * the title. The single Disposable is replaced on each sign-in and disposed in onDestroyView.
 */
package ralbenor.com.au.ralbenor.ui.user

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import com.dynatrace.android.callback.Callback
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentSigninBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.ConfigResponse
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.models.UserTokenModel
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.firebase.Firebase
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter
import ralbenor.com.au.ralbenor.util.getChildViews
import ralbenor.com.au.ralbenor.util.sha256Hex
import java.util.concurrent.TimeUnit

/**
 * This class is for sign in using user name and password
 */

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment<FragmentSigninBinding>() {

    companion object

    @Inject
    lateinit var userFacade: UserFacade

    @Inject
    public lateinit var configRepository: ConfigRepository

    /**
     * Assigned in onViewCreated from the parent fragment and used by the three link actions.
     */
    private lateinit var loginGroupFragment: LoginGroupFragment

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    private var disposable: Disposable? = null
    /**
     * This is not a resource id; updateTitle maps it to the shared-tickets sign-in title.
     */
    private val defaultMenuItemId = 98765
    /**
     * Each edit clears a shown error snackbar and enables submit only when soft validation passes,
     * so no field is forced into an error state while the user types.
     */
    private val textWatcher = object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable?) {
            ralbenorActivity?.dismissErrorSnackbar()
            binding.submitButton.isEnabled = validateInputs(false)
            super.afterTextChanged(s)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSigninBinding = FragmentSigninBinding::inflate


    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be a child of LoginGroupFragment; any other parent makes this cast
        // throw.
        loginGroupFragment = parentFragment as LoginGroupFragment

        binding.formLayout.getChildViews()
            .filterIsInstance(TextInputLayout::class.java)
            .forEach {
                it.editText?.addTextChangedListener(textWatcher)
            }

        // Hints are turned off and error display on, so the single-space errors set in
        // handleSignInError can appear.
        binding.formLayout.getChildViews()
            .filterIsInstance(TextInputLayout::class.java)
            .forEach {
                it.isHintEnabled = false
                it.isErrorEnabled = true
            }

        binding.submitButton.setOnClickListener {
            onSignInClick(it)
        }

        binding.linkText1.setOnClickListener {
            onFirstButtonClick(it)
        }

        binding.linkText2.setOnClickListener {
            onSecondButtonClick(it)
        }

        binding.linkText3.setOnClickListener {
            onThirdButtonClick(it)
        }

        // Any stored value, even an empty one, switches the title; only a missing key keeps the
        // layout's default title.
        val code = sharedPreferences.getString("ticket_sharing_acceptance_url", null)
        code?.let {
            updateTitle(defaultMenuItemId)
        }
    }

    // Each click handler is bracketed by the enter/exit hooks
    private fun onSignInClick(view: View) {
        Callback.onClick_enter(view)
        // finally makes onClick_exit pair with onClick_enter even when the action throws.
        try {
            signIn(view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onFirstButtonClick(view: View) {
        Callback.onClick_enter(view)
        try {
            runFirstButtonAction(view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onSecondButtonClick(view: View) {
        Callback.onClick_enter(view)
        try {
            runSecondButtonAction(view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun onThirdButtonClick(view: View) {
        Callback.onClick_enter(view)
        try {
            runThirdButtonAction(view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun signIn(view: View) {
        if (!validateInputs(true)) {
            return
        }

        // Both inputs are trimmed. The chain goes token, then config, then customer: fetchToken
        // receives the token but returns userFacade.loadConfig(), and fetchConfig returns
        // userFacade.getCustomer(), whose model reaches onSignInSuccess.
        disposable?.dispose()
        // An earlier login still in flight is cancelled first, so a repeated tap cannot deliver
        // two results. The customer model reaches onSignInSuccess 100 ms after it arrives, on the
        // main thread.
        disposable = userFacade
            .login(
                binding.input1.text.toString().trim(),
                binding.input2.text.toString().trim()
            )
            .flatMap { fetchToken(it) }
            .flatMap { fetchConfig(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading(it) }
            .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({ onSignInSuccess(it) }, { handleSignInError(it) })
    }

    private fun handleSignInError(e: Throwable) {
        ralbenorActivity?.showBottomErrorSnackbar(e, true)
        ralbenorActivity?.setBannerVisible(false)
        // A single space is non-empty, so TextInputLayout enters its error state and both fields
        // show as failed without a visible message; a later validation of a filled field clears
        // it.
        binding.inputLayout1.error = " "
        binding.inputLayout2.error = " "
    }

    private fun fetchToken(it: UserTokenModel) = userFacade.loadConfig()

    private fun fetchConfig(it: ConfigResponse) = userFacade.getCustomer()

    /**
     * The banner shown here is hidden again by onSignInSuccess or handleSignInError.
     */
    private fun showLoading(subscription: Disposable) {
        hideKeyboard()
        ralbenorActivity?.setBannerVisible(true)
    }

    /**
     * Outside a HomeActivity the login is still tracked, but refreshTabs is not called.
     */
    private fun onSignInSuccess(model: UserDetailsModel) {
        ralbenorActivity?.setBannerVisible(false)
        // As in registration, the SHA-256 hex of the customer id becomes the analytics user id.
        Firebase.setUserId(sha256Hex(model.customerId.toString()))
        Firebase.logEvent("login")
        (activity as? HomeActivity)?.refreshTabs()
    }

    private fun runFirstButtonAction(view: View) {
        loginGroupFragment.showForgotPassword()
    }

    private fun runSecondButtonAction(view: View) {
        loginGroupFragment.showRegistration()
    }

    private fun runThirdButtonAction(view: View) {
        loginGroupFragment.showConsentManagement()
    }

    private fun hideKeyboard() {
        (requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Only checks that each TextInputLayout in the form holds non-blank text, so "  " counts as
     * empty. Hard mode clears errors on filled fields and requests focus on each blank one in
     * turn, leaving the last blank field focused, but sets no error text. Soft mode keeps the
     * first failure as the result and shows the valid drawable only on filled fields.
     */
    fun validateInputs(
        hardValidation: Boolean
    ): Boolean {
        var isValid = true
        binding.formLayout.getChildViews()
            .filterIsInstance(TextInputLayout::class.java)
            .forEach {
                val isTextEmpty = it.editText?.text.toString().isBlank()
                val inputIsValid = isTextEmpty.not()
                when (hardValidation) {
                    true -> {
                        if (isTextEmpty) {
                            it.requestFocus()
                            isValid = false
                        } else {
                            it.error = null
                        }
                    }
                    false -> {
                        if (isValid) {
                            // Once a field fails, isValid stays false, while later fields still
                            // get their drawables updated.
                            isValid = inputIsValid
                        }

                        when (inputIsValid) {
                            true -> {
                                it.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    null,
                                    null,
                                    ResourcesCompat.getDrawable(
                                        it.resources,
                                        R.drawable.text_field_valid,
                                        it.context.theme
                                    ),
                                    null
                                )
                                it.error = null
                            }
                            false -> {
                                it.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            }
                        }
                    }
                }
            }
        return isValid
    }

    /**
     * Any id other than the three handled ones falls back to the generic login group title.
     */
    fun updateTitle(activeMenuItemId: Int) {
        when (activeMenuItemId) {
            R.id.register -> binding.titleText.text = getString(R.string.register_menu_label)
            R.id.signin -> binding.titleText.text = getString(R.string.Signin)
            defaultMenuItemId -> binding.titleText.text =
                getString(R.string.shared_tickets_sign_in_title)
            else -> binding.titleText.text = getString(R.string.login_group_title)
        }
    }
}
