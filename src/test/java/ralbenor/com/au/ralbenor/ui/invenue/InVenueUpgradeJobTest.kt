/*
 * Drives an in-venue upgrade offer from its link to the outcome screen, then checks the backend's
 * basket and tickets. Each test first seeds a signed-in order with an upgrade offer through
 * order() and opens the offer link through openOffer(). It then finds Compose elements by walking
 * the semantics trees of every shown root view, waits for text and taps through their OnClick
 * actions. The backend is shared by all tests, so finish restores the payment-method setting and
 * clears the Google Pay and Braintree results that a test queued.
 */
package ralbenor.com.au.ralbenor.ui.invenue

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.braintreepayments.api.GooglePayClient
import com.braintreepayments.api.PaymentMethodNonce
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ralbenor.backend.ExchangeArea
import ralbenor.backend.TicketArea
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.PaidFlows
import ralbenor.com.au.ralbenor.TestBackend

/**
 * An in-venue upgrade offer, from its view_in_venue link through the splash: InVenueActivity loads the offer
 * (the stand-in reserves the better seats for the order), shows it, confirms it and pays through the Google Pay and
 * Braintree stand-ins or for free, then shows the outcome.
 */
@RunWith(RobolectricTestRunner::class)
class InVenueUpgradeJobTest {
    private val server = TestBackend.server

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // Reading the property initialises the shared backend before the first test runs.
            TestBackend.server
        }
    }

    @After
    fun finish() {
        // order() may have switched the payment method, so the next test starts again from
        // GOOGLE_PAY.
        server.config.values["ticketExchangePaymentMethod"] = "GOOGLE_PAY"
        // Clearing the queued results means a later test that queues nothing gets no payment data,
        // which aDeclinedGooglePayShowsTheFailureAndKeepsTheOldTickets relies on.
        PaymentsClient.setNextResult(null)
        GooglePayClient.setReadyToPay(false)
        GooglePayClient.setNextResult(null)
        AppDriver.finishAll()
    }

    /** A signed-in customer's two seats (50.00 each), offered Premium seats in section B at [price] each. */
    private fun order(price: Int, paymentMethod: String = "braintree"): List<TicketArea.Ticket> {
        // This setting is written before the link is opened, because it selects the payment path
        // the app takes for the exchange.
        server.config.values["ticketExchangePaymentMethod"] = paymentMethod
        val email = PaidFlows.signIn("venue")
        val tickets = server.tickets.addOrder(email, "Venue Show", "2026-05-01T10:00:00", listOf("11", "12"))
        // The offered price is per seat against the current 5000. At 6250, two seats differ by
        // (6250 - 5000) x 2 = 2500, shown as "$25.00". At 5000 the upgrade costs $0.00.
        server.exchanges.offerUpgrade(tickets[0].orderId, 5000, "PREM", "Premium", price)
        return tickets
    }

    /**
     * The !! fails the test at once if the backend has no customer record for the order's owner.
     */
    private fun customerId(tickets: List<TicketArea.Ticket>) = server.customers.customer(tickets[0].owner)!!["customerId"].asInt

    /** Opens the offer's link the way a tapped push or Braze message does: the launcher, then the app's way on. */
    private fun openOffer(tickets: List<TicketArea.Ticket>, customerId: Int = customerId(tickets), category: String = "PREM"): Activity {
        // The oliids parameter joins every ticket group with "_". The category goes in d_pc_code,
        // so passing "GONE" yields an offer whose seats are no longer offered.
        val link = "ralbenor-app://view_in_venue?pid=${tickets[0].productId}&oid=${tickets[0].orderId}&cid=$customerId" +
            "&oliids=${tickets.joinToString("_") { it.ticketGroupId }}&d_section=B&d_pc_code=$category&d_pc_baa=1&oc=VENUE&n_key=N1"
        return AppDriver.follow(AppDriver.linkIntent(link)).also { assertEquals(InVenueActivity::class.java, it.javaClass) }
    }

    /**
     * Collects the nodes depth-first with each parent before its children. A view that is not
     * shown is skipped together with everything below it.
     */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach { walk(it) }
        }
        fun owners(view: android.view.View) {
            if (!view.isShown) return
            // A view can be both a semantics root and a ViewGroup, so both checks run rather than
            // either one.
            if (view is ViewRootForTest) walk(view.semanticsOwner.rootSemanticsNode)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) owners(view.getChildAt(i))
        }
        AppDriver.rootViews().forEach { owners(it) }
        return out
    }

    private fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * On a timeout, the error is rethrown with the visible texts and the last eight requests
     * added, to show where the flow stopped.
     */
    private fun waitFor(text: String) = try {
        AppDriver.idleUntil("'$text'") { texts().any { it.contains(text) } }
    } catch (e: AssertionError) {
        val calls = server.requests.takeLast(8).map { "${it.method} ${it.path} ${it.status}" }
        throw AssertionError("${e.message}; shown: ${texts()}; last calls $calls")
    }

    private fun tap(text: String) {
        waitFor(text)
        // Takes the last clickable match in walk order, so a match in a later root view, such as a
        // dialog, wins over an earlier one.
        val node = nodes().last { text in it.texts && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Settling lets the click's requests and recomposition finish before the next lookup.
        AppDriver.settle(300)
    }

    private val SemanticsNode.texts get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The Google Pay button: the button that shows only the Google Pay mark (no text, no description). */
    private fun tapGooglePay() {
        // A node counts as bare only if it and its whole subtree carry neither text nor a content
        // description.
        fun SemanticsNode.bare(): Boolean = texts.isEmpty() && config.getOrNull(SemanticsProperties.ContentDescription) == null &&
            children.all { it.bare() }
        // The single call makes the test fail if no bare button exists or more than one does.
        val node = nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.bare() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.settle(300)
    }

    /**
     * Basket ids look like "XB<n>". Comparing the numeric part makes XB10 newer than XB9, which a
     * plain string comparison would get wrong.
     */
    private fun basket(): ExchangeArea.Basket = server.exchanges.baskets.values.maxBy { it.id.removePrefix("XB").toInt() }

    @Test
    fun upgradeOfferLinkShowsTheOfferAndPaysWithGooglePay() {
        val tickets = order(price = 6250)
        PaymentsClient.setNextResult(PaymentData.fromJson("""{"paymentMethodData":{"tokenizationData":{"token":"gpay-token-2"}}}"""))
        GooglePayClient.setReadyToPay(true)
        GooglePayClient.setNextResult(PaymentMethodNonce("bt-nonce-2"))
        openOffer(tickets)

        waitFor("Hi Ana!")
        tap("Upgrade now - $25.00")
        waitFor("Ticket upgrade")
        tapGooglePay()
        waitFor("Your tickets have been exchanged")

        // The total 2500 is the 25.00 difference per order, and the nonce is the one queued for
        // Braintree.
        assertEquals(listOf("purchased", "bt-nonce-2", 2500L), listOf(basket().state, basket().paidWith, basket().total))
        val wallet = server.tickets.tickets.values.filter { it.owner == tickets[0].owner && !it.returned }
        // Both of the owner's remaining tickets now belong to the basket's new order.
        assertEquals(listOf(basket().newOrderId, basket().newOrderId), wallet.map { it.orderId })
    }

    @Test
    fun aFreeUpgradeIsCompletedWithoutPayment() {
        val tickets = order(price = 5000)
        openOffer(tickets)

        tap("Upgrade now - $0.00")
        tap("Complete upgrade")
        waitFor("Your tickets have been exchanged")

        // A zero-price upgrade is purchased with CASH recorded as the payment.
        assertEquals(listOf("purchased", "CASH"), listOf(basket().state, basket().paidWith))
    }

    @Test
    fun anUpgradeWhoseBasketIsGoneShowsTheErrorAndNotSuccess() {
        val tickets = order(price = 5000)
        openOffer(tickets)

        tap("Upgrade now - $0.00")
        waitFor("Complete upgrade")
        // Deleting the basket after the confirm screen shows makes the completion call fail on the
        // backend.
        basket().state = "deleted"
        tap("Complete upgrade")
        waitFor("We encountered an error processing your request.")

        assertTrue(texts().none { "upgraded" in it || "exchanged" in it })
    }

    @Test
    fun aDeclinedGooglePayShowsTheFailureAndKeepsTheOldTickets() {
        val tickets = order(price = 6250)
        openOffer(tickets)

        tap("Upgrade now - $25.00")
        waitFor("Ticket upgrade")
        tapGooglePay()
        waitFor("View your tickets")

        // With no Google Pay result queued, payment fails, so the basket stays open and no
        // original seat is returned.
        assertEquals("open", basket().state)
        assertTrue(tickets.none { it.returned })
    }

    @Test
    fun seatsNoLongerOfferedShowTheOfferGoneMessage() {
        val tickets = order(price = 6250)
        openOffer(tickets, category = "GONE")

        waitFor("Sorry, the new tickets are no longer available. Don’t worry, your original tickets are still in your account.")
        // No basket was created for the order, so nothing was reserved.
        assertTrue(server.exchanges.baskets.values.none { it.orderId == tickets[0].orderId })
    }

    @Test
    fun anOfferForAnotherCustomerIsRefused() {
        val tickets = order(price = 6250)
        // A customer id one off from the owner's makes the link name someone else.
        val activity = openOffer(tickets, customerId = customerId(tickets) + 1)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sorry. This offer is not for you.", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        AppDriver.clickAny("OK")

        assertTrue(activity.isFinishing)
        // The refusal comes before the reservation request for the order is ever sent.
        assertTrue(server.requests.none { it.path == "tickets/exchange/v3/reserved/${tickets[0].orderId}" })
    }
}
