/*
 * Runs the whole app under Robolectric through AppDriver, SignIn and TicketsUi against
 * TestBackend's ticket area, covering each wallet job from the launcher onward. The jobs are
 * listing and refreshing, the signed-out gate, viewing, sharing, cancelling and recalling shares,
 * giving a ticket back, accepting a share link, returning and adding to the wallet app. Each test
 * seeds customers and orders in server.tickets, signs in and opens the Tickets tab. It then acts
 * on the Compose semantics and waits for backend state (share status, holder, returned) or for the
 * request log. Server switches that a test flips, such as the search outage and the capture flag,
 * are reset in finish.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import android.content.Intent
import android.preference.PreferenceManager
import android.view.WindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.ScreenDump
import ralbenor.com.au.ralbenor.SignIn
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.home.HomeActivity
import ralbenor.com.au.ralbenor.ui.user.LoginGroupFragment
import ralbenor.com.au.ralbenor.ui.tickets.TicketsUi.shows
import ralbenor.com.au.ralbenor.ui.tickets.TicketsUi.texts
import ralbenor.com.au.ralbenor.ui.tickets.TicketsUi.waitFor
import ralbenor.com.au.ralbenor.ui.tickets.TicketsUi.waitUntilGone
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

/**
 * The ticket wallet jobs, each from the app's start: the launcher is followed to Home, the customer
 * signs in on the User tab and opens the Tickets tab, against the backend stand-in; the tab's Compose content
 * and its dialogs are driven through semantics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TicketWalletJobsTest {
    /**
     * Reads the server once before any test so the backend exists before the first app start.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    /**
     * Getters read TestBackend on every access, so each use sees the one shared server.
     */
    private val server get() = TestBackend.server
    private val tickets get() = server.tickets

    /**
     * Resets the server switches that tests change, so the next test gets a working search and
     * capture allowed, then closes every activity so the next start is fresh.
     */
    @After
    fun finish() {
        tickets.searchDown = false
        server.config.values["disableTicketScreenCapture"] = false
        AppDriver.finishAll()
    }

    private fun openTickets(home: HomeActivity) {
        AppDriver.click(home, "Tickets")
    }

    /** The app's start, followed to Home; the customer signs in and opens the Tickets tab. */
    private fun startSignedIn(email: String): HomeActivity {
        // Sign-in happens before the Tickets tab is opened; opened while signed out, the tab shows
        // the login group instead of the wallet (see signedOutTheTabAsksToSignIn).
        val home = AppDriver.startAtHome()
        SignIn.signIn(home, email)
        openTickets(home)
        return home
    }

    /** The app started again (from [intent]) with the session kept, on the Tickets tab. */
    private fun restartOnTickets(intent: Intent = AppDriver.launcherIntent()): HomeActivity {
        // Closing every activity first makes the followed intent produce the only HomeActivity.
        // The session is kept because the sign-in is stored, not held by the closed activities.
        AppDriver.finishAll()
        // The cast fails if the intent ends somewhere other than Home. That is why the fourth
        // start in the dialogs test follows the splash by hand instead of using this helper.
        val home = AppDriver.follow(intent) as HomeActivity
        openTickets(home)
        return home
    }

    /** Expands the order of [title] and opens the manage sheet of its (first) ticket. */
    private fun manage(title: String) {
        // Tapping the title expands the order; the manage button then opens the sheet, and the
        // sheet counts as open once "Event info" shows.
        TicketsUi.click(title)
        TicketsUi.click(AppDriver.app.getString(R.string.module_wallet_ticket_button_manage_text))
        waitFor("Event info")
    }

    /**
     * Relies on every seeded title ending in " Show". texts() is in tree order, so this list
     * follows the on-screen order.
     */
    private fun showTitles() = texts().filter { it.endsWith(" Show") }

    // region wallet

    @Test
    fun walletListsOrdersNewestFirstRefreshesAndShowsTheStoredListWhenTheCallFails() {
        val email = SignIn.newCustomer("Wes")
        // Three orders for one customer. The third has no barcode, so the wallet must leave it out
        // even though it is the newest.
        tickets.addOrder(email, "Older Show", "2026-01-10T10:00:00", listOf("1", "2"))
        tickets.addOrder(email, "Newer Show", "2026-06-10T10:00:00", listOf("7"))
        tickets.addOrder(email, "Hidden Show", "2026-07-10T10:00:00", listOf("8"), barcode = false)
        val home = startSignedIn(email)
        waitFor("Older Show")
        // Orders newest first; a ticket without a barcode is not listed.
        assertEquals(listOf("Newer Show", "Older Show"), showTitles())

        // Pull to refresh shows a new order.
        tickets.addOrder(email, "Latest Show", "2026-09-01T10:00:00", listOf("3"))
        // The new order is added at the backend before the pull, so only a fresh search can show
        // it.
        TicketsUi.pullDown(home)
        waitFor("Latest Show")
        assertEquals(listOf("Latest Show", "Newer Show", "Older Show"), showTitles())

        // With the backend down, the next start shows the stored list.
        tickets.searchDown = true
        restartOnTickets()
        // Waiting for the 503 to be logged shows that the call really failed before the list is
        // checked, so the list on screen comes from storage.
        AppDriver.idleUntil("the failing search") { server.requests.any { it.path == "tickets/share/search" && it.status == 503 } }
        waitFor("Latest Show")
        assertEquals(listOf("Latest Show", "Newer Show", "Older Show"), showTitles())
    }

    @Test
    fun signedOutTheTabAsksToSignIn() {
        // The request count before the start, so drop(calls) below looks only at this test's
        // requests.
        val calls = server.requests.size
        val home = AppDriver.startAtHome()
        openTickets(home)
        AppDriver.settle(200)
        // Signed out, the tab shows the login group in place of TicketsFragmentV2 and never calls
        // the ticket search.
        assertTrue(home.supportFragmentManager.findFragmentByTag(LoginGroupFragment::class.java.name)!!.isVisible)
        assertFalse(home.supportFragmentManager.findFragmentByTag(TicketsFragmentV2::class.java.name)!!.isVisible)
        assertTrue(AppDriver.app.getString(R.string.login_group_title) in ScreenDump.visibleText(home))
        assertFalse(server.requests.drop(calls).any { it.path == "tickets/share/search" })
    }

    // endregion

    // region view ticket

    @Test
    fun viewTicketOpensTheMobileTicketPageWithCaptureBlocked() {
        val email = SignIn.newCustomer("Vic")
        val ticket = tickets.addOrder(email, "Viewed Show", "2026-04-01T10:00:00", listOf("8")).single()
        // Set before the app starts, so the config the app fetches already asks for capture to be
        // blocked.
        server.config.values["disableTicketScreenCapture"] = true
        startSignedIn(email)
        waitFor("Viewed Show")
        manage("Viewed Show")
        TicketsUi.click("View ticket")

        // The intent the app started on tapping View ticket is taken before anything is launched,
        // so its target and extras can be checked.
        val intent = AppDriver.nextStarted()
        assertEquals(RalbenorWebActivity::class.java.name, intent.component?.className)
        // The URL carries the ticket's group id, salt and ticket id, followed by source=appview
        // and the string resource's extra query.
        assertEquals(
            server.baseUrl + "web/mobile-ticket?g=${ticket.ticketGroupId}&s=${ticket.salt}&t=${ticket.ticketId}&source=appview&" +
                AppDriver.app.getString(R.string.view_ticket_query),
            intent.getStringExtra("extra_url")
        )
        // Launching the web page from that intent shows whether it applies the config: FLAG_SECURE
        // must be set in the window flags.
        val page = AppDriver.launch(intent)
        assertNotEquals(0, page.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    // endregion

    // region share and manage shares

    @Test
    fun shareRefusesABadContactSharesByEmailAndCancelsThePendingShare() {
        val owner = SignIn.newCustomer("Ona")
        val friend = SignIn.newCustomer("Fred")
        val ticket = tickets.addOrder(owner, "Shared Show", "2026-05-01T10:00:00", listOf("4")).single()
        startSignedIn(owner)
        waitFor("Shared Show")

        manage("Shared Show")
        TicketsUi.click("Share ticket")
        waitFor("Mobile number or email")
        // An entry that is neither a mobile number nor an email must be refused in the dialog, and
        // nothing may reach the backend, as the null share status confirms.
        TicketsUi.type("not a contact")
        TicketsUi.click("Continue")
        waitFor("Please enter a valid mobile number or email address.")
        assertNull(ticket.shareStatus)
        // The friend's email address is the contact, so the backend must record an email share to
        // that address.
        TicketsUi.type(friend)
        TicketsUi.click("Continue")
        AppDriver.idleUntil("the share at the backend") { ticket.shareStatus == "Requested" }
        assertEquals(friend to "email", ticket.shareTo to ticket.shareType)

        // The reloaded list offers to cancel the pending share; confirming cancels it at the backend.
        waitUntilGone("Mobile number or email")
        // Gives the reloaded list time to settle before the sheet is opened again, so the sheet
        // reflects the pending share.
        AppDriver.settle(500)
        manage("Shared Show")
        TicketsUi.click("Cancel pending share")
        // For a pending share, the confirmation names the contact as it was typed, here the
        // friend's email.
        waitFor("Are you sure you want to cancel sharing this ticket with $friend?")
        TicketsUi.click("Continue")
        AppDriver.idleUntil("the cancel at the backend") { ticket.shareStatus == null }
        AppDriver.settle(500)
        manage("Shared Show")
        // Once the cancel is done, the sheet offers Share again.
        assertTrue(texts().toString(), shows("Share ticket"))
    }

    @Test
    fun ownerRecallsAnAcceptedShareAndTheHolderGivesAShareBack() {
        val user = SignIn.newCustomer("Una")
        val friend = SignIn.newCustomer("Bea", "Friend")
        val other = SignIn.newCustomer("Ana", "Other")
        val lent = tickets.addOrder(user, "Lent Show", "2026-05-01T10:00:00", listOf("5")).single()
        // Share state is set straight on the backend: the user lent Lent Show to the friend, who
        // accepted it, and holds Held Show from the other customer.
        lent.shareStatus = "Accepted"; lent.holder = friend; lent.shareTo = friend; lent.shareType = "email"
        val held = tickets.addOrder(other, "Held Show", "2026-04-01T10:00:00", listOf("6")).single()
        held.shareStatus = "Accepted"; held.holder = user; held.shareTo = user; held.shareType = "email"
        startSignedIn(user)
        waitFor("Held Show")

        manage("Lent Show")
        TicketsUi.click("Cancel share")
        // For an accepted share, the confirmation names the holder by full name.
        waitFor("Are you sure you want to cancel sharing this ticket with Bea Friend?")
        TicketsUi.click("Continue")
        // The recall is complete only when the backend clears both the status and the holder.
        AppDriver.idleUntil("the recall at the backend") { lent.shareStatus == null && lent.holder == null }

        // Lets the list reload after the recall before the next sheet is opened.
        AppDriver.settle(500)
        manage("Held Show")
        // The holder's own sheet offers to give the ticket back instead of to share it.
        TicketsUi.click("Return to purchaser")
        waitFor("Are you sure you want to return this ticket to the purchaser?")
        TicketsUi.click("Continue")
        AppDriver.idleUntil("the give-back at the backend") { held.shareStatus == null && held.holder == null }
        // The returned ticket leaves the holder's wallet, while the recalled Lent Show stays with
        // its owner.
        waitUntilGone("Held Show")
        assertEquals(listOf("Lent Show"), showTitles())
    }

    // endregion

    // region accept a shared ticket

    @Test
    fun aLinkOpenedSignedOutIsKeptUntilSignInThenAcceptingWithOptInPutsTheTicketInTheWallet() {
        val owner = SignIn.newCustomer("Gia", "Giver")
        val friend = SignIn.newCustomer("Tom")
        val ticket = tickets.addOrder(owner, "Gift Show", "2026-07-01T10:00:00", listOf("9")).single()
        // A pending share to the friend, set straight on the backend, as the owner's Share would
        // leave it.
        ticket.shareStatus = "Requested"; ticket.shareTo = friend; ticket.shareType = "email"

        // The link in the share email, opened signed out: the splash screen keeps it until the customer signs in
        // on the Tickets tab, which then loads the share.
        val link = server.baseUrl + "web/mobile-ticket?g=x&id=${ticket.ticketGroupId.lowercase()}&t=${ticket.ticketId.lowercase()}&action=accept"
        // Following the link while signed out ends on Home, where the Tickets tab still asks for
        // sign-in.
        val home = AppDriver.follow(AppDriver.linkIntent(link)) as HomeActivity
        AppDriver.click(home, "Tickets")
        SignIn.submit(home, friend)
        // The giver's name shows only once the kept link has been used to load the share after
        // sign-in.
        waitFor("Gia Giver")
        // After use, the kept link is removed from the default shared preferences, so it cannot be
        // loaded again.
        assertNull(PreferenceManager.getDefaultSharedPreferences(AppDriver.app).getString("ticket_sharing_acceptance_url", null))
        TicketsUi.click(AppDriver.app.getString(R.string.accept_button_text))
        AppDriver.idleUntil("the acceptance at the backend") { ticket.shareStatus == "Accepted" }
        // The backend records the friend as holder, and the acceptance sent the opt-in as "true".
        assertEquals(friend to "true", ticket.holder to ticket.optIn)
        waitFor("Gift Show")
    }

    @Test
    fun anOwnTicketAnAlreadyAcceptedShareAndAnUnsharedTicketShowTheirDialogs() {
        val user = SignIn.newCustomer("Ivy")
        val other = SignIn.newCustomer("Oli")
        val own = tickets.addOrder(user, "Own Show", "2026-07-01T10:00:00", listOf("1")).single()
        own.shareStatus = "Requested"; own.shareTo = other; own.shareType = "email"
        val held = tickets.addOrder(other, "Held Show", "2026-06-01T10:00:00", listOf("2")).single()
        held.shareStatus = "Accepted"; held.holder = user; held.shareTo = user; held.shareType = "email"
        val unshared = tickets.addOrder(other, "Unshared Show", "2026-05-01T10:00:00", listOf("3")).single()
        startSignedIn(user)
        // Builds an acceptance link for a seeded ticket in the same form as the share email's
        // link.
        fun link(ticket: ralbenor.backend.TicketArea.Ticket) =
            server.baseUrl + "web/mobile-ticket?g=x&id=${ticket.ticketGroupId}&t=${ticket.ticketId}&action=accept"

        // A link to the user's own shared ticket must show the owner's refusal, not an accept
        // screen.
        restartOnTickets(AppDriver.linkIntent(link(own)))
        waitFor("Sorry, ticket owners cannot accept their own ticket")
        TicketsUi.click("Close")
        waitUntilGone("Sorry, ticket owners cannot accept their own ticket")

        // A link to a ticket the user already holds offers to view it instead of accepting it
        // again.
        restartOnTickets(AppDriver.linkIntent(link(held)))
        waitFor("You have already accepted this ticket")
        TicketsUi.click("View ticket")
        waitUntilGone("You have already accepted this ticket")

        // The fourth start in this test: the config's onboarding delay (3 starts) has run out, so the splash first
        // asks for location; the customer skips it.
        AppDriver.finishAll()
        // Followed by hand because this start ends on the splash's location screen, not Home; the
        // Home started after Skip is then launched from the next started intent.
        val splash = AppDriver.follow(AppDriver.linkIntent(link(unshared)))
        AppDriver.idleUntil("the location screen") { "Skip" in ScreenDump.visibleText(splash) }
        AppDriver.click(splash, "Skip")
        openTickets(AppDriver.launch(AppDriver.nextStarted()) as HomeActivity)
        waitFor("Sorry, that ticket link is no longer valid")
        TicketsUi.click("Close")
        waitUntilGone("Sorry, that ticket link is no longer valid")
        // None of the three links changed any share at the backend.
        assertEquals(listOf("Requested", "Accepted", null), listOf(own.shareStatus, held.shareStatus, unshared.shareStatus))
    }

    // endregion

    // region return

    @Test
    fun returnChecksTheEntitlementConfirmsAndTheTicketLeaves() {
        val email = SignIn.newCustomer("Ria")
        tickets.addOrder(email, "Kept Show", "2026-02-01T10:00:00", listOf("1"))
        val ticket = tickets.addOrder(email, "Returned Show", "2026-03-01T10:00:00", listOf("2")).single()
        startSignedIn(email)
        waitFor("Returned Show")

        manage("Returned Show")
        // Tapping Return first asks the backend about the ticket group's entitlement, and the
        // confirmation with Keep ticket shows before anything is returned.
        TicketsUi.click("Return ticket")
        waitFor("Keep ticket")
        // The entitlement check must have answered 200 for this ticket's group.
        assertTrue(server.requests.any { it.path == "tickets/${ticket.ticketGroupId}/enitlementPasswordValidity" && it.status == 200 })
        // Nothing is returned before the confirm button is tapped.
        assertFalse(ticket.returned)
        TicketsUi.click(AppDriver.app.getString(R.string.ticket_refund_confirm_ticket_refund))
        AppDriver.idleUntil("the return at the backend") { ticket.returned }
        waitUntilGone("Returned Show")
        // Only the returned order leaves the wallet; the other order stays.
        assertEquals(listOf("Kept Show"), showTitles())
    }

    // endregion

    // region add to the wallet app

    /**
     * The JWT goes to the Pay API client (app.pay.parcel / pay.internal) with request code 1000; the wallet app's
     * service is a stand-in that answers unavailable, and HomeActivity handles no result for 1000, so the app
     * shows nothing more: the loading overlay goes and no error is shown.
     */
    @Test
    fun addToWalletFetchesThePassJwtAndHandsItToThePayApi() {
        val email = SignIn.newCustomer("Pam")
        val ticket = tickets.addOrder(email, "Pass Show", "2026-08-01T10:00:00", listOf("3")).single()
        startSignedIn(email)
        waitFor("Pass Show")
        // Tapping the title expands the order, where the add-to-wallet button appears.
        TicketsUi.click("Pass Show")

        TicketsUi.click(AppDriver.app.getString(R.string.wallet_button_add_to_wallet_text))
        // Waits until a google-pass request is logged with a non-zero status, then checks that
        // last call.
        AppDriver.idleUntil("the pass JWT") { server.requests.any { it.path == "wallet/google-pass" && it.status != 0 } }
        val call = server.requests.last { it.path == "wallet/google-pass" }
        assertEquals(200, call.status)
        // The pass is requested for this ticket: its ticket id as t, group id as id and salt as s.
        assertEquals(mapOf("t" to ticket.ticketId, "id" to ticket.ticketGroupId, "s" to ticket.salt), call.query)
        // Gives any error or overlay time to appear before checking that neither stays.
        AppDriver.settle(1000)
        assertFalse(texts().toString(), shows(AppDriver.app.getString(R.string.cannot_add_to_your_digital_wallet)))
        assertTrue(shows("Pass Show"))
    }

    // endregion
}
