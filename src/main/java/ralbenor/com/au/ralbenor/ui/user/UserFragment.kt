/*
 * Hosts the user tab's screens in a child fragment container, with a logged-in home screen at the
 * root and profile, subscriptions and consent screens pushed over it. Every swap goes through
 * replaceFragment, which animates, tags the fragment with its class name and optionally adds a
 * back-stack entry. showInitialContent resets the container and shows the home screen only when
 * the user is logged in, leaving it empty otherwise. handleBackPressed uses the class-name tags to
 * decide whether back should pop within this tab.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentTabUserBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.motorpoint.CustomViewUpdateProfileFragment

@AndroidEntryPoint
class UserFragment : Hilt_UserFragment<FragmentTabUserBinding>() {

    @Inject
    lateinit var userFacade: UserFacade

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTabUserBinding =
        FragmentTabUserBinding::inflate

    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        // The same slide pair is used for both the forward and the pop transitions.
        transaction.setCustomAnimations(
            R.anim.slide_right_in,
            R.anim.slide_left_out,
            R.anim.slide_right_in,
            R.anim.slide_left_out
        )
        // The class name doubles as the tag looked up in handleBackPressed()
        transaction.replace(R.id.fragment_container, fragment, fragment.javaClass.name)
        // Only pushed screens get an entry; the home screen is added without one, so popping never
        // removes it and it stays the base of the stack.
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs for every new view, so coming back to the tab starts from a reset container.
        showInitialContent()
    }

    fun showInitialContent() {
        prepareContent()
        if (userFacade.isLoggedIn()) {
            replaceFragment(UserLoggedInFragment(), false)
        }
    }

    // Clears what an earlier session left: the back stack and the current content.
    private fun prepareContent() {
        // popBackStack() is queued rather than run at once; the remove below is committed after
        // it, so both are applied in this order.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        childFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    fun showProfile() {
        if ("exampleLive".contains("examplevenue"))
            replaceFragment(CustomViewUpdateProfileFragment(), true)
        else
        replaceFragment(ViewUpdateProfileFragment(), true)
    }

    fun showSubscriptions() {
        replaceFragment(SubscriptionsFragment(), true)
    }

    fun showConsentManagement() {
        Analytics.trackPage(Analytics.PageType.CONSENT_MANAGEMENT)
        replaceFragment(GDPRConsentsManagementFragment(), true)
    }

    /**
     * Returns popBackStackImmediate()'s result while a profile, subscriptions or consent screen is
     * present, and false otherwise so the caller handles back itself. The lookups only work because replaceFragment()
     * tags each fragment with its class name.
     */
    override fun handleBackPressed(): Boolean? {
        val updateProfileFragment = childFragmentManager.findFragmentByTag(
            ViewUpdateProfileFragment::class.java.name)
        val customUpdateProfileFragment = childFragmentManager.findFragmentByTag(
            CustomViewUpdateProfileFragment::class.java.name)
        val subscriptionsFragment = childFragmentManager.findFragmentByTag(SubscriptionsFragment::class.java.name)
        val consentFragment = childFragmentManager.findFragmentByTag(GDPRConsentsManagementFragment::class.java.name)
        // popBackStackImmediate() itself returns false when no entry is left to pop.
        return if (updateProfileFragment != null || subscriptionsFragment != null || customUpdateProfileFragment != null || consentFragment != null) {
            childFragmentManager.popBackStackImmediate()
        } else {
            false
        }
    }
}
