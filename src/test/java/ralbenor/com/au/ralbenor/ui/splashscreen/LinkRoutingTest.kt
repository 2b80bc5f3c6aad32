/*
 * Hands a deep link, an app-link URL or an install referrer to the splash and checks which
 * activity it starts next and the extras that activity gets. Home is launched where the test needs
 * to read its selected bottom tab. TestInstallReferrer sets the referrer and keeps in asked each
 * package it was asked for, which shows how often the store is queried.
 */
package ralbenor.com.au.ralbenor.ui.splashscreen

import android.app.Activity
import android.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.TestInstallReferrer
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.invenue.InVenueActivity
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckActivityV2

/** A link or install referrer that opens the app goes through the splash (config first) to the screen it names. */
@RunWith(RobolectricTestRunner::class)
class LinkRoutingTest {
    private val server = TestBackend.server

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @After
    fun finish() = AppDriver.finishAll()

    /**
     * The selected bottom-navigation item, compared with R.id.navigationTickets.
     */
    private fun selectedTab(home: Activity) = home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId

    @Test
    fun viewTicketLinkOpensHomeOnTheTicketsTab() {
        AppDriver.launch(AppDriver.linkIntent("ralbenor-app://view_ticket"))
        // The started Home is launched so its bottom tab can be read.
        val home = AppDriver.launch(AppDriver.nextStarted())

        assertEquals(HomeActivity::class.java, home.javaClass)
        assertEquals(R.id.navigationTickets, selectedTab(home))
    }

    @Test
    fun viewInVenueLinkOpensInVenue() {
        // The whole link, query included, arrives unchanged as the in_venue_url extra.
        val link = "ralbenor-app://view_in_venue?pid=P1&oid=O1&cid=C1&oliids=1_2"
        AppDriver.launch(AppDriver.linkIntent(link))
        val next = AppDriver.nextStarted()

        assertEquals(InVenueActivity::class.java.name, next.component!!.className)
        assertEquals(link, next.getStringExtra("in_venue_url"))
    }

    @Test
    fun appClipLinkOpensFastCheck() {
        // A URL on the backend's base with a fastcheck path is handed whole to
        // FastCheckActivityV2.
        val link = server.baseUrl + "fastcheck/VENUE1?offer=OFFER"
        AppDriver.launch(AppDriver.linkIntent(link))
        val next = AppDriver.nextStarted()

        assertEquals(FastCheckActivityV2::class.java.name, next.component!!.className)
        assertEquals(link, next.getStringExtra("fastcheck_url"))
    }

    @Test
    fun acceptShareLinkIsKeptForTheTicketsTab() {
        // The acceptance link is kept in default preferences for the Tickets tab to use.
        val link = server.baseUrl + "web/mobile-ticket?g=SHARE1&action=accept"
        AppDriver.launch(AppDriver.linkIntent(link))
        val home = AppDriver.launch(AppDriver.nextStarted())

        val prefs = PreferenceManager.getDefaultSharedPreferences(AppDriver.app)
        assertEquals(link, prefs.getString("ticket_sharing_acceptance_url", null))
        assertEquals(R.id.navigationTickets, selectedTab(home))
    }

    @Test
    fun aFastCheckReferrerOpensFastCheckForItsVenueOnTheFirstStartOnly() {
        // With referrer "fastcheck.ARENA7" the fastcheck_url extra gets only the part after the
        // prefix, "ARENA7".
        TestInstallReferrer.installApp("fastcheck.ARENA7")
        AppDriver.launch(AppDriver.launcherIntent())
        val first = AppDriver.nextStarted()
        assertEquals(FastCheckActivityV2::class.java.name, first.component!!.className)
        assertEquals("ARENA7", first.getStringExtra("fastcheck_url"))

        // The referrer is handled once: the next start asks the store no more and goes home.
        AppDriver.finishAll()
        // A second start with the same referrer goes home, and asked still holds one entry, so the
        // store was queried only once.
        AppDriver.launch(AppDriver.launcherIntent())
        assertEquals(HomeActivity::class.java.name, AppDriver.nextStarted().component!!.className)
        assertEquals(listOf(AppDriver.app.packageName), TestInstallReferrer.asked)
    }

    @Test
    fun anOrganicReferrerGoesHome() {
        // A referrer without the fastcheck prefix leads to Home, with the store asked once.
        TestInstallReferrer.installApp("utm_source=google-play&utm_medium=organic")
        AppDriver.launch(AppDriver.launcherIntent())
        assertEquals(HomeActivity::class.java.name, AppDriver.nextStarted().component!!.className)
        assertEquals(listOf(AppDriver.app.packageName), TestInstallReferrer.asked)
    }
}
