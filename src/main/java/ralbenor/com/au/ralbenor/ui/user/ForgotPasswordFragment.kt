/*
 * Lets the user ask for a password reset by entering an email address. On every edit, a text
 * watcher checks the field against a regex chosen from config and enables the button only when the
 * whole text matches. Pressing the button calls lookupUser with the configured "forgotPassword"
 * link and the typed username, running on the io scheduler and delivering on the main thread. On
 * success it shows the welcome text, removes the button and locks the field; on failure it shows
 * an error snackbar. One tracked subscription is disposed before each new request and when the
 * view is destroyed.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.regex.Pattern
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentForgotPasswordBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.util.TextWatcherAdapter
import ralbenor.com.au.ralbenor.util.hideKeyboard

class ForgotPasswordFragment : Hilt_ForgotPasswordFragment<FragmentForgotPasswordBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForgotPasswordBinding =
        FragmentForgotPasswordBinding::inflate

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var authFacade: UserFacade

    private var disposable: Disposable? = null

    /**
     * Each edit first dismisses any error snackbar from an earlier failed request, then re-runs
     * validation so the button's enabled state follows the current text.
     */
    private val textWatcher = object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable?) {
            ralbenorActivity?.dismissErrorSnackbar()
            binding.forgotPasswordBtn.isEnabled = validateEmailField()
            super.afterTextChanged(s)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watcher fires only when the text changes, so the button stays disabled until the
        // user types something that matches.
        binding.forgotPasswordBtn.isEnabled = false
        binding.userForgotPasswordET.isEnabled = true
        binding.forgotPasswordBtn.setOnClickListener { requestPasswordReset() }
        binding.userForgotPasswordET.addTextChangedListener(textWatcher)
    }

    private fun requestPasswordReset() {
        binding.userForgotPasswordET.hideKeyboard()
        ralbenorActivity?.setBannerVisible(true)
        // Any request still in flight is dropped, so only the latest request's result can change
        // the screen.
        disposable?.dispose()
        disposable = authFacade.lookupUser(
            configRepository.getLinkUrl("forgotPassword"),
            username = binding.userForgotPasswordET.text.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ralbenorActivity?.setBannerVisible(false)
                    binding.forgotPasswordWelcomeTV.visibility = View.VISIBLE
                    binding.forgotPasswordBtn.visibility = View.GONE
                    // After success the button is gone and the field is locked, so the user cannot
                    // send a second request from this screen.
                    binding.userForgotPasswordET.isEnabled = false
                },
                { error ->
                    ralbenorActivity?.setBannerVisible(false)
                    ralbenorActivity?.showBottomErrorSnackbar(error, forgotPasswordScreen = true)
                }
            )
    }

    override fun onDestroyView() {
        // Disposing here stops a late result from touching views that no longer exist.
        disposable?.dispose()
        super.onDestroyView()
    }

    fun validateEmailField(): Boolean {
        val email = binding.userForgotPasswordET?.text.toString()
        // the field's tag selects which validation regex applies
        val emailRegex = configRepository.getFieldValidationRegex(binding.userForgotPasswordET?.tag as String)
        // matches() needs the whole text to fit the regex; for example, extra text after a valid
        // address makes it fail.
        val validateEmailField: (String) -> Pair<Boolean, String> = {
            Pattern.compile(emailRegex).matcher(it).matches() to emailRegex
        }
        // Only the match flag is used; the regex in the pair is ignored.
        val (isValid, _) = validateEmailField(email)
        if (isValid) {
            // A valid email shows a green check at the end of the field and clears any error set
            // on it.
            binding.userForgotPasswordET?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(binding.userForgotPasswordET.resources, R.drawable.ic_check_green_24, binding.userForgotPasswordET.context.theme),
                null
            )
            binding.userForgotPasswordET.error = null

        } else {
            // An invalid email only removes the check icon and sets no error message.
            binding.userForgotPasswordET?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }

        return isValid
    }
}
