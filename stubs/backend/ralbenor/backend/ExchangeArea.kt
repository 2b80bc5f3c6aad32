// Backend stand-in, exchange area: prices a ticket exchange
// against the original order in TicketArea's store. The exchange page's partial and whole-order exchanges move
// tickets to another performance, the in-venue reserved exchange moves them to better seats (a price category and
// section); each makes an exchange basket whose total is the new seats' price less what the old seats cost. The
// basket is settled by a purchase (CASH when nothing is due, a wallet token for exactly the total), an Adyen card
// payment (processPayment, with a shopper redirect when the issuer asks for one) or a refund of what is due back to
// the original basket (processRefund); settling replaces the old tickets with tickets of a new order. DELETE drops
// an open basket. Card payments go to Adyen, a billing service: they are refused unless a test's own call approves
// the next one. What an order may be exchanged for is state too (offerExchange, offerUpgrade); an order's exchange
// routes are added with its first offer, a basket's routes when it is made. Replies are shaped like the app's
// models.ExchangeTicketResponse, InVenueExchangeTicketResponse, PurchaseBasketResponse and ProcessPaymentResponse.
// (The payment-methods list is TicketArea's.)
package ralbenor.backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ExchangeArea : Area {
    /** A new seat of an in-venue upgrade. */
    class Seat(val section: String, val row: String, val name: String)

    /** An exchange basket: [total] in cents (negative when money is due back), [oldTickets] to be replaced. */
    class Basket(
        val id: String,
        val owner: String,
        val orderId: String,
        val originalBasket: String,
        val oldTickets: List<TicketArea.Ticket>,
        val newPerformance: String,
        val newSeats: List<Seat>,
        val total: Long,
        val currency: String,
    ) {
        /** "open", then "purchased", "refunded" or "deleted". */
        @Volatile var state = "open"
        @Volatile var newOrderId: String? = null
        /** How it was settled: "CASH", the wallet token, "adyen:<method type>" or "refund". */
        @Volatile var paidWith: String? = null
        @Volatile var refunded = 0L
        /** The paymentData of a card payment waiting for the shopper's redirect. */
        @Volatile var pendingRedirect: String? = null
    }

    /** What a seat of an order cost, in cents (the original order's price). */
    private val paid = ConcurrentHashMap<String, Int>()
    /** Exchange page: performance code -> price per seat. */
    private val performances = ConcurrentHashMap<String, Int>()
    /** In-venue: "performance/price category code" -> category name and price per seat. */
    private val upgrades = ConcurrentHashMap<String, Pair<String, Int>>()
    private val routedOrders = ConcurrentHashMap.newKeySet<String>()
    private val seatsTaken = ConcurrentHashMap<String, AtomicInteger>()

    val baskets = ConcurrentHashMap<String, Basket>()
    private val ids = AtomicInteger(5000)
    private lateinit var server: BackendServer

    /** The issuer's answer to the next card payment: null = refused, false = authorised, true = after a shopper redirect. */
    @Volatile private var nextCardApproval: Boolean? = null

    override fun register(server: BackendServer) {
        this.server = server
    }

    /** Test hook (Adyen is a billing service): the next card payment is authorised, after a shopper redirect if [redirect]. */
    fun approveNextCardPayment(redirect: Boolean = false) {
        nextCardApproval = redirect
    }

    /** The exchange page offers [orderId] (whose seats cost [paidPerSeat]) a move to [performance] at [pricePerSeat]. */
    fun offerExchange(orderId: String, paidPerSeat: Int, performance: String, pricePerSeat: Int) {
        paid[orderId] = paidPerSeat
        performances[performance] = pricePerSeat
        routes(orderId)
    }

    /** An in-venue offer for [orderId]: seats of price category [category] ([name]) of its performance at [pricePerSeat]. */
    fun offerUpgrade(orderId: String, paidPerSeat: Int, category: String, name: String, pricePerSeat: Int) {
        paid[orderId] = paidPerSeat
        val performance = orderTickets(orderId).firstOrNull()?.productId ?: error("no order $orderId")
        upgrades["$performance/$category"] = name to pricePerSeat
        routes(orderId)
    }

    private fun routes(orderId: String) {
        if (!routedOrders.add(orderId)) return
        val base = "tickets/exchange"
        server.route("POST", "$base/partial/$orderId") { call -> withUser(call) { user -> exchange(call, orderId, user, partial = true) } }
        server.route("POST", "$base/multiple/$orderId") { call -> withUser(call) { user -> exchange(call, orderId, user, partial = false) } }
        server.route("POST", "$base/v3/reserved/$orderId") { call -> withUser(call) { user -> reserve(call, orderId, user) } }
    }

    private fun withUser(call: Call, handler: (String) -> Reply): Reply =
        call.bearer()?.let { server.tokens.usernameOf(it) }?.let(handler) ?: Reply.unauthorized()

    private fun orderTickets(orderId: String) =
        server.tickets.tickets.values.filter { it.orderId == orderId && !it.returned }.sortedBy { it.ticketGroupId }

    /**
     * The tickets of [orderId] the customer exchanges: the listed orderline items (ticket group ids), or every
     * ticket of the order when none are listed. Only the owner's unshared tickets of the order qualify.
     */
    private fun exchangedTickets(orderId: String, user: String, items: List<String>?): List<TicketArea.Ticket>? {
        val order = orderTickets(orderId)
        val chosen = if (items.isNullOrEmpty()) order else items.map { id -> order.firstOrNull { it.ticketGroupId == id } ?: return null }
        return chosen.takeIf { list -> list.isNotEmpty() && list.all { it.owner == user && it.shareStatus == null } }
    }

    /** exchange/partial and exchange/multiple: body models.ExchangeTicketBodyV2; the main part is exchanged. */
    private fun exchange(call: Call, orderId: String, user: String, partial: Boolean): Reply {
        val main = call.json()["main"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return Reply.badRequest("missing_main")
        val items = main["orderlineItemIds"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
        if (partial && items.isNullOrEmpty()) return Reply.badRequest("missing_orderline_items")
        val tickets = exchangedTickets(orderId, user, items) ?: return Reply.notFound()
        val old = main["oldPerformanceCode"]?.asString
        val new = main["newPerformanceCode"]?.asString
        val price = performances[new]
        if (tickets.any { it.productId != old } || price == null || new == old) return Reply(409, mapOf("error" to "not_exchangeable"))
        val total = (price - paid.getValue(orderId)).toLong() * tickets.size
        val basket = newBasket(user, orderId, tickets, new!!, emptyList(), total)
        return Reply.ok(mapOf("id" to basket.id, "total" to basket.total, "originalBasket" to basket.originalBasket))
    }

    /** exchange/v3/reserved: body models.InVenueExchangeTicketBody; reserves seats in the destination section. */
    private fun reserve(call: Call, orderId: String, user: String): Reply {
        val body = call.json()
        val performance = body["performanceCode"]?.asString
        val section = body["destinationSection"]?.asString.orEmpty()
        val items = body["orderlineItemIds"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
        val tickets = exchangedTickets(orderId, user, items) ?: return Reply.notFound()
        val (name, price) = upgrades["$performance/${body["destinationPriceCategoryCode"]?.asString}"] ?: return Reply.notFound()
        if (tickets.any { it.productId != performance } || section.isBlank()) return Reply.notFound()
        val counter = seatsTaken.computeIfAbsent("$performance/$section") { AtomicInteger(0) }
        val seats = tickets.map { Seat(section, "1", (counter.incrementAndGet()).toString()) }
        val paidPerSeat = paid.getValue(orderId)
        val basket = newBasket(user, orderId, tickets, performance!!, seats, (price - paidPerSeat).toLong() * tickets.size)
        fun seat(section: Any?, row: Any?, seatName: Any?, category: String, value: Int) = mapOf(
            "section" to section, "row" to row, "name" to seatName, "priceCategoryName" to category,
            "priceTypeName" to "Adult", "faceValue" to value,
        )
        return Reply.ok(mapOf(
            "basketId" to basket.id, "total" to basket.total,
            "oldSeats" to tickets.map { seat(it.seat["section"], it.seat["row"], it.seat["name"], "Standard", paidPerSeat) },
            "newSeats" to seats.map { seat(it.section, it.row, it.name, name, price) },
            "product" to tickets.first().product,
        ))
    }

    private fun newBasket(user: String, orderId: String, tickets: List<TicketArea.Ticket>, performance: String, seats: List<Seat>, total: Long): Basket {
        @Suppress("UNCHECKED_CAST")
        val currency = (server.config.values["androidPayment"] as Map<String, Any?>)["currencyCode"] as String
        val basket = Basket("XB" + ids.incrementAndGet(), user, orderId, "B$orderId", tickets, performance, seats, total, currency)
        baskets[basket.id] = basket
        val base = "baskets/${basket.id}"
        server.route("DELETE", base) { call -> withBasket(call, basket) { delete(basket) } }
        server.route("POST", "$base/purchase") { call -> withBasket(call, basket) { purchase(call.json(), basket) } }
        server.route("POST", "$base/processPayment") { call -> withBasket(call, basket) { processPayment(call.json(), basket) } }
        server.route("POST", "$base/processShopperRedirect") { call -> withBasket(call, basket) { shopperRedirect(call.json(), basket) } }
        server.route("POST", "$base/processRefund") { call -> withBasket(call, basket) { refund(call.json(), basket) } }
        return basket
    }

    /** Only the customer who made the basket uses it, and only while it is open. */
    private fun withBasket(call: Call, basket: Basket, handler: () -> Reply): Reply = withUser(call) { user ->
        when {
            basket.owner != user -> Reply.notFound()
            basket.state != "open" -> Reply(409, mapOf("error" to "basket_${basket.state}"))
            else -> handler()
        }
    }

    private fun delete(basket: Basket): Reply {
        basket.state = "deleted"
        return Reply.ok(null)
    }

    /**
     * PurchaseBasketRequest: "CASH" settles a basket with nothing due (amount not above 0); a payment token
     * settles exactly the total due.
     */
    private fun purchase(body: JsonObject, basket: Basket): Reply {
        val data = body["payment"]?.asJsonObject?.get("paymentData")?.asJsonObject
        val reference = data?.get("pspReference")?.asString.orEmpty()
        val token = data?.get("paymentToken")?.asString.orEmpty()
        val amount = body["amount"]?.asLong ?: 0L
        val paidWith = when {
            reference == "CASH" -> "CASH".takeIf { basket.total <= 0 && amount <= 0 }
            else -> token.takeIf { basket.total > 0 && amount == basket.total && token.isNotBlank() && reference.isNotBlank() }
        } ?: return Reply(402, mapOf("error" to "payment_not_accepted"))
        settle(basket, "purchased", paidWith)
        return Reply.ok(mapOf("orderId" to basket.newOrderId, "signInToken" to null))
    }

    /** ProcessPaymentBody: a card payment of exactly the total, in the basket's currency, through Adyen. */
    private fun processPayment(body: JsonObject, basket: Basket): Reply {
        val type = body["payment"]?.asJsonObject?.get("paymentData")?.asJsonObject?.get("type")?.asString
        val approval = nextCardApproval
        nextCardApproval = null
        val matches = basket.total > 0 && body["amount"]?.asLong == basket.total && body["currency"]?.asString == basket.currency
        return when {
            !matches || approval == null || type == null -> payment("refused", null)
            approval -> {
                basket.pendingRedirect = "PD-" + basket.id + "-" + ids.incrementAndGet()
                payment("redirectshopper", null, mapOf(
                    "type" to "redirect", "paymentData" to basket.pendingRedirect, "paymentMethodType" to type,
                    "authorisationToken" to "", "subtype" to "fullscreen", "token" to "",
                ))
            }
            else -> payment("authorised", settle(basket, "purchased", "adyen:$type"))
        }
    }

    /** ProcessPaymentRedirectBody: the shopper came back from the issuer with a redirect result. */
    private fun shopperRedirect(body: JsonObject, basket: Basket): Reply {
        val result = body["details"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("redirectResult")?.asString
        if (basket.pendingRedirect == null || result.isNullOrBlank()) return payment("refused", null)
        basket.pendingRedirect = null
        return payment("authorised", settle(basket, "purchased", "adyen:redirect"))
    }

    /** ProcessRefundBody: money due back (a negative total) goes to the original basket of the order. */
    private fun refund(body: JsonObject, basket: Basket): Reply {
        val ok = basket.total < 0 && body["originalBasketId"]?.asString == basket.originalBasket && body["paymentMethod"]?.asString == "EXCH"
        if (!ok) return Reply(409, mapOf("error" to "not_refundable"))
        basket.refunded = -basket.total
        return payment("refunded", settle(basket, "refunded", "refund"))
    }

    private fun payment(resultCode: String, orderId: String?, action: Map<String, Any?>? = null) = Reply.ok(mapOf(
        "paymentId" to "PAY" + ids.incrementAndGet(), "pspReference" to "PSP" + ids.incrementAndGet(), "resultCode" to resultCode,
        "paymentType" to "scheme", "orderId" to orderId, "action" to action,
    ))

    /** Replaces the old tickets by a new order of the new performance (and seats); returns the new order id. */
    private fun settle(basket: Basket, state: String, paidWith: String): String {
        basket.oldTickets.forEach { it.returned = true }
        val first = basket.oldTickets.first()
        val seats = basket.newSeats.map { it.name }.ifEmpty { basket.oldTickets.map { it.seat["name"] as String } }
        val orderDate = java.time.LocalDateTime.now().withNano(0).toString()
        val tickets = server.tickets.addOrder(basket.owner, first.product["title"] as String, orderDate, seats, productId = basket.newPerformance)
        basket.newOrderId = tickets.first().orderId
        basket.paidWith = paidWith
        basket.state = state
        return basket.newOrderId!!
    }
}
