/*
 * Refreshes the tickets view model's content cards from the manager's cached cards each time the
 * collected flow emits, ignoring the emitted value.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import kotlinx.coroutines.flow.FlowCollector
import ralbenor.com.au.ralbenor.braze.BrazeContentCardManager

internal class ContentCardsCollector(private val fragment:TicketsFragmentV2) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        fragment.vm.setContentCards(BrazeContentCardManager.CACHED_CARDS)
    }
}
