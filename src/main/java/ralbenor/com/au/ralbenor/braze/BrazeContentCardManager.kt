/*
 * Keeps the latest content card list in a shared companion list and signals
 * BrazeContentCardEventBus whenever that list changes or is wiped. initializeBrazeContentCards
 * registers an update subscriber and a data-wipe subscriber, then asks the SDK for a refresh. Each
 * update moves to the main dispatcher and is compared with the cache by card id counts. Only a
 * different set is logged as impressions, copied into the cache and announced.
 * unsubscribeFromContentCards removes whichever subscribers initialization stored, so it does
 * nothing before the first initialization.
 */
package ralbenor.com.au.ralbenor.braze

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.braze.Braze
import com.braze.coroutine.BrazeCoroutineScope
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.events.SdkDataWipeEvent
import com.braze.models.cards.Card
import com.braze.ui.contentcards.handlers.DefaultContentCardsUpdateHandler
import com.braze.ui.contentcards.handlers.IContentCardsUpdateHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralbenor.com.au.ralbenor.repository.ConfigRepository

class BrazeContentCardManager(
    private val activity: Activity,
    private val configRepository: ConfigRepository
) {

    /**
     * Kept so repeated initialization reuses the same subscriber objects and unsubscribe can
     * remove exactly those.
     */
    private var dataWipeSubscriber: IEventSubscriber<SdkDataWipeEvent>? = null
    private var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null

    /**
     * Emits only when the activity is a LifecycleOwner, and the emit is tied to that lifecycle, so
     * it is cancelled once the activity is destroyed.
     */
    private fun publishContentCardsUpdate() {
        (activity as? androidx.lifecycle.LifecycleOwner)?.lifecycleScope?.launch {
            BrazeContentCardEventBus.emit()
        }
    }

    private val updateHandler: IContentCardsUpdateHandler = DefaultContentCardsUpdateHandler()

    /**
     * Example: with cache [a, b], an update of [b, a] changes nothing, while an update of [a, c]
     * replaces the cache and emits.
     */
    private fun contentCardsUpdate(event: ContentCardsUpdatedEvent) {
        val updatedCards = updateHandler.handleCardUpdate(event)
        if (!haveSameCardContent(CACHED_CARDS, updatedCards)) {
            // Every card in the new list is logged each time the content differs, including cards
            // that were already cached.
            updatedCards.forEach(Card::logImpression)
            // Mutated in place, because the companion setter is private and readers hold this same
            // list object.
            CACHED_CARDS.clear()
            CACHED_CARDS.addAll(updatedCards)
            (activity as? androidx.lifecycle.LifecycleOwner)?.lifecycleScope?.launch {
                BrazeContentCardEventBus.emit()
            }
        }
    }

    private fun handleContentCardsUpdatedEvent(event: ContentCardsUpdatedEvent) {
        // Runs on Main so that updates and data wipes both change CACHED_CARDS from one thread.
        BrazeCoroutineScope.launch(Dispatchers.Main) {
            contentCardsUpdate(event)
        }
    }

    // Compares the two lists by how often each card id occurs, ignoring order.
    private fun haveSameCardContent(firstList: List<Card>, secondList: List<Card>): Boolean {
        // Size check is a shortcut. Example: [a, a, b] and [a, b, b] pass it, but the counts {a=2,
        // b=1} and {a=1, b=2} differ, so the result is false.
        if (firstList.size != secondList.size) return false
        val firstIds = firstList.groupingBy { it.id }.eachCount()
        val secondIds = secondList.groupingBy { it.id }.eachCount()
        return firstIds == secondIds
    }

    fun initializeBrazeContentCards() {
        // When the feature is disabled, nothing is subscribed and the cache is left untouched.
        if (!configRepository.isBrazeContentCardsEnabled()) return
        val braze = Braze.getInstance(activity)
        val subscriber = contentCardsSubscriber ?: IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            handleContentCardsUpdatedEvent(event)
        }.also {
            contentCardsSubscriber = it
        }
        braze.subscribeToContentCardsUpdates(subscriber)
        val sdkDataSubscriber = dataWipeSubscriber ?: object : IEventSubscriber<SdkDataWipeEvent> {
            override fun trigger(p0: SdkDataWipeEvent) {
                // Moved to Main so CACHED_CARDS is changed from one thread.
                BrazeCoroutineScope.launch(Dispatchers.Main) {
                    CACHED_CARDS.clear()
                    publishContentCardsUpdate()
                }
            }
        }.also {
            dataWipeSubscriber = it
        }
        // The subscription is synchronous, so trigger runs on the publishing thread, and that is
        // why its body launches onto Main.
        braze.addSingleSynchronousSubscription(sdkDataSubscriber, SdkDataWipeEvent::class.java)
        // The refreshed cards arrive later through the update subscriber registered above.
        braze.requestContentCardsRefresh()
    }

    fun unsubscribeFromContentCards() {
        val braze = Braze.getInstance(activity)
        contentCardsSubscriber?.let { subscriber ->
            braze.removeSingleSubscription(subscriber, ContentCardsUpdatedEvent::class.java)
        }
        dataWipeSubscriber?.let { subscriber ->
            braze.removeSingleSubscription(subscriber, SdkDataWipeEvent::class.java)
        }
    }

    companion object {
        /**
         * Shared across all manager instances. Outside code cannot replace the list but can still
         * read and mutate it.
         */
        var CACHED_CARDS: ArrayList<Card> = ArrayList()
            private set
    }
}
