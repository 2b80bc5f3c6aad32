/*
 * Runs the Home screen with the config's content-card flag on, feeds four serialized cards into
 * Braze's own storage, and follows them through the app. The flow goes from the cache and
 * impressions, to the dashboard tabs and the tickets view model named by each card's "content"
 * extra, to a tap. The app is launched and the Featured list is awaited before any card arrives.
 * Cards are read from adapters and view models rather than from laid-out views. The tap builds and
 * binds a row by hand.
 */
package ralbenor.com.au.ralbenor.braze

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.braze.Braze
import com.braze.BrazeInternal
import com.braze.enums.CardKey
import com.braze.enums.CardType
import com.braze.models.cards.Card
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.home.adapters.DashboardTabListAdapter
import ralbenor.com.au.ralbenor.ui.tickets.TicketsFragmentV2

/**
 * With the config's content-card flag on, the cards Braze delivers (here added to the SDK's own card
 * storage, as a card arriving in a push is, which publishes them to the app's subscriber) are cached with an
 * impression logged each, shown in the dashboard tab or the ticket list their placement names, and a tap logs
 * the click and routes by the card's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ContentCardsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // The flag goes into the shared server's config before any test launches the app.
            // Reading the server here also starts it.
            TestBackend.server.config.values["enableBrazeContentCards"] = true
        }
    }

    @After
    fun finish() = AppDriver.finishAll()

    /**
     * Builds one card as Braze's serialized JSON, with timestamps in seconds and an EXPIRES_AT of
     * -1. Only CAPTIONED_IMAGE gets captioned-image fields; every other type is written with
     * short-news fields.
     */
    private fun card(id: String, type: CardType, title: String, url: String, extras: Map<String, String>): String {
        val key = CardKey.Provider(true)
        val json = JSONObject()
            .put(key.getKey(CardKey.ID), id)
            .put(key.getKey(CardKey.TYPE), key.getServerKeyFromCardType(type))
            .put(key.getKey(CardKey.CREATED), System.currentTimeMillis() / 1000)
            .put(key.getKey(CardKey.UPDATED), System.currentTimeMillis() / 1000)
            .put(key.getKey(CardKey.EXPIRES_AT), -1)
            .put(key.getKey(CardKey.EXTRAS), JSONObject(extras))
        when (type) {
            CardType.CAPTIONED_IMAGE -> json.put(key.getKey(CardKey.CAPTIONED_IMAGE_TITLE), title)
                .put(key.getKey(CardKey.CAPTIONED_IMAGE_DESCRIPTION), "$title description")
                .put(key.getKey(CardKey.CAPTIONED_IMAGE_IMAGE), "https://cdn.example/$id.png")
                .put(key.getKey(CardKey.CAPTIONED_IMAGE_URL), url)
                .put(key.getKey(CardKey.CAPTIONED_IMAGE_ASPECT_RATIO), 1.5)
            else -> json.put(key.getKey(CardKey.SHORT_NEWS_TITLE), title)
                .put(key.getKey(CardKey.SHORT_NEWS_DESCRIPTION), "$title description")
                .put(key.getKey(CardKey.SHORT_NEWS_IMAGE), "https://cdn.example/$id.png")
                .put(key.getKey(CardKey.SHORT_NEWS_URL), url)
        }
        return json.toString()
    }

    private fun cardTitles(tab: DashboardTabFragment): List<String> {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view)
        // Rows without a card, or with another card type, are dropped. The result is just the
        // titles of the card rows, in list order.
        return (list.adapter as DashboardTabListAdapter).currentList.mapNotNull { row ->
            when (val card = row.cardItem) {
                is ContentCardItem.CardCaptionedImage -> card.title
                is ContentCardItem.CardClassic -> card.title
                else -> null
            }
        }
    }

    /** Taps the card row of the tab's list that shows [title], as the list's adapter builds and binds it. */
    private fun tapCard(tab: DashboardTabFragment, title: String) {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view)
        val adapter = list.adapter as DashboardTabListAdapter
        // Only captioned-image rows are searched, so the title given must belong to one.
        val at = adapter.currentList.indexOfFirst { (it.cardItem as? ContentCardItem.CardCaptionedImage)?.title == title }
        // The holder is created and bound directly, so the row does not need to be on screen or
        // laid out.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(at))
        adapter.bindViewHolder(holder, at)
        // This is a depth-first search for the first TextView whose text equals the title exactly.
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == title -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var target = find(holder.itemView) ?: error("the card row shows no '$title'")
        // The walk climbs from the text to the nearest clickable ancestor, where the row's click
        // handling sits. If the text view itself is clickable, it is used as is.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        // The wait gives the click's logging and navigation time to run.
        AppDriver.settle(300)
    }

    @Test
    fun deliveredCardsShowInTheirPlacementsAndATapIsLoggedAndRouted() {
        val home = AppDriver.follow(AppDriver.launcherIntent()) as HomeActivity
        // The tabs are keyed by their "TabName" argument, for example "Featured" and "Upcoming".
        val tabs = home.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<DashboardTabFragment>().associateBy { it.arguments?.getString("TabName") }
        // Waiting for the featured shows means the dashboard lists exist before the cards are
        // published to them.
        AppDriver.idleUntil("the featured shows") { (tabs.getValue("Featured").requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view).adapter?.itemCount ?: 0) > 0 }

        // These placements are checked below. c1 names featured at position 1, and c2 names
        // tickets. c3 names both Upcoming and tickets in a comma list. c4 names home, which no
        // list shows.
        val cards = listOf(
            card("c1", CardType.CAPTIONED_IMAGE, "Your tickets are ready", "ralbenor-app://view_ticket", mapOf("content" to "featured", "position" to "1")),
            card("c2", CardType.SHORT_NEWS, "Share with friends", "https://www.example.com/share", mapOf("content" to "tickets")),
            card("c3", CardType.SHORT_NEWS, "Coming soon", "https://www.example.com/soon", mapOf("content" to "Upcoming, tickets")),
            card("c4", CardType.SHORT_NEWS, "Elsewhere", "https://www.example.com/x", mapOf("content" to "home")),
        )
        cards.forEach { BrazeInternal.addSerializedContentCardToStorage(AppDriver.app, it, null) }
        // All four cards reach the cache, including c4, which is shown nowhere.
        AppDriver.idleUntil("the cards in the cache") { BrazeContentCardManager.CACHED_CARDS.size == 4 }
        AppDriver.settle(500)

        // Each card delivered got its impression: Braze's card storage has them as viewed.
        var stored: List<Card>? = null
        Braze.getInstance(AppDriver.app).subscribeToContentCardsUpdates { stored = it.allCards }
        // Asking Braze to refresh from cache makes it publish its stored cards to the subscriber
        // just registered.
        Braze.getInstance(AppDriver.app).requestContentCardsRefreshFromCache()
        AppDriver.idleUntil("Braze's stored cards") { stored?.size == 4 }
        assertTrue(stored!!.all { it.viewed })
        // Placements: a tab shows the cards naming it; "home" names no placement, so that card shows nowhere.
        assertEquals(listOf("Your tickets are ready"), cardTitles(tabs.getValue("Featured")))
        // The pager is switched so the Upcoming tab gets its content; its list is filled only
        // after that, hence the wait.
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        AppDriver.idleUntil("the upcoming events with their card") { cardTitles(tabs.getValue("Upcoming")).isNotEmpty() }
        assertEquals(listOf("Coming soon"), cardTitles(tabs.getValue("Upcoming")))
        home.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        AppDriver.settle(300)
        val tickets = home.supportFragmentManager.fragments.filterIsInstance<TicketsFragmentV2>().single()
        // Ticket cards are read from the view model's current state. Only classic cards are kept,
        // which is what c2 and c3 become.
        val ticketCards = tickets.vm.getTicketTabFlow().value.eventList.mapNotNull { it.cardItem as? ContentCardItem.CardClassic }
        assertEquals(setOf("Share with friends", "Coming soon"), ticketCards.map { it.title }.toSet())

        // A tap logs the click and follows the card's link: view_ticket opens the Tickets tab.
        tapCard(tabs.getValue("Featured"), "Your tickets are ready")
        // The cached card's isClicked flag is where the click is recorded.
        assertTrue(BrazeContentCardManager.CACHED_CARDS.single { it.id == "c1" }.isClicked)
        // The view_ticket link selects the Tickets item in the bottom navigation.
        assertEquals(R.id.navigationTickets, home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }
}
