/*
 * Hosts the sign-in, forgot-password, consent and registration screens in its own
 * content_container and swaps them through the child fragment manager. Sign-in is shown without a
 * back-stack entry, so it is the root. The other screens are pushed on the child back stack, which
 * lets handleBackPressed step back through them. currentFragment tracks the front screen for
 * selectSignInMenuItem: it is set on every replace and re-read after each successful back press.
 * Each show method records an analytics page before replacing.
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
import ralbenor.com.au.ralbenor.databinding.FragmentLoginBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.motorpoint.CustomRegistrationFragment

@AndroidEntryPoint
class LoginGroupFragment : Hilt_LoginGroupFragment<FragmentLoginBinding>() {

    // region injected values

    @Inject
    lateinit var userFacade: UserFacade

    // endregion

    // region internal values

    private var currentFragment: Fragment? = null

    // endregion

    // region Properties Overrides

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding
        get() = FragmentLoginBinding::inflate

    // endregion

    // region Actions

    fun showInitialScreen() {
        resetScreen()
        showSignIn()
    }

    // Drops the screens stacked on the child back stack.
    private fun resetScreen() {
        // popBackStack is asynchronous. The pop is queued and runs before the sign-in commit that
        // showInitialScreen queues next, so sign-in ends up alone in the container.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun handleBackPressed(): Boolean {
        val popped = childFragmentManager.popBackStackImmediate()
        // After a pop the container holds the screen that was under the removed one. The field is
        // re-read from the container so it does not keep pointing at the removed screen.
        if (popped) currentFragment = childFragmentManager.findFragmentById(R.id.content_container)
        // False means the child back stack was empty, so the press is not handled here.
        return popped
    }

    // endregion

    // region Lifecycle Overrides

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showInitialScreen()
    }

    // endregion

    // region Navigation

    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        // This records the fragment requested, not the one on screen. commit() runs later, and a
        // back press sets this field to the screen it reveals.
        currentFragment = fragment
        with(childFragmentManager.beginTransaction()) {
            setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_open_enter, R.anim.fragment_open_exit)
            // The tag is the class name, so each screen type always gets the same tag.
            replace(R.id.content_container, fragment, fragment.javaClass.name)
            if (addToBackStack) addToBackStack(null)
            commit()
        }
    }

    fun showForgotPassword() {
        Analytics.trackPage(Analytics.PageType.FORGOT_PASSWORD)
        replaceFragment(ForgotPasswordFragment(), true)
    }


    fun showConsentManagement() {
        Analytics.trackPage(Analytics.PageType.CONSENT_MANAGEMENT)
               replaceFragment(GDPRConsentsManagementFragment(), true)


    }

    fun showRegistration() {
        Analytics.trackPage(Analytics.PageType.SIGN_UP)
        if ("exampleLive".contains("partnerapp")) {
            replaceFragment(CustomRegistrationFragment(), true)
        } else {
            replaceFragment(RegistrationFragment(), true)
        }
    }

    fun showSignIn() {
        Analytics.trackPage(Analytics.PageType.SIGN_IN)
        // Not added to the back stack, so a back press on sign-in pops nothing and
        // handleBackPressed returns false.
        replaceFragment(SignInFragment(), false)
    }

    /**
     * Forwards only when the recorded fragment is a SignInFragment; on any other screen the call
     * does nothing.
     */
    fun selectSignInMenuItem(activeMenuItemId: Int) {
        (currentFragment as? SignInFragment)?.updateTitle(activeMenuItemId)
    }

    // endregion

}
