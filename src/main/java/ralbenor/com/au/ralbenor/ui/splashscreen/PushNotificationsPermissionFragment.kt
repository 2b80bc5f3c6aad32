/*
 * Fragment for the splash flow's push notification permission step, built on a Hilt-enabled base
 * class typed by its view binding. It gets a UserFacade through field injection and builds its own
 * preferences-backed persistence lazily.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralbenor.com.au.ralbenor.databinding.FragmentSplashScreenPushNotificationsBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence

@AndroidEntryPoint
class PushNotificationsPermissionFragment :
    Hilt_PushNotificationsPermissionFragment<FragmentSplashScreenPushNotificationsBinding>() {

    @Inject
    lateinit var userFacade: UserFacade
    /**
     * Null if no activity is attached on first access; lazy caches that null, so later reads stay
     * null.
     */
    private val userDetailsPersistence: UserDetailsPersistence? by lazy {
        activity?.getSharedPreferences("userDetailsPrefs", Context.MODE_PRIVATE)?.let {
            UserDetailsPersistence(it)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashScreenPushNotificationsBinding
        get() = FragmentSplashScreenPushNotificationsBinding::inflate
}
