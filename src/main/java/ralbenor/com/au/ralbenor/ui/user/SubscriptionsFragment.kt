/*
 * Shows one switch per supported card from the config repository, checked from the customer's
 * saved opt-ins, and saves the switch states when save is tapped. A presenter made in
 * onViewCreated does the loading and saving and calls back through the Screen methods. The
 * switches list is shared state: showOptIns fills it, collectOptIns reads it, and onDestroyView
 * empties it.
 */
package ralbenor.com.au.ralbenor.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.FragmentSubscriptionsBinding
import ralbenor.com.au.ralbenor.facade.UserFacade
import ralbenor.com.au.ralbenor.models.UserDetailsModel
import ralbenor.com.au.ralbenor.persistence.UserDetailsPersistence
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.widgets.ButtonWprogress
import ralbenor.com.au.ralbenor.ui.widgets.RalbenorSwitch

@AndroidEntryPoint
class SubscriptionsFragment : Hilt_SubscriptionsFragment<FragmentSubscriptionsBinding>(),
    SubscriptionsFragmentPresenter.Screen {
    @Inject
    lateinit var userFacade: UserFacade

    @Inject
    lateinit var userDetailsPersistence: UserDetailsPersistence

    @Inject
    lateinit var configRepository: ConfigRepository

    private val switches = mutableListOf<RalbenorSwitch>()

    private var presenter: SubscriptionsFragmentPresenter? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubscriptionsBinding =
        FragmentSubscriptionsBinding::inflate

    /**
     * Each call builds a separate presenter; one is kept per view so the load, save and dispose
     * calls below share its instance and its disposable.
     */
    private fun newPresenter() = SubscriptionsFragmentPresenter(userFacade, userDetailsPersistence, this)

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing before dropping the reference stops a pending load or save from calling back
        // into a view that no longer exists.
        presenter?.dispose()
        presenter = null
        // These switches belong to the destroyed view; keeping them would add stale entries to the
        // next save.
        switches.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = newPresenter()
        this.presenter = presenter
        // The listener captures the local non-null presenter rather than reading the nullable
        // field.
        view.requireViewById<ButtonWprogress>(R.id.save_button).setOnClickListener {
            presenter.saveOptIns()
        }

        Analytics.trackPage(Analytics.PageType.SUBSCRIPTIONS)

        presenter.loadOptIns()
    }

    override fun collectOptIns(): List<UserDetailsModel.Optin> {
        val optIns = mutableListOf<UserDetailsModel.Optin>()
        for (switch in switches) {
            // The cast expects the tag set in showOptIns to be a Long; the result keeps the order
            // in which the switches were added.
            optIns.add(UserDetailsModel.Optin(switch.tag as Long, switch.isChecked))
        }
        return optIns
    }

    override fun showOptIns(userOptIns: List<UserDetailsModel.Optin>) {
        // A null card list shows no switches. Cards with no matching opt-in start unchecked: for
        // opt-ins [id 3 selected] and cards 3 and 5, switch 3 is on and switch 5 is off.
        configRepository.getSupportedCards()?.forEach { tag ->
            val id = tag.id
            val text = tag.references
            val optIn = userOptIns.find { it.id == id }
            val isChecked = optIn?.selected ?: false
            val switch = RalbenorSwitch(requireContext())
            switch.text = text
            // The opt-in id is kept on the switch and read back in collectOptIns()
            switch.tag = id
            switch.isChecked = isChecked

            binding.contentLayout.addView(switch)
            // Passing the container as root attaches the separator, so each switch is followed by
            // exactly one.
            layoutInflater.inflate(R.layout.separator, binding.contentLayout)
            switches.add(switch)
        }
    }

    override fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun showProgress(show: Boolean) {
        ralbenorActivity?.setBannerVisible(show)
    }

    override fun showError(error: Throwable) {
        ralbenorActivity?.showBottomErrorSnackbar(error)
    }
}
