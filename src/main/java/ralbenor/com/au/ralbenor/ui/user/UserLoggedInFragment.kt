/*
 * Shows the signed-in user's profile menu inside a parent UserFragment. It greets the user, sends
 * their customer details to Braze, and wires each menu row to a web page, a parent-fragment
 * screen, a tab switch or sign-out. The account-details, subscriptions and delete-account rows
 * share one gate. When the stored session is an MFA session, config enables MFA and
 * BottomSheetMFADialogFragment.isNotFound() returns false, an MFA bottom sheet is shown first and
 * the destination opens from its onDismissed callback. Config decides whether the offer row and
 * the consent-management link appear. userFragment and homeActivity are set in onViewCreated
 * before any click listener is registered.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.braze.Braze
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentProfileBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.mfa.BottomSheetMFADialogFragment
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

@AndroidEntryPoint
class UserLoggedInFragment :
    Hilt_UserLoggedInFragment<FragmentProfileBinding>() {

    @Inject
    lateinit var userFacade: UserFacade

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    /**
     * Assigned from parentFragment in onViewCreated, and every handler that uses it is registered
     * only after that assignment.
     */
    private lateinit var userFragment: UserFragment

    private var homeActivity: HomeActivity? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileBinding = FragmentProfileBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetches customer details on the io scheduler and handles them on the main thread. The
        // context check skips the Braze update if the fragment has lost its context by the time
        // the result arrives.
        userFacade.getCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userDetailsModel ->
                        context?.let {
                            // Switches Braze to this customer by customerId before the profile
                            // fields below are written, so they land on that user.
                            Braze.getInstance(it).changeUser(userDetailsModel.customerId.toString())
                            Braze.getInstance(it).currentUser?.setFirstName(userDetailsModel.firstName)
                            Braze.getInstance(it).currentUser?.setLastName(userDetailsModel.lastName)
                            Braze.getInstance(it).currentUser?.setEmail(userDetailsModel.emailAddress)
                            // Uses the first phone's number, and a null or empty phones list sends
                            // an empty string instead.
                            Braze.getInstance(it).currentUser?.setPhoneNumber(userDetailsModel.phones?.firstOrNull()?.number ?: "")
                            // Asks Braze to send the queued profile changes now rather than
                            // waiting.
                            Braze.getInstance(it).requestImmediateDataFlush()
                        }
                },
                { error -> }
            ).let { addDisposable(it) }

        // Hard cast, so this fragment must be hosted as a child of UserFragment or this line
        // throws ClassCastException.
        userFragment = parentFragment as UserFragment
        // homeActivity stays null under any other host activity, and setCurrentTabToTickets then does
        // nothing.
        val activity = activity
        if (activity is HomeActivity) {
            homeActivity = activity
        }

        // Greets with the locally held first name, and uses an empty name when there are no
        // details or no first name.
        val userDetails = userFacade.getUserDetails()
        val name = userDetails?.firstName ?: ""
        binding.text6.text = getString(R.string.profile_hi, name)

        binding.layout7.setOnClickListener { openAccountDetails(view) }
        binding.layout8.setOnClickListener { openSecondary(view) }
        binding.layout9.setOnClickListener { selectTicketsTab(view) }

        // The offer row and its divider show only when config has a non-empty offerUrl, and
        // openOffer reads the same key again when the row is tapped.
        if (configRepository.getLinkUrl("offerUrl").isNotEmpty()) {
            binding.divider.visibility = View.VISIBLE
            binding.layout4.visibility = View.VISIBLE
            binding.layout4.setOnClickListener { openOffer(view) }
        } else {
            binding.divider.visibility = View.GONE
            binding.layout4.visibility = View.GONE
        }

        binding.layout6.setOnClickListener { openTerms(view) }
        binding.layout5.setOnClickListener { openPrivacyPolicy(view) }
        binding.layout2.setOnClickListener { openHelp(view) }
        binding.layout1.setOnClickListener { openDeleteAccount(view) }
        binding.layout3.setOnClickListener { showSignOutDialog(view) }

        binding.titleText.text = getString(R.string.display_app_version, "3.2.9", 703)

        binding.text2.setOnClickListener { runUserFragmentAction(view) }

        // Any result other than exactly true hides the consent-management link.
        if (configRepository.isGdprConsentRequired() != true) {
            binding.text2.visibility = View.GONE
        }
    }

    private fun openHelp(view: View) {
        Analytics.trackButton(Analytics.ButtonType.HELP)
        RalbenorWebActivity.launch(requireContext(), getString(R.string.profile_help), configRepository.getLinkUrl("help"))
    }

    private fun openDeleteAccount(view: View) {
        Analytics.trackButton(Analytics.ButtonType.DELETE_ACCOUNT)
        // Opens the delete-account page straight away unless this is an MFA session and MFA is
        // enabled in config.
        val isMfaSession = userDetailsPersistence.isMfaSession()
        if (!isMfaSession || !configRepository.isMfaEnabled()) {
            RalbenorWebActivity.launch(requireContext(), getString(R.string.title_delete_account), configRepository.getLinkUrl("deleteAccount"))
        } else {
            // When isNotFound() returns false, the sheet is shown under the tag "MFA" and the page
            // opens only from onDismissed. When it returns true, the page opens at once.
            if (!BottomSheetMFADialogFragment.isNotFound()) {
                val bottomSheetDialogFragment = BottomSheetMFADialogFragment.newInstance(object : BottomSheetMFADialogFragment.Listener {
                    override fun onDismissed() {
                        RalbenorWebActivity.launch(requireContext(), getString(R.string.title_delete_account), configRepository.getLinkUrl("deleteAccount"))
                    }
                })
                bottomSheetDialogFragment.show(parentFragmentManager, "MFA")
            } else {
                RalbenorWebActivity.launch(requireContext(), getString(R.string.title_delete_account), configRepository.getLinkUrl("deleteAccount"))
            }
        }
    }

    /**
     * The cancel label sits on the positive button and only dismisses, while sign-out is the
     * negative button and calls signOut. Because the dialog is cancelable, back also dismisses it
     * without signing out.
     */
    private fun showSignOutDialog(view: View) {
        var alertDialog: Dialog? = null
        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.sign_out_confirmation)
            .setCancelable(true)
            .setPositiveButton(R.string.cancel) { _, _ ->
                alertDialog?.dismiss()
            }
            .setNegativeButton(R.string.sign_out) { _, _ ->
                signOut()
            }

        alertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Logs out through userFacade and subscribes to emitTrue(), skipping this when it returns null
     * and keeping the subscription in addDisposable. It then asks the host to rebuild its tabs
     * only when the host is HomeActivity.
     */
    private fun signOut() {
        Analytics.trackButton(Analytics.ButtonType.SIGN_OUT)
        userFacade.logout()
        userFacade.emitTrue()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe()
            ?.let { addDisposable(it) }

        (activity as? HomeActivity)?.refreshTabs()
    }

    /**
     * Hands consent management to the parent UserFragment. It is reachable only when the link
     * stayed visible, that is, when GDPR consent is required.
     */
    private fun runUserFragmentAction(view: View) {
        userFragment.showConsentManagement()

    }

    /**
     * Unlike openDeleteAccount, this records no analytics event before opening.
     */
    private fun openAccountDetails(view: View) {
        val isMfaSession = userDetailsPersistence.isMfaSession()
        // Same MFA gate as openDeleteAccount, but the target is userFragment.showProfile().
        if (isMfaSession && configRepository.isMfaEnabled()) {
            if (!BottomSheetMFADialogFragment.isNotFound()) {
                    val bottomSheetDialogFragment = BottomSheetMFADialogFragment.newInstance(object : BottomSheetMFADialogFragment.Listener {
                        override fun onDismissed() {
                            userFragment.showProfile()
                        }
                    })
                    bottomSheetDialogFragment.show(parentFragmentManager, "MFA")
                } else {
                    userFragment.showProfile()
                }
        } else {
            userFragment.showProfile()
        }
    }

    private fun openSecondary(view: View) {
        val isMfaSession = userDetailsPersistence.isMfaSession()
        // Same MFA gate as openDeleteAccount, but the target is userFragment.showSubscriptions().
        if (isMfaSession && configRepository.isMfaEnabled()) {
            if (!BottomSheetMFADialogFragment.isNotFound()) {
                val bottomSheetDialogFragment = BottomSheetMFADialogFragment.newInstance(object : BottomSheetMFADialogFragment.Listener {
                    override fun onDismissed() {
                        userFragment.showSubscriptions()
                    }
                })
                bottomSheetDialogFragment.show(parentFragmentManager, "MFA")
            } else {
                userFragment.showSubscriptions()
            }
        } else {
            userFragment.showSubscriptions()
        }
    }

    private fun selectTicketsTab(view: View) {
        homeActivity?.setCurrentTabToTickets()
    }

    /**
     * Recorded as a page view, whereas the help, delete-account, sign-out, terms and privacy rows
     * record button taps.
     */
    private fun openOffer(view: View) {
        Analytics.trackPage(Analytics.PageType.OFFER)
        RalbenorWebActivity.launch(requireContext(), getString(R.string.profile_offer), configRepository.getLinkUrl("offerUrl"))
    }

    private fun openTerms(view: View) {
        Analytics.trackButton(Analytics.ButtonType.TERMS_AND_CONDITIONS)
        // Passes customViewTermsAndConditions as the first key and termsAndConditions as the
        // fallback key to getLinkUrlOrFallback.
        val url = configRepository.getLinkUrlOrFallback("customViewTermsAndConditions", "termsAndConditions")
        RalbenorWebActivity.launch(requireContext(), getString(R.string.tc), url)
    }

    private fun openPrivacyPolicy(view: View) {
        Analytics.trackButton(Analytics.ButtonType.PRIVACY_POLICY)
        // Same lookup as openTerms, with customViewPrivacyPolicy as the first key and
        // privacyPolicy as the fallback.
        val url = configRepository.getLinkUrlOrFallback("customViewPrivacyPolicy", "privacyPolicy")
        RalbenorWebActivity.launch(requireContext(), getString(R.string.privacy), url)
    }
}
