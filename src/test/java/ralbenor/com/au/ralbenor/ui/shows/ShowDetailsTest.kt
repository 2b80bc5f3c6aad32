package ralbenor.com.au.ralbenor.ui.shows

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ralbenor.backend.BrowseArea
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.ScreenDump
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity
import ralbenor.com.au.ralbenor.util.DateTimeUtils

/**
 * A native show tapped on the Home dashboard opens ShowDetailsActivityV2, which loads the show from its
 * details URL; the user picks a venue and a performance, then buy opens the performance's purchase page (the
 * config's basePurchaseUrl rewritten to customViewUrl) and share opens the share sheet with its share link; the
 * show's news is shown and its video opens.
 * A load that fails shows the error item, whose retry loads the show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ShowDetailsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() = AppDriver.finishAll()

    private val server get() = TestBackend.server

    /** Whether the activity's window shows each of [texts] (a row's merged texts count as one). */
    private fun shows(activity: Activity, vararg texts: String): Boolean {
        val t = ScreenDump.visibleText(activity)
        return texts.all { text -> t.any { it.contains(text) } }
    }

    /** The text every window shows (the bottom sheets are windows of their own). */
    private fun windowsShow(text: String) = AppDriver.rootViews().any { root -> ScreenDump.visibleText(root).any { it.contains(text) } }

    /** Whether the buy button (a Compose node) takes taps. */
    private fun buyEnabled(activity: Activity): Boolean {
        fun find(view: View): SemanticsNode? = when {
            view is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
                .flatten().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Buy tickets" } }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val node = find(activity.window.decorView)!!
        return node.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    @Test
    fun tappedShowLoadsPicksVenueAndPerformanceThenBuysAndShares() {
        val home = AppDriver.startAtHome()
        AppDriver.idleUntil("the featured shows") { "Rock Night" in ScreenDump.visibleText(home) }
        AppDriver.click(home, "Rock Night")

        val opened = AppDriver.nextStarted()
        assertEquals(ShowDetailsActivityV2::class.java.name, opened.component!!.className)
        val details = AppDriver.launch(opened)
        AppDriver.idleUntil("the show details") { shows(details, "Rock Night", "Select a venue", "A night of loud guitars.") }
        assertTrue(server.requests.any { it.path == "shows/rock-night" })

        // The show's news is shown, and its video plays in a viewer of the device's.
        assertTrue(shows(details, "Doors open at 6pm."))
        AppDriver.clickAny("Large playing icon")
        val video = AppDriver.nextStarted()
        assertEquals(listOf(Intent.ACTION_VIEW, server.baseUrl + "videos/rock-night.mp4"), listOf(video.action, video.dataString))

        // Two venues: nothing is chosen, so buy stays off; the second venue's only performance is preselected.
        val rockNight = server.browse.shows.single { it.id == "rock-night" }
        assertFalse(buyEnabled(details))
        AppDriver.click(details, "Select a venue")
        AppDriver.idleUntil("the venue sheet") { windowsShow("River Hall, Melbourne, VIC") }
        AppDriver.clickAny("River Hall, Melbourne, VIC")
        val hallDate = DateTimeUtils.formatIsoDateTime(rockNight.venues[1].performances[0].start)
        AppDriver.idleUntil("the preselected performance") { shows(details, "River Hall, Melbourne, VIC", hallDate) }

        // The first venue has two performances: the date must be picked.
        AppDriver.click(details, "River Hall, Melbourne, VIC")
        AppDriver.idleUntil("the venue sheet") { windowsShow("Harbour Arena, Sydney, NSW") }
        AppDriver.clickAny("Harbour Arena, Sydney, NSW")
        AppDriver.idleUntil("the cleared date") { shows(details, "Harbour Arena, Sydney, NSW", "Select a date") }
        val second = rockNight.venues[0].performances[1]
        AppDriver.click(details, "Select a date")
        AppDriver.idleUntil("the performance sheet") { windowsShow(DateTimeUtils.formatIsoDateTime(second.start)) }
        AppDriver.clickAny(DateTimeUtils.formatIsoDateTime(second.start))
        AppDriver.idleUntil("the chosen performance") { shows(details, DateTimeUtils.formatIsoDateTime(second.start)) }

        val base = server.baseUrl
        assertTrue(buyEnabled(details))
        AppDriver.click(details, "Buy tickets")
        val purchase = AppDriver.nextStarted()
        assertEquals(RalbenorWebActivity::class.java.name, purchase.component!!.className)
        assertEquals(base + "web/custom/" + second.id, purchase.getStringExtra("extra_url"))
        assertEquals("Rock Night", purchase.getStringExtra("extra_title"))

        AppDriver.clickAny("Share")
        val chooser = AppDriver.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(base + "web/custom/" + second.id + "/share", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun seeDetailsOpensTheSheetWithTheShowsDescription() {
        val intent = Intent(AppDriver.app, ShowDetailsActivityV2::class.java)
            .putExtra(ShowDetailsActivityV2.SHOW_DETAILS_URL, server.baseUrl + "shows/rock-night")
            .putExtra(ShowDetailsActivityV2.SHOW_TITLE, "Rock Night")
            .putExtra(ShowDetailsActivityV2.SHOW_IMAGE_URL, "")
        val details = AppDriver.launch(intent)
        AppDriver.idleUntil("the show details") { shows(details, "See details") }
        AppDriver.click(details, "See details")
        // The sheet is a window of its own, over the activity's (which shows the description's first lines too).
        val sheet = { AppDriver.rootViews().filter { it !== details.window.decorView }.flatMap { ScreenDump.visibleText(it) } }
        AppDriver.idleUntil("the see-more sheet") { sheet().any { it.contains("About this show") } }
        AppDriver.idleUntil("the description in the see-more sheet") { sheet().any { it.contains("A night of loud guitars.") } }
    }

    @Test
    fun failedLoadShowsTheErrorItemAndRetryLoadsTheShow() {
        val url = server.baseUrl + "shows/later-show"
        val intent = Intent(AppDriver.app, ShowDetailsActivityV2::class.java)
            .putExtra(ShowDetailsActivityV2.SHOW_DETAILS_URL, url)
            .putExtra(ShowDetailsActivityV2.SHOW_TITLE, "Later Show")
            .putExtra(ShowDetailsActivityV2.SHOW_IMAGE_URL, "")
        val details = AppDriver.launch(intent)
        AppDriver.idleUntil("the error item") { shows(details, "The show details could not be loaded.", "Retry") }

        // The show reaches the catalogue: the retry loads it.
        server.browse.addShow(BrowseArea.Show("later-show", "Later Show", "Music", "Added later.", true, false,
            listOf(BrowseArea.Venue("CLB", "Corner Club", "Sydney", "NSW", -33.88, 151.21,
                listOf(BrowseArea.Performance("ls1", "2030-01-01T10:00:00Z", "Jan"))))))
        AppDriver.click(details, "Retry")
        // One venue with one performance: both are preselected.
        AppDriver.idleUntil("the show after retry") { shows(details, "Added later.", "Corner Club, Sydney, NSW") }
        assertFalse(shows(details, "Retry"))
    }
}
