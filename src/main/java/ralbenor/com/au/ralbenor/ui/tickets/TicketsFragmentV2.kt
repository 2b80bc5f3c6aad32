/*
 * Hosts the tickets tab as a Compose screen driven by TicketTabViewModel. When the view is
 * created, it tracks the page view, loads all tickets and starts collecting the content-card event
 * bus. Each bus event pushes the cached cards into the view model through ContentCardsCollector.
 * Card taps and the buy-tickets action are handed to HomeActivity, and resetTabs lets callers drop
 * child fragments and reload tickets.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.braze.BrazeContentCardEventBus
import ralbenor.com.au.ralbenor.braze.ContentCardItem
import ralbenor.com.au.ralbenor.tracking.Analytics
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.tickets.screen.TicketTabScreen
import ralbenor.com.au.ralbenor.ui.tickets.viewmodel.TicketTabViewModel

@AndroidEntryPoint
class TicketsFragmentV2 : Hilt_TicketsFragmentV2() {
    private val viewModel: TicketTabViewModel by viewModels()
    /**
     * Each child is removed in its own committed transaction; commit is asynchronous, so the
     * removals run after this loop returns.
     */
    private fun clearChildFragments() {
        // Remove all child fragments
        for (fragment in childFragmentManager.fragments) {
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
        // Pop back stack to root
        childFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
    /**
     * Exposes the view model within the module so ContentCardsCollector can update it.
     */
    internal val vm: TicketTabViewModel
        get() = viewModel

    fun resetTabs() {
        clearChildFragments()
        viewModel.getAllTickets()
    }

    /**
     * This callback and onHomeAction do nothing when the fragment is not hosted by HomeActivity.
     */
    private fun onContentCardClicked(item: ContentCardItem) {
        (activity as? HomeActivity)?.handleContentCard(item)
    }

    private fun onHomeAction() {
        (activity as? HomeActivity)?.setCurrentTabToHome()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView takes the place of an inflated layout; the screen reads state from the
        // same view model that onViewCreated and resetTabs reload.
        return ComposeView(requireContext()).apply {
            setContent {
                TicketTabScreen(
                    onCardClick = ::onContentCardClicked,
                    onBuyTicketsClick = ::onHomeAction,
                    model = viewModel
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.trackPage(Analytics.PageType.TICKETS_PAGE)
        viewModel.getAllTickets()
         // Runs in the view lifecycle's scope, which is tied to the fragment's view rather than
         // the fragment. Each bus event refreshes the content cards.
         viewLifecycleOwner.lifecycleScope.launch {
             BrazeContentCardEventBus.events.collect(ContentCardsCollector(this@TicketsFragmentV2))
        }
    }

}
