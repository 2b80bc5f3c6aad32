/*
 * Shows one switch for the user's GDPR consent. On view creation it reads the stored flag from the
 * injected SharedPreferences and shows it. After that, every change of the switch is passed to the
 * host activity's saveGdprConsent. The fragment keeps no copy of the consent: the value shown
 * comes only from the stored key, and saving is left to the activity.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import ralbenor.com.au.ralbenor.databinding.FragmentConsentsManagementBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.repository.ConfigRepository

@AndroidEntryPoint
class GDPRConsentsManagementFragment : Hilt_GDPRConsentsManagementFragment<FragmentConsentsManagementBinding>() {

    // region injected values

    @Inject
    lateinit var userFacade: UserFacade

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    // endregion

    // region internal values

    private var disposable: Disposable? = null

    // endregion

    // region Properties Overrides

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConsentsManagementBinding
        get() = FragmentConsentsManagementBinding::inflate


    // endregion

    // region Actions

    private fun onGdprToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Nothing is saved when this fragment is not hosted by an activity that ralbenorActivity
        // resolves to.
        ralbenorActivity?.saveGdprConsent(isChecked)
    }

    // endregion

    // region Lifecycle Overrides

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as false, so a user with no stored answer sees the switch off.
        val gdpr = sharedPreferences.getBoolean("user_gdpr_accepted", false)
        // The state is set before the listener is attached, so showing the stored value does not
        // call saveGdprConsent. Swapping these two steps would save the value just read on every
        // view creation.
        binding.toggle.isChecked = gdpr
        binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onGdprToggled(buttonView, isChecked)
        }
    }

    // endregion

}
