package ralbenor.com.au.ralbenor.ui.ticketexchange

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ralbenor.backend.ExchangeArea
import ralbenor.backend.TicketArea
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.PaidFlows
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.ui.tickets.TicketsUi

/**
 * The exchange of tickets, from the Tickets tab's Manage ticket sheet (TicketTabScreen starts
 * TicketExchangeActivity), through the exchange page's message (its script's postMessage), priced by the stand-in's
 * exchange endpoint against the original order, then settled on the path the price and the config choose.
 */
@RunWith(RobolectricTestRunner::class)
class TicketExchangeJobTest {
    private val server = TestBackend.server
    private val exchanges = server.exchanges

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }

        const val NEW_DATE = "2027-04-02T19:30:00"
    }

    @After
    fun finish() {
        server.config.values["ticketExchangePaymentMethod"] = "GOOGLE_PAY"
        PaymentsClient.setNextResult(null)
        AppDriver.finishAll()
    }

    /** A signed-in customer's order of two seats that cost 50.00 each, offered a move to performance PNEW at [newPrice]. */
    private fun order(newPrice: Int, paymentMethod: String = "GOOGLE_PAY"): List<TicketArea.Ticket> {
        server.config.values["ticketExchangePaymentMethod"] = paymentMethod
        val email = PaidFlows.signIn("exchange")
        val tickets = server.tickets.addOrder(email, "Exchange Show", "2026-05-01T10:00:00", listOf("1", "2"), exchangeable = true)
        exchanges.offerExchange(tickets[0].orderId, 5000, "PNEW", newPrice)
        return tickets
    }

    /**
     * From the app's start with the customer signed in: the Tickets tab, the order's ticket, Manage ticket, Exchange
     * tickets and Continue; then TicketExchangeActivity as the app starts it.
     */
    private fun startExchange(): TicketExchangeActivity {
        AppDriver.finishAll()
        val home = AppDriver.startAtHome()
        AppDriver.click(home, "Tickets")
        TicketsUi.waitFor("Exchange Show")
        TicketsUi.click("Exchange Show")
        TicketsUi.click(AppDriver.app.getString(R.string.module_wallet_ticket_button_manage_text))
        TicketsUi.click("Exchange tickets")
        TicketsUi.click(AppDriver.app.getString(R.string.continue_button))
        val intent = AppDriver.nextStarted()
        assertEquals(TicketExchangeActivity::class.java.name, intent.component?.className)
        return AppDriver.launch(intent) as TicketExchangeActivity
    }

    /** The exchange page's message for moving [tickets] (all of the order when [items] is false) to PNEW. */
    private fun message(tickets: List<TicketArea.Ticket>, items: Boolean = true): String {
        val ids = if (items) tickets.joinToString(",", "[", "]") { "\"${it.ticketGroupId}\"" } else "null"
        return """{"orderId":"${tickets[0].orderId}","main":{"oldPerformanceCode":"${tickets[0].productId}","newPerformanceCode":"PNEW",""" +
            """"newDate":"$NEW_DATE","orderlineItemIds":$ids,"isCancelled":false},"combined":null,"upsells":[]}"""
    }

    private fun post(activity: TicketExchangeActivity, message: String) {
        activity.postMessage(message)
        AppDriver.settle(300)
    }

    private fun waitFinished(activity: Activity) = AppDriver.idleUntil("the exchange to end") { activity.isFinishing }

    private fun basket(): ExchangeArea.Basket = exchanges.baskets.values.maxBy { it.id.removePrefix("XB").toInt() }

    private fun wallet(owner: String) = server.tickets.tickets.values.filter { it.owner == owner && !it.returned }

    @Test
    fun sameDateValueExchangeConfirmsAtOnceAndTheWalletHoldsTheNewTickets() {
        val tickets = order(newPrice = 5000)
        val activity = startExchange()

        post(activity, message(tickets.take(1)))
        waitFinished(activity)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(NEW_DATE, shadowOf(activity).resultIntent.getStringExtra("extra_event_date"))
        assertEquals(basket().id, shadowOf(activity).resultIntent.getStringExtra("extra_basket_id"))
        assertEquals(0L, basket().total)
        assertEquals("CASH", basket().paidWith)
        // Seat 1 moved to the new performance; seat 2 stays in the original order.
        assertEquals(setOf("PNEW" to "1", tickets[0].productId to "2"), wallet(tickets[0].owner).map { it.productId to it.seat["name"] }.toSet())
    }

    @Test
    fun moneyDueBackIsRefundedToTheOriginalBasketOrConfirmedAsFreeWithBraintree() {
        val tickets = order(newPrice = 3000)
        val activity = startExchange()
        post(activity, message(tickets))
        waitFinished(activity)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("refunded", "B${tickets[0].orderId}"), listOf(basket().state, basket().originalBasket))
        assertEquals(4000L, basket().refunded)

        // With Braintree the same exchange is confirmed as a free purchase, with no refund.
        val others = order(newPrice = 3000, paymentMethod = "braintree")
        val second = startExchange()
        post(second, message(others))
        waitFinished(second)

        assertEquals(Activity.RESULT_OK, shadowOf(second).resultCode)
        assertEquals("", shadowOf(second).resultIntent.getStringExtra("extra_event_date"))
        assertEquals(listOf("purchased", "CASH"), listOf(basket().state, basket().paidWith))
        assertEquals(0L, basket().refunded)
    }

    @Test
    fun aCostGoesToTheAdyenDropInOrToGooglePayAsConfigured() {
        val tickets = order(newPrice = 6000)
        val activity = startExchange()
        post(activity, message(tickets))

        // Adyen: the drop-in is started for the basket (its service pays the pending basket); the stand-in's
        // drop-in is closed by the shopper, so the exchange stays open.
        assertEquals(basket().id, TicketExchangeActivity.getPendingBasketId())
        assertEquals(listOf("open", 2000L), listOf(basket().state, basket().total))
        assertFalse(activity.isFinishing)

        val others = order(newPrice = 6000, paymentMethod = "braintree")
        PaymentsClient.setNextResult(PaymentData.fromJson("""{"paymentMethodData":{"tokenizationData":{"token":"gpay-token-1"}}}"""))
        val second = startExchange()
        post(second, message(others))
        waitFinished(second)

        assertEquals(Activity.RESULT_OK, shadowOf(second).resultCode)
        assertEquals(listOf("purchased", "gpay-token-1"), listOf(basket().state, basket().paidWith))
        assertEquals(2, wallet(others[0].owner).count { it.productId == "PNEW" })
    }

    @Test
    fun aDeclinedGooglePayOrACancelledExchangeOfAllTicketsDeletesTheBasket() {
        val tickets = order(newPrice = 6000, paymentMethod = "braintree")
        val activity = startExchange()
        post(activity, message(tickets))
        AppDriver.idleUntil("the basket to be deleted") { basket().state == "deleted" }

        assertEquals("There's a problem with google pay right now. Please try again.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(2, wallet(tickets[0].owner).count { it.productId == tickets[0].productId })

        // Exchanging all tickets asks first; Cancel deletes the priced basket.
        val others = order(newPrice = 5000)
        val second = startExchange()
        post(second, message(others, items = false))
        AppDriver.idleUntil("the exchange-all question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Are you sure you want to exchange all tickets to $NEW_DATE", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppDriver.idleUntil("the basket to be deleted") { basket().state == "deleted" }

        assertNull(basket().newOrderId)
        assertTrue(wallet(others[0].owner).all { it.productId == others[0].productId })
    }
}
