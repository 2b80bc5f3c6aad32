package ralbenor.com.au.ralbenor.ui.purchase

import android.app.Activity
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ralbenor.com.au.ralbenor.AppDriver
import ralbenor.com.au.ralbenor.ScreenDump
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.backend.SalesArea

/**
 * Quick purchase, from an app-clip link through the splash to FastCheckActivityV2, against the backend
 * stand-in's sales area. Google Pay's stand-in declines unless a test hands it the buyer's payment data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class QuickPurchaseTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    private val server get() = TestBackend.server

    @Before
    fun googlePayReady() = PaymentsClient.setReadyToPay(true)

    @After
    fun finish() {
        PaymentsClient.setReadyToPay(false)
        PaymentsClient.setNextResult(null)
        AppDriver.finishAll()
    }

    @Test
    fun appClipLinkBuysTheBestAvailableTicketsWithGooglePay() {
        val fastCheck = openOffer()
        assertTrue(text(fastCheck).containsAll(listOf("Night Concert", "Adult", "A Reserve", "2")))

        pay(fastCheck, "pat@example.com", "tok-pat")
        awaitText(fastCheck, "Review and Pay")
        AppDriver.click(fastCheck, "Pay")
        awaitText(fastCheck, "View ticket 2")

        val bought = server.tickets.tickets.values.filter { it.owner == "pat@example.com" }
        assertEquals(2, bought.size)
        assertTrue(text(fastCheck).contains("Transaction No. ${bought.first().orderId}"))
        assertTrue(server.sales.baskets.values.single { it.orderId == bought.first().orderId }.purchased)

        // The purchase signed the buyer in: the wallet pass of a bought ticket is theirs to fetch.
        AppDriver.click(fastCheck, "Add to Google Wallet")
        AppDriver.idleUntil("the wallet pass") {
            server.requests.any { it.path == "wallet/google-pass" && it.status == 200 && it.query["id"] in bought.map { t -> t.ticketGroupId } }
        }
    }

    @Test
    fun defaultQuantityMissingFromTheOfferStartsFromTheFirstDemand() {
        // The config's default of 9 tickets is more than the offer's 6 demands: the offer shows with 1 ticket.
        payment("defaultQuantity" to 9)
        val fastCheck = openOffer()
        assertTrue(text(fastCheck).containsAll(listOf("Adult", "A Reserve", "1", "\$55.00")))
    }

    @Test
    fun priceBreakdownQuantityAndBasketFollowTheFeeRules() {
        // Google Pay's payment fee is the GPAY one; prices are shown with the booking fees apart.
        payment("paymentFeeType" to 3, "applicablePaymentFeeCode" to "GPAY", "feeBreakdown" to true)
        val fastCheck = openOffer()
        // 2 Adult at $55.00 face value ($50.00 + $5.00 booking fee); of the payment fees only GPAY's $1.50.
        assertTrue(text(fastCheck).containsAll(listOf("\$50.00", "2", "\$114.50", "\$100.00", "\$10.00", "\$1.50", "\$3.00")))
        assertFalse(text(fastCheck).contains("\$2.82"))

        // The picker stays within 1 and the number of demands the offer has (6).
        val (minus, plus) = stepper(fastCheck, "each")
        repeat(5) { tap(plus) }
        assertTrue(text(fastCheck).containsAll(listOf("6", "\$300.00", "\$334.50")))
        repeat(6) { tap(minus) }
        assertTrue(text(fastCheck).containsAll(listOf("1", "\$50.00", "\$59.50")))

        // The basket asks for the applicable fees only, and the review's total is the screen's.
        pay(fastCheck, "fee@example.com", "tok-fee")
        awaitText(fastCheck, "Review and Pay")
        val request = server.sales.basketRequests.last()
        assertEquals("[{\"type\":3,\"code\":\"GPAY\"},{\"type\":5,\"code\":\"HF\"}]", request["fees"].toString())
        assertEquals(1, request.getAsJsonArray("demand")[0].asJsonObject["quantity"].asInt)
        assertTrue(text(fastCheck).contains("\$59.50"))
    }

    @Test
    fun declinedPaymentShowsTheFailureAndLeavingReleasesTheBasket() {
        val fastCheck = openOffer()

        // Google Pay declines: the app says so and deletes the basket it made.
        tapGooglePay(fastCheck)
        val first = awaitBasket()
        awaitToast("There's a problem with google pay right now. Please try again.")
        AppDriver.idleUntil("the basket deleted") { first.deleted }

        // Google Pay pays but the card is declined at purchase: the failure shows, the basket is kept.
        server.sales.declinedTokens += "tok-declined"
        pay(fastCheck, "dee@example.com", "tok-declined")
        val second = awaitBasket()
        awaitText(fastCheck, "Review and Pay")
        AppDriver.click(fastCheck, "Pay")
        awaitToast("Failed to purchase your tickets. Please try again.")
        assertFalse(second.deleted || second.purchased)
        assertTrue(text(fastCheck).contains("Review and Pay"))
        assertTrue(server.tickets.tickets.values.none { it.owner == "dee@example.com" })

        // Leaving the review deletes the basket and goes back to the offer.
        (fastCheck as FastCheckActivityV2).onBackPressedDispatcher.onBackPressed()
        AppDriver.idleUntil("the basket deleted") { second.deleted }
        awaitText(fastCheck, "Choose a different ticket type")
    }

    @Test
    fun differentTicketTypeGoesThroughCategoriesPriceTypesAndCompanionCardRules() {
        val fastCheck = openOffer()
        AppDriver.click(fastCheck, "Choose a different ticket type")
        awaitText(fastCheck, "A Reserve")
        // Each category from its cheapest regular price type; a sold-out one can't be selected.
        assertTrue(text(fastCheck).containsAll(listOf("Premium", "from \$99.00", "from \$33.00")))
        tapIn(fastCheck, "Premium", "Select")
        assertFalse(text(fastCheck).contains("Continue"))
        tapIn(fastCheck, "A Reserve", "Select")
        awaitText(fastCheck, "Continue")

        // One adult, then two companion card tickets: more companions than paid tickets is refused.
        tap(stepper(fastCheck, "Adult").second)
        tapIn(fastCheck, "Companion Card", null, Role.Checkbox)
        awaitText(fastCheck, "Accessibility Ticketing Terms and Conditions apply.", contains = true)
        val companion = stepper(fastCheck, "Companion Card")
        tap(companion.second)
        tap(companion.second)
        val requests = server.sales.basketRequests.size
        AppDriver.click(fastCheck, "Continue")
        awaitToast("Companion Card tickets are only available with a paid ticket.")
        assertEquals(requests, server.sales.basketRequests.size)

        // One of each: the basket holds both price types of the category.
        tap(companion.first)
        AppDriver.click(fastCheck, "Continue")
        val basket = awaitBasket()
        assertEquals("ARES", server.sales.basketRequests.last()["area"].asString)
        assertEquals(listOf("Adult" to 1, "Companion Card" to 1), basket.lines.map { it.type.name to it.quantity })
        // Google Pay declines: the basket is deleted again.
        awaitToast("There's a problem with google pay right now. Please try again.")
        AppDriver.idleUntil("the basket deleted") { basket.deleted }
    }

    @Test
    fun priceTypeTotalIncludesTheBookingFeesShownApart() {
        payment("paymentFeeType" to 3, "applicablePaymentFeeCode" to "GPAY", "feeBreakdown" to true)
        val fastCheck = openOffer()
        AppDriver.click(fastCheck, "Choose a different ticket type")
        awaitText(fastCheck, "A Reserve")
        tapIn(fastCheck, "A Reserve", "Select")
        awaitText(fastCheck, "Continue")
        tap(stepper(fastCheck, "Adult").second)
        // 1 Adult at $50.00 + $5.00 booking fee, the Google Pay fee ($1.50) and the handling fee ($3.00).
        val shown = text(fastCheck)
        assertEquals("\$59.50", shown[shown.indexOf("Total") + 1])
    }

    private val paymentDefaults = HashMap(TestBackend.server.config.values["androidPayment"] as Map<*, *>)

    @After
    fun paymentBack() {
        server.config.values["androidPayment"] = paymentDefaults
    }

    private fun payment(vararg values: Pair<String, Any?>) {
        server.config.values["androidPayment"] = HashMap(paymentDefaults).apply { values.forEach { put(it.first, it.second) } }
    }

    private fun awaitToast(message: String) =
        AppDriver.idleUntil("toast '$message'") { ShadowToast.getTextOfLatestToast() == message }

    /** The basket the app makes next: one the test has not seen yet. */
    private fun awaitBasket(): SalesArea.Basket {
        var basket: SalesArea.Basket? = null
        AppDriver.idleUntil("a basket") {
            basket = server.sales.baskets.values.firstOrNull { it.id !in seenBaskets }
            basket != null
        }
        seenBaskets += basket!!.id
        return basket!!
    }

    private val seenBaskets = mutableSetOf<String>()

    // The link through the splash to FastCheck, which loads the offer.
    private fun openOffer(): Activity {
        seenBaskets += server.sales.baskets.keys
        val fastCheck = AppDriver.follow(AppDriver.linkIntent(server.baseUrl + "fastcheck/VENUE1?offer=OFFER"))
        assertEquals(FastCheckActivityV2::class.java, fastCheck.javaClass)
        awaitText(fastCheck, "Night Concert")
        return fastCheck
    }

    /** Google Pay answers with the buyer's payment data; then Buy is tapped. */
    private fun pay(activity: Activity, email: String, token: String) {
        PaymentsClient.setNextResult(PaymentData.fromJson(paymentData(email, token)))
        // The button takes one tap a second.
        AppDriver.settle(1100)
        tapGooglePay(activity)
    }

    private fun paymentData(email: String, token: String) = """{"apiVersion":2,"apiVersionMinor":0,"email":"$email",
        "paymentMethodData":{"type":"CARD","description":"Visa •••• 1111","info":{"cardNetwork":"VISA","cardDetails":"1111",
        "billingAddress":{"name":"Pat Buyer","address1":"1 Main St","locality":"Sydney","administrativeArea":"NSW",
        "countryCode":"AU","postalCode":"2000","phoneNumber":"+61400000000"}},
        "tokenizationData":{"type":"PAYMENT_GATEWAY","token":"$token"}}}"""

    private fun text(activity: Activity) = ScreenDump.visibleText(activity)

    private fun awaitText(activity: Activity, label: String, contains: Boolean = false) =
        AppDriver.idleUntil("'$label' on screen") { text(activity).any { if (contains) it.contains(label) else it == label } }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        AppDriver.settle(100)
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /** The innermost node (a card) below which [label] shows and which holds [wanted] elements. */
    private fun card(activity: Activity, label: String, wanted: (SemanticsNode) -> Boolean): SemanticsNode =
        roots(activity).flatMap { flat(it) }
            .filter { node -> flat(node).let { all -> all.any { label in texts(it) } && all.any(wanted) } }
            .minBy { flat(it).size }

    private fun isStepButton(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null &&
        texts(node).isEmpty() && node.config.getOrNull(SemanticsProperties.Role) == null

    /** The minus and plus of the stepper in the card showing [label] (clickables without text or role). */
    private fun stepper(activity: Activity, label: String): Pair<SemanticsNode, SemanticsNode> {
        val buttons = flat(card(activity, label, ::isStepButton)).filter(::isStepButton)
        return buttons.first() to buttons.last()
    }

    /** Taps, in the card showing [label], the element showing [button] (or with [role]). */
    private fun tapIn(activity: Activity, label: String, button: String?, role: Role? = null) =
        tap(flat(card(activity, label) { isTapTarget(it, button, role) }).first { isTapTarget(it, button, role) })

    private fun isTapTarget(node: SemanticsNode, button: String?, role: Role?) = node.config.getOrNull(SemanticsActions.OnClick) != null &&
        (button == null || button in texts(node)) && (role == null || node.config.getOrNull(SemanticsProperties.Role) == role)

    private fun roots(activity: Activity): List<SemanticsNode> =
        listOf(activity.window.decorView).flatMap { all(it) }

    private fun all(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.rootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flat(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flat(it) }

    /** The Google Pay button: the only button without text (its label is the Google Pay image). */
    private fun tapGooglePay(activity: Activity) {
        val button = roots(activity).flatMap { flat(it) }.single {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        tap(button)
    }
}
