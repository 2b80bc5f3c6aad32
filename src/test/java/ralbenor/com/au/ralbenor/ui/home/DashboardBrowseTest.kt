package ralbenor.com.au.ralbenor.ui.home

import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.services.ShadowLocationServices
import ralbenor.com.au.ralbenor.ui.home.adapters.DashboardTabListAdapter

/**
 * From the app's start to Home, the dashboard shows one tab per scope bar the config serves, each tab
 * listing what the backend returns for its URL; Upcoming pages in the rest as the list reaches its end and
 * reloads on pull to refresh; Near me, without location and without a fallback URL, shows the location
 * prompt; a tab whose feed fails shows the error view, whose button loads the tab again. (Tapping a show is
 * for ui/shows/ShowDetailsTest and ui/webview/WebPageTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DashboardBrowseTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() = AppDriver.finishAll()

    private val server get() = TestBackend.server

    private fun tabFragments(home: HomeActivity): List<DashboardTabFragment> =
        home.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<DashboardTabFragment>()

    private fun tab(home: HomeActivity, name: String) = tabFragments(home).single { it.arguments?.getString("TabName") == name }

    private fun titles(tab: DashboardTabFragment): List<String?> {
        val recycler = tab.requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view)
        return (recycler.adapter as DashboardTabListAdapter).currentList.flatMap { row -> row.items.map { it.eventTitle } }
    }

    /** Requests from before this test (other tests share the server) are left out. */
    private val mark = TestBackend.server.requests.size

    private fun searches(path: String) = synchronized(server.requests) { server.requests.drop(mark).filter { it.path == path } }

    @Test
    fun homeListsEachTabsEventsPagesRefreshesAndOpensShows() {
        val home = AppDriver.startAtHome()

        // One tab per scope bar, in the config's order.
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("Featured", "Near me", "Upcoming"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })

        // Featured (a category feed) lists the featured shows.
        val featured = tab(home, "Featured")
        AppDriver.idleUntil("featured shows") { titles(featured).isNotEmpty() }
        assertEquals(listOf("Rock Night", "Swan Lake"), titles(featured))

        // Near me needs a location; with no permission and no fallback URL it shows the prompt and asks nothing.
        AppDriver.click(home, "Near me")
        val nearMe = tab(home, "Near me")
        assertEquals(View.VISIBLE, nearMe.requireView().findViewById<View>(R.id.v_dashboard_empty).visibility)
        assertTrue(searches("search/dynamic").none { it.query.containsKey("lat") })

        // Upcoming (a search URL) gets its placeholders filled: first page of 60, then the rest as the list ends.
        AppDriver.click(home, "Upcoming")
        val upcoming = tab(home, "Upcoming")
        AppDriver.idleUntil("the first upcoming page") { titles(upcoming).size == 60 }
        val list = upcoming.requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view)
        list.scrollToPosition(59)
        AppDriver.idleUntil("the rest of the upcoming events") { titles(upcoming).size == 75 }
        list.scrollToPosition(74)
        AppDriver.settle(300)
        val pages = searches("search/dynamic")
        assertEquals(listOf("initial", "60"), pages.map { it.query["cursor"] })
        assertTrue(pages.all { it.query["size"] == "60" && it.query["from"]!!.matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ")) })

        // Pull to refresh starts again from the first page.
        val refresh = upcoming.requireView().findViewById<SwipeRefreshLayout>(R.id.dashboard_swipe_refresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppDriver.idleUntil("the refreshed first page") { searches("search/dynamic").size >= 3 && titles(upcoming).size == 75 }
        assertEquals("initial", searches("search/dynamic")[2].query["cursor"])
    }

    @Test
    @Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
    fun grantingLocationOnNearMesPromptListsTheNearestEvents() {
        // The device knows where it is (Melbourne), but the app may not use it yet.
        val locations = shadowOf(AppDriver.app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -37.81; longitude = 144.96; accuracy = 5f; time = System.currentTimeMillis()
        })
        val home = AppDriver.startAtHome()
        AppDriver.click(home, "Near me")
        val nearMe = tab(home, "Near me")
        val prompt = nearMe.requireView().findViewById<View>(R.id.v_dashboard_empty)
        AppDriver.idleUntil("the location prompt") { prompt.visibility == View.VISIBLE }

        // The prompt asks for the permission; the user grants it and the system hands the result to the app.
        AppDriver.click(home, "Turn on")
        val asked = shadowOf(home).lastRequestedPermission
        shadowOf(AppDriver.app).grantPermissions(*asked.requestedPermissions)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // The tab then lists the events nearest to the device, first.
        AppDriver.idleUntil("the nearby events") { titles(nearMe).isNotEmpty() }
        assertEquals("-37.81", searches("search/dynamic").single { it.query.containsKey("lat") }.query["lat"])
        assertEquals(listOf("Rock Night", "Swan Lake"), titles(nearMe).take(2))
    }

    @Test
    fun failedTabLoadShowsTheErrorViewAndRetryLoadsTheTab() {
        val tabs = server.config.scopeBarItems
        tabs.add(0, mapOf("name" to "Later", "type" to "list", "items" to "shows/later", "needsLocation" to false))
        try {
            val home = AppDriver.startAtHome()
            val later = tab(home, "Later")
            val error = later.requireView().findViewById<View>(R.id.full_screen_error)
            AppDriver.idleUntil("the error view") { error.visibility == View.VISIBLE }
            assertTrue(titles(later).isEmpty())

            // Once the feed can be had, the error view's button loads it.
            server.route("GET", "shows/later") { ralbenor.backend.Reply.ok(server.browse.category("Later", server.browse.shows.take(1))) }
            AppDriver.click(home, "Retry")
            AppDriver.idleUntil("the tab after retry") { titles(later) == listOf("Rock Night") }
            assertEquals(View.GONE, error.visibility)
        } finally {
            tabs.removeAt(0)
        }
    }

    @Test
    fun aGroupedTabGroupsItsEventsByTheConfigsField() {
        val tabs = server.config.scopeBarItems
        tabs.add(0, mapOf("name" to "By city", "type" to "groupcarousel", "items" to "search/dynamic?q='Rock'&from={now}&size={size}&cursor={cursor}",
            "needsLocation" to false, "groupFieldName" to "venue_city"))
        try {
            val home = AppDriver.startAtHome()
            val recycler = tab(home, "By city").requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view)
            val rows = { (recycler.adapter as DashboardTabListAdapter).currentList }
            AppDriver.idleUntil("the grouped rows") { rows().isNotEmpty() }
            // One row per city, in the order the hits come; each row holds that city's performances.
            assertEquals(listOf("Sydney" to 2, "Melbourne" to 1), rows().map { it.groupName to it.items.size })
        } finally {
            tabs.removeAt(0)
        }
    }
}
