package ralbenor.com.au.ralbenor.ui.home

import android.app.Activity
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
import ralbenor.com.au.ralbenor.ui.home.adapters.DashboardTabListAdapter
import ralbenor.com.au.ralbenor.ui.shows.ShowDetailsActivityV2
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

/**
 * J8: from the app's start to Home, the dashboard shows one tab per scope bar the config serves, each tab
 * listing what the backend returns for its URL; Upcoming pages in the rest as the list reaches its end and
 * reloads on pull to refresh; Near me, without location and without a fallback URL, shows the location
 * prompt; tapping a show opens it natively or on the web as its templates say.
 */
/** J8 error path: a tab whose feed fails shows the error view; its button loads the tab again. (Own class: one start per Robolectric sandbox.) */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DashboardTabErrorTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() = AppDriver.finishAll()

    private val server get() = TestBackend.server

    private fun tabFragments(home: Activity): List<DashboardTabFragment> =
        (home as HomeActivity).supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<DashboardTabFragment>()

    private fun tab(home: Activity, name: String) = tabFragments(home).single { it.arguments?.getString("TabName") == name }

    private fun titles(tab: DashboardTabFragment): List<String?> {
        val recycler = tab.requireView().findViewById<RecyclerView>(R.id.dashboard_recycler_view)
        return (recycler.adapter as DashboardTabListAdapter).currentList.flatMap { row -> row.items.map { it.eventTitle } }
    }

    /** Requests from before this test (other tests share the server) are left out. */
    private val mark = TestBackend.server.requests.size

    private fun searches(path: String) = synchronized(server.requests) { server.requests.drop(mark).filter { it.path == path } }

    @Test
    fun failedTabLoadShowsTheErrorViewAndRetryLoadsTheTab() {
        val tabs = server.config.scopeBarItems
        tabs.add(0, mapOf("name" to "Later", "type" to "list", "items" to "shows/later", "needsLocation" to false))
        try {
            val home = AppDriver.follow(AppDriver.launcherIntent())
            val later = tab(home, "Later")
            val error = later.requireView().findViewById<View>(R.id.full_screen_error)
            AppDriver.idleUntil("the error view") { error.visibility == View.VISIBLE }
            assertTrue(titles(later).isEmpty())

            // Once the feed can be had, the error view's button loads it.
            server.route("GET", "shows/later") { ralbenor.backend.Reply.ok(server.browse.category("Later", server.browse.shows.take(1))) }
            error.findViewById<View>(R.id.button).performClick()
            AppDriver.idleUntil("the tab after retry") { titles(later) == listOf("Rock Night") }
            assertEquals(View.GONE, error.visibility)
        } finally {
            tabs.removeAt(0)
        }
    }
}
