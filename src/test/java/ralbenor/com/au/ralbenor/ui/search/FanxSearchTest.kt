package ralbenor.com.au.ralbenor.ui.search

import android.view.View
import com.velleto.RNEventHandler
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
import ralbenor.com.au.ralbenor.ui.chatbot.FanxChatbotFragment
import ralbenor.com.au.ralbenor.ui.home.DashboardFragment
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity
import reacthost.ReactHostBridge

/**
 * With the config's enablePredictiveSearch and enableChatBot on, Home embeds the FanxSearch and
 * FanxChatbot React Native views through ReactNativeHostManager; the search box opens the predictive search,
 * and the events the views send do what the fragments' handlers say (openChatbot, dismiss, navigate), while
 * the app tells the views what it did.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FanxSearchTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() {
        AppDriver.finishAll()
        TestBackend.server.config.values["enablePredictiveSearch"] = false
        TestBackend.server.config.values["enableChatBot"] = false
    }

    private fun emitted() = ReactHostBridge.shared.reactContext.emittedEvents.map { it.first }

    /** What the React Native view would send through the RNEventHandler module. */
    private fun fromView(module: String, json: String) {
        RNEventHandler.getInstance()!!.sendEvent(module, json)
        AppDriver.settle(300)
    }

    @Test
    fun predictiveSearchAndChatbotFollowTheirViewsEvents() {
        TestBackend.server.config.values["enablePredictiveSearch"] = true
        TestBackend.server.config.values["enableChatBot"] = true
        val home = AppDriver.startAtHome()
        val dashboard = home.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        val children = dashboard.childFragmentManager.fragments
        assertTrue(children.any { it is FanxSearchFragment } && children.any { it is FanxChatbotFragment })
        val search = home.findViewById<View>(R.id.second_frame)
        val chatbot = home.findViewById<View>(R.id.first_frame)
        assertEquals("FanxSearch", (search as android.view.ViewGroup).getChildAt(0).tag)

        // The search box opens the predictive search instead of the legacy one.
        val seen = emitted().size
        AppDriver.click(home, "Search events")
        assertEquals(View.VISIBLE, search.visibility)
        assertEquals(listOf("fanx-search-opened"), emitted().drop(seen))
        assertTrue(children.none { it is ralbenor.com.au.ralbenor.ui.home.SearchFragment })

        // openChatbot from search shows the chatbot; the chatbot's dismiss returns to the search.
        fromView("FanxSearch", """{"type":"openChatbot"}""")
        assertEquals(View.VISIBLE, chatbot.visibility)
        fromView("FanxChatbot", """{"type":"dismiss"}""")
        assertEquals(View.VISIBLE, search.visibility)
        assertTrue(chatbot.visibility != View.VISIBLE)
        assertEquals(
            listOf("fanx-search-opened", "fanx-search-opened-chatbot", "fanx-chatbot-opened", "fanx-chatbot-closed", "fanx-search-opened"),
            emitted().drop(seen),
        )

        // navigate opens the page in the in-app browser; dismiss closes the search.
        val url = TestBackend.server.baseUrl + "web/shows/swan-lake"
        fromView("FanxSearch", """{"type":"navigate","data":{"url":"$url","title":"Swan Lake"}}""")
        val web = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(RalbenorWebActivity::class.java.name, web.component!!.className)
        assertEquals(url, web.getStringExtra("extra_url"))
        fromView("FanxSearch", """{"type":"dismiss"}""")
        assertEquals(View.GONE, search.visibility)
        assertEquals("fanx-search-closed", emitted().last())
    }
}
