package ralbenor.com.au.ralbenor.ui.purchase

import android.os.Looper
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.adyen.checkout.dropin.DropInServiceResult
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ralbenor.backend.ExchangeArea
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.PaidFlows
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.TestFirebase
import ralbenor.com.au.ralbenor.models.ExchangeTicketBodyV2
import ralbenor.com.au.ralbenor.models.ExchangeTicketDetails
import ralbenor.com.au.ralbenor.ui.ticketexchange.TicketExchangeActivity

/**
 * The Adyen drop-in hands the shopper's payment to the app's RalbenorDropInService (onSubmit, then
 * onAdditionalDetails after a redirect), as the SDK does; the service pays the pending exchange basket through
 * processPayment / processShopperRedirect and hands the action or the result back to the drop-in.
 */
@RunWith(RobolectricTestRunner::class)
class DropInServiceJobTest {
    private val server = TestBackend.server

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun setUp() {
        // The service's replies come back on RxAndroid's main scheduler (a static; each test has its own looper).
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        TestFirebase.init(AppDriver.app)
    }

    @After
    fun finish() = TicketExchangeActivity.setPendingBasketId(null)

    /**
     * A signed-in customer's seat (50.00) exchanged for one at 75.00 through the app's exchange call; the basket
     * is left pending as TicketExchangeActivity leaves it for the drop-in.
     */
    private fun pendingBasket(): ExchangeArea.Basket {
        val email = PaidFlows.signIn("dropin")
        val ticket = server.tickets.addOrder(email, "Card Show", "2026-05-01T10:00:00", listOf("7")).single()
        server.exchanges.offerExchange(ticket.orderId, 5000, "PCARD", 7500)
        val body = ExchangeTicketBodyV2(
            ExchangeTicketDetails(ticket.productId, "PCARD", "2027-05-01T19:30:00", listOf(ticket.ticketGroupId), false, null, null),
            null, null, ticket.orderId,
        )
        val id = PaidFlows.withApp { repository, facade ->
            facade.exchangeTicket(repository.getLinkUrl("ticketsBaseUrl") + "exchange/partial/" + ticket.orderId, body).blockingGet().id
        }
        TicketExchangeActivity.setPendingBasketId(id)
        return server.exchanges.baskets.getValue(id!!)
    }

    /** What the drop-in's card component submits: the method and the amount it was started with. */
    private fun card(value: Long) = object : PaymentComponentState<PaymentMethodDetails> {
        override val data = PaymentComponentData(PaymentMethodDetails("scheme"), Amount("AUD", value))
        override val isInputValid = true
        override val isReady = true
    }

    private fun submit(service: RalbenorDropInService, value: Long) {
        service.onSubmit(card(value))
        AppDriver.settle(500)
    }

    private fun waitForResult(service: RalbenorDropInService) =
        AppDriver.idleUntil("the service's result") { service.lastResult != null }

    @Test
    fun cardPaymentPaysThePendingBasketAndFinishesTheDropIn() {
        val basket = pendingBasket()
        server.exchanges.approveNextCardPayment()
        val service = Robolectric.setupService(RalbenorDropInService::class.java)

        service.onSubmit(card(2500))
        waitForResult(service)

        assertEquals("success", (service.lastResult as DropInServiceResult.Finished).result)
        assertEquals(listOf("purchased", "adyen:scheme"), listOf(basket.state, basket.paidWith))
    }

    @Test
    fun aRefusedPaymentShowsTheRefusalAndLeavesTheBasketOpen() {
        val basket = pendingBasket()
        val service = Robolectric.setupService(RalbenorDropInService::class.java)

        // The issuer refuses (the stand-in's default), and an amount other than the basket's is refused as well.
        submit(service, 2500)
        AppDriver.idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Payment Refused." }
        server.exchanges.approveNextCardPayment()
        ShadowToast.reset()
        submit(service, 1000)
        AppDriver.idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Payment Refused." }

        assertEquals("Payment Refused.", (service.lastResult as DropInServiceResult.Error).reason)
        assertEquals("open", basket.state)
    }

    @Test
    fun aRedirectActionIsHandedBackAndTheShopperReturnGoesToProcessShopperRedirect() {
        val basket = pendingBasket()
        server.exchanges.approveNextCardPayment(redirect = true)
        val service = Robolectric.setupService(RalbenorDropInService::class.java)

        service.onSubmit(card(2500))
        waitForResult(service)
        val action = (service.lastResult as DropInServiceResult.Action).action
        assertEquals(listOf("redirect", basket.pendingRedirect), listOf(action.type, action.paymentData))
        assertEquals("open", basket.state)

        // The shopper comes back from the issuer; the details go to processShopperRedirect.
        service.onAdditionalDetails(ActionComponentData(JSONObject().put("redirectResult", "issuer-ok")))
        AppDriver.idleUntil("the payment to finish") { service.lastResult is DropInServiceResult.Finished }
        assertEquals(listOf("purchased", "adyen:redirect"), listOf(basket.state, basket.paidWith))
        assertTrue(server.requests.any { it.path == "baskets/${basket.id}/processShopperRedirect" && it.json()["amount"].asLong == 2500L })
    }
}
