package ralbenor.com.au.ralbenor.ui.home

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralbenor.backend.BrowseArea
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.ScreenDump
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.chatbot.FanxChatbotFragment
import ralbenor.com.au.ralbenor.ui.search.FanxSearchFragment
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

/**
 * With predictive search off (the config's default), the Home search box opens the legacy search: a typed
 * term lists the matching events from the backend's dynamic search, a tap opens the event's purchase page on
 * the web; a term nothing matches shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class KeywordSearchTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() = AppDriver.finishAll()

    private val mark = TestBackend.server.requests.size

    private fun searches() = synchronized(TestBackend.server.requests) {
        TestBackend.server.requests.drop(mark).filter { it.path == "search/dynamic" && it.query["q"]?.startsWith("'") == true }.toList()
    }

    @Test
    fun typedTermListsMatchesAndNoMatchShowsEmptyState() {
        val home = AppDriver.startAtHome()
        // Predictive search and chatbot are off: no React Native views are embedded.
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        assertTrue(dashboard.childFragmentManager.fragments.none { it is FanxSearchFragment || it is FanxChatbotFragment })
        AppDriver.click(home, "Search events")
        val box = home.findViewById<EditText>(R.id.searchText)
        // Before the first search there is no empty state.
        assertTrue("No events match your search." !in ScreenDump.visibleText(home))

        box.setText("Ballet")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppDriver.idleUntil("the search results") { "Swan Lake" in ScreenDump.visibleText(home) }
        assertEquals("'Ballet'", searches().single().query["q"])

        AppDriver.click(home, "Swan Lake")
        val web = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(RalbenorWebActivity::class.java.name, web.component!!.className)
        val base = TestBackend.server.baseUrl
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == base + "web/custom/sl1" })

        box.setText("Opera")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The empty state replaces the earlier results.
        AppDriver.idleUntil("the empty state") {
            searches().size == 2 && ScreenDump.visibleText(home).let { "No events match your search." in it && "Swan Lake" !in it }
        }
    }

    @Test
    fun aTermHoldingAnAmpersandIsSearchedWhole() {
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1
        val show = BrowseArea.Show("rock-and-roll", "Rock & Roll Revival", "Music", "Fifties hits.", false, false,
            listOf(BrowseArea.Venue("HAL", "River Hall", "Melbourne", "VIC", -37.81, 144.96,
                listOf(BrowseArea.Performance("rr1", "$year-02-01T09:00:00Z", "Sat 1 Feb")))))
        TestBackend.server.browse.addShow(show)
        try {
            val home = AppDriver.startAtHome()
            AppDriver.click(home, "Search events")
            val box = home.findViewById<EditText>(R.id.searchText)
            box.setText("Rock & Roll")
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppDriver.idleUntil("the search results") { "Rock & Roll Revival" in ScreenDump.visibleText(home) }
            // The backend got the whole term, not the part before the '&'.
            assertEquals("'Rock & Roll'", searches().single().query["q"])
        } finally {
            TestBackend.server.browse.shows.remove(show)
        }
    }
}
