// Backend stand-in, sales area (FastCheck quick purchase): serves the sales offer
// of a venue (best available demand, price categories and price types, offer and basket fee groups), prices and
// holds baskets (seats taken from the category's allocation, fees the app asks for looked up in the offer's
// groups), releases them on delete, and completes a purchase: it checks the amount against the basket, hands
// the payment token to the payment processor (which refuses the tokens in [declinedTokens]), then makes an order
// and its tickets for the buyer in TicketArea's store and opens a session for the buyer (the sign-in token the
// app signs in with). Replies are shaped like the app's models.FastCheckSalesOffer, CreateBasketResponse,
// Basket and PurchaseBasketResponse. Each basket's URLs carry its id, so its routes are added when it is made.
// Other areas (exchange, in-venue) open baskets of their own with [openBasket] and get the same routes.
package ralbenor.backend

import com.google.gson.JsonObject
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class SalesArea : Area {
    class PriceType(
        val id: Int, val code: String, val name: String, val description: String?, val faceValue: Int, val price: Int,
        val companion: Boolean = false, val admitCount: Int = 1,
    )

    /** A price category; [remaining] is the allocation left (held and sold seats are taken off it). */
    class Category(
        val id: Int, val code: Int, val name: String, val area: String, val maxQuantity: Int, val priceTypes: List<PriceType>,
        @Volatile var remaining: Int,
    ) {
        val seatNumbers = AtomicInteger(0)
    }

    /** A fee of a group: a fixed [total] (cents) or a [percent] of the face values. */
    class Fee(val id: Int, val code: String, val name: String, val total: Int? = null, val percent: Float? = null, val fastCheck: Boolean = true)

    class FeeGroup(val type: Int, val name: String, val inside: String, val fees: List<Fee>)

    class Offer(
        val venueCode: String, val offerCode: String, val productId: String, val title: String, val date: String,
        val categories: List<Category>, val offerFees: List<FeeGroup>, val basketFees: List<FeeGroup>,
    )

    /** A basket line: [quantity] tickets of one price type, with the seats held for them. */
    class Line(val category: Category, val type: PriceType, val quantity: Int, val seats: List<String>)

    /** A charged fee: the group's type and name, the fee and its amount in cents. */
    class Charge(val type: Int, val groupName: String, val inside: String, val fee: Fee, val amount: Int)

    class Basket(
        val id: String, val productId: String, val title: String, val channel: Int?, val lines: List<Line>,
        val offerCharges: List<Charge>, val basketCharges: List<Charge>,
    ) {
        @Volatile var purchased = false
        @Volatile var deleted = false
        @Volatile var orderId: String? = null

        /** What the buyer pays, in cents: the face values and every charged fee. */
        val totalCents: Int get() = lines.sumOf { it.quantity * it.type.faceValue } + (offerCharges + basketCharges).sumOf { it.amount }
    }

    /** Venue code -> offer. */
    val offers = ConcurrentHashMap<String, Offer>()

    /** Basket id -> basket, deleted and purchased ones included. */
    val baskets = ConcurrentHashMap<String, Basket>()

    /** Payment tokens the payment processor refuses (a declined card). */
    val declinedTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The basket requests received, in order (CreateBasketRequest as JSON). */
    val basketRequests: MutableList<JsonObject> = CopyOnWriteArrayList()

    private val ids = AtomicInteger(5000)
    private lateinit var server: BackendServer

    override fun register(server: BackendServer) {
        this.server = server
        offers["VENUE1"] = defaultOffer()
        server.route("GET", "sales-offers") { call -> withToken(call) { salesOffer(call) } }
        server.route("POST", "baskets") { call -> withToken(call) { createBasket(call) } }
    }

    private fun defaultOffer(): Offer {
        val adult = PriceType(11, "A", "Adult", "Ages 16 and over", 5500, 5000)
        val child = PriceType(12, "C", "Child", "Ages 2 to 15", 3300, 3000)
        val companion = PriceType(13, "CC", "Companion Card", null, 0, 0, companion = true)
        return Offer(
            "VENUE1", "OFFER", "P100", "Night Concert", "2027-03-01T09:00:00Z",
            listOf(
                Category(1, 101, "Premium", "PREM", 4, listOf(PriceType(21, "A", "Adult", "Ages 16 and over", 9900, 9000)), 0),
                Category(2, 102, "A Reserve", "ARES", 6, listOf(adult, child, companion), 40),
            ),
            listOf(FeeGroup(3, "Payment fee", "none", listOf(
                Fee(31, "GPAY", "Google Pay fee", total = 150), Fee(32, "CARD", "Card fee", percent = 2.0f)))),
            listOf(FeeGroup(5, "Handling fee", "none", listOf(Fee(51, "HF", "Handling fee", total = 300)))),
        )
    }

    /** Sales and basket calls carry the FastCheck JWT (a guest's or a signed-in buyer's). */
    private fun withToken(call: Call, handler: () -> Reply): Reply = if (server.isAuthorized(call)) handler() else Reply.unauthorized()

    private fun salesOffer(call: Call): Reply {
        val offer = offers[call.query["venueCode"]]?.takeIf { it.offerCode == call.query["offerCode"] } ?: return Reply.notFound()
        // Best available: the first regular price type of the first category with seats left.
        val best = offer.categories.firstOrNull { it.remaining > 0 }
        val type = best?.priceTypes?.firstOrNull { !it.companion }
        val demand = if (best == null || type == null) emptyList() else (1..minOf(best.maxQuantity, best.remaining)).map { q ->
            mapOf(
                "quantity" to q, "priceTypeId" to type.id, "priceTypeName" to type.name, "area" to best.area,
                "admits" to q * type.admitCount, "priceCategoryName" to best.name, "unitFaceValue" to type.faceValue,
                "ticketPrice" to type.price, "gstRate" to 0.1f, "offerCode" to offer.offerCode, "holdCode" to null,
                "offerFees" to offer.offerFees.map(::feeGroupDto),
            )
        }
        return Reply.ok(mapOf(
            "productId" to offer.productId,
            "productContent" to mapOf("id" to "C" + offer.productId, "fields" to fields(offer)),
            "demand" to demand,
            "basketFees" to offer.basketFees.map(::feeGroupDto),
            "offerFees" to offer.offerFees.map(::feeGroupDto),
            "priceCategories" to offer.categories.map { c ->
                mapOf(
                    "id" to c.id, "code" to c.code, "name" to c.name, "area" to c.area, "maxQuantity" to c.maxQuantity,
                    "isAllocationExhausted" to (c.remaining <= 0),
                    "priceTypes" to c.priceTypes.map { t ->
                        mapOf(
                            "id" to t.id, "code" to t.code, "name" to t.name, "description" to t.description,
                            "admitCount" to t.admitCount, "concessionCount" to 0, "offerCode" to offer.offerCode,
                            "isCompanionCard" to t.companion, "faceValue" to t.faceValue, "faceValueFee" to t.faceValue - t.price,
                            "price" to t.price,
                        )
                    },
                )
            },
        ))
    }

    /** models.SearchResultsModel.Fields */
    private fun fields(offer: Offer) = mapOf(
        "genre" to listOf("Music"), "venue_state" to "NSW", "venue_timezone" to 10.0f, "venue_city" to "Sydney",
        "title" to offer.title, "venue_address" to "1 Arena Way", "when" to "", "use_when_dates" to "False",
        "thumbnail" to "show.png", "large_image" to "show-large.png", "feature_image" to null, "description" to offer.title,
        "show_id" to offer.productId, "venue_location" to "", "venue_code" to offer.venueCode, "venue_postcode" to "2000",
        "date" to offer.date, "purchase" to server.baseUrl + "web/purchase/" + offer.productId, "venue_name" to "Arena",
        "content_id" to "C" + offer.productId,
    )

    private fun feeGroupDto(group: FeeGroup) = mapOf(
        "type" to group.type, "name" to group.name, "inside" to group.inside,
        "fees" to group.fees.map { f ->
            mapOf(
                "id" to f.id, "sheetId" to 1, "type" to group.type, "code" to f.code, "typeName" to group.name, "name" to f.name,
                "total" to f.total, "baseAmount" to f.total, "gst" to null, "gstRate" to 0.1f, "inside" to group.inside,
                "description" to f.name, "percent" to f.percent, "isFastCheckDeliveryType" to f.fastCheck,
            )
        },
    )

    /**
     * Prices a CreateBasketRequest against the offer of its product: the demands must be price types of the
     * category of the request's area, within the category's maximum and allocation, and a companion card ticket
     * needs a paid ticket beside it; each requested fee (type, code) must be a fee of the offer's groups.
     */
    private fun createBasket(call: Call): Reply {
        val body = call.json()
        basketRequests.add(body)
        val offer = offers.values.firstOrNull { it.productId == body["productId"]?.takeIf { p -> !p.isJsonNull }?.asString } ?: return Reply.notFound()
        val area = body["area"]?.takeIf { !it.isJsonNull }?.asString
        val category = offer.categories.firstOrNull { it.area == area } ?: return Reply.badRequest("unknown_area")
        val wanted = body.getAsJsonArray("demand")?.map { it.asJsonObject }.orEmpty().map { d ->
            val type = category.priceTypes.firstOrNull { it.id == d["priceTypeId"]?.asInt } ?: return Reply.badRequest("unknown_price_type")
            type to (d["quantity"]?.asInt ?: 0)
        }.filter { it.second > 0 }
        val quantity = wanted.sumOf { it.second }
        val companions = wanted.filter { it.first.companion }.sumOf { it.second }
        when {
            wanted.isEmpty() -> return Reply.badRequest("no_tickets")
            quantity > category.maxQuantity -> return Reply.badRequest("too_many_tickets")
            companions > quantity - companions -> return Reply.badRequest("companion_needs_paid_ticket")
        }
        val offerCharges = mutableListOf<Charge>()
        val basketCharges = mutableListOf<Charge>()
        val faceValues = wanted.sumOf { (type, q) -> q * type.faceValue }
        for (fee in body.getAsJsonArray("fees")?.map { it.asJsonObject }.orEmpty()) {
            val type = fee["type"]?.takeIf { !it.isJsonNull }?.asInt
            val code = fee["code"]?.takeIf { !it.isJsonNull }?.asString
            val (group, target) = offer.offerFees.firstOrNull { it.type == type }?.to(offerCharges)
                ?: offer.basketFees.firstOrNull { it.type == type }?.to(basketCharges) ?: return Reply.badRequest("unknown_fee")
            val found = group.fees.firstOrNull { it.code == code } ?: return Reply.badRequest("unknown_fee")
            target += Charge(group.type, group.name, group.inside, found, found.total ?: Math.round((found.percent ?: 0f) * faceValues / 100f))
        }
        val lines = synchronized(category) {
            if (quantity > category.remaining) return Reply(409, mapOf("error" to "sold_out"))
            category.remaining -= quantity
            wanted.map { (type, q) -> Line(category, type, q, (1..q).map { (category.seatNumbers.incrementAndGet()).toString() }) }
        }
        val channel = body["channel"]?.takeIf { !it.isJsonNull }?.asInt
        val basket = openBasket(offer.productId, offer.title, channel, lines, offerCharges, basketCharges)
        return Reply.ok(mapOf("basketId" to basket.id))
    }

    /** Keeps a priced basket and adds its routes (get, delete, purchase); other areas open theirs here too. */
    fun openBasket(
        productId: String, title: String, channel: Int?, lines: List<Line>, offerCharges: List<Charge> = emptyList(),
        basketCharges: List<Charge> = emptyList(),
    ): Basket {
        val basket = Basket("B" + ids.incrementAndGet(), productId, title, channel, lines, offerCharges, basketCharges)
        baskets[basket.id] = basket
        val path = "baskets/${basket.id}"
        server.route("GET", path) { call -> withToken(call) { if (basket.deleted) Reply.notFound() else Reply.ok(basketDto(basket)) } }
        server.route("DELETE", path) { call -> withToken(call) { delete(basket) } }
        server.route("POST", "$path/purchase") { call -> withToken(call) { purchase(call, basket) } }
        return basket
    }

    /** Releases the seats of a basket that was not bought. */
    fun delete(basket: Basket): Reply {
        if (basket.deleted) return Reply.notFound()
        if (basket.purchased) return Reply(409, mapOf("error" to "purchased"))
        basket.deleted = true
        basket.lines.forEach { line -> synchronized(line.category) { line.category.remaining += line.quantity } }
        return Reply.ok(null)
    }

    /**
     * PurchaseBasketRequest: the amount must be the basket's total and the payment token one the processor
     * accepts; the buyer is the signed-in customer of the bearer token, else the customer's email. Makes the
     * order and its tickets, and a session for the buyer: PurchaseBasketResponse{orderId, signInToken}.
     */
    fun purchase(call: Call, basket: Basket): Reply {
        val body = call.json()
        val token = body.getAsJsonObject("payment")?.getAsJsonObject("paymentData")?.get("paymentToken")
            ?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val email = body.getAsJsonObject("customer")?.get("email")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val buyer = call.bearer()?.let { server.tokens.usernameOf(it) } ?: email
        return when {
            basket.deleted -> Reply.notFound()
            basket.purchased -> Reply(409, mapOf("error" to "already_purchased"))
            body["amount"]?.asInt != basket.totalCents -> Reply.badRequest("amount_mismatch")
            buyer.isBlank() -> Reply.badRequest("no_customer")
            token.isBlank() || token in declinedTokens -> Reply(402, mapOf("error" to "payment_declined"))
            else -> {
                basket.purchased = true
                val seats = basket.lines.flatMap { line -> line.seats.map { "${line.category.name} ${line.type.name} $it" } }
                val tickets = server.tickets.addOrder(buyer, basket.title, Instant.ofEpochMilli(server.tokens.now()).toString(), seats, basket.productId)
                basket.orderId = tickets.first().orderId
                Reply.ok(mapOf("orderId" to basket.orderId, "signInToken" to server.tokens.startSession(buyer).signinToken))
            }
        }
    }

    /** models.Basket: one offer with a demand per line (booking fee inside the face value), its seats and fees. */
    private fun basketDto(basket: Basket) = mapOf(
        "id" to basket.id,
        "offers" to listOf(mapOf(
            "id" to 1, "performanceCode" to basket.productId, "seller" to "ralbenor", "channel" to basket.channel,
            "demand" to basket.lines.map { line ->
                mapOf(
                    "priceTypeId" to line.type.id, "priceTypeCode" to line.type.code, "priceTypeName" to line.type.name,
                    "quantity" to line.quantity, "admits" to line.quantity * line.type.admitCount,
                    "prices" to listOf(mapOf(
                        "price" to line.type.price, "faceValue" to line.type.faceValue,
                        "fees" to listOf(feeDto(1, "Booking fee", "facevalue", "BF", line.type.faceValue - line.type.price, null)),
                    )),
                )
            },
            "seats" to basket.lines.flatMap { line ->
                line.seats.map { seat ->
                    mapOf(
                        "priceCategoryId" to line.category.id, "priceCategoryCode" to line.category.code,
                        "priceCategoryName" to line.category.name, "section" to line.category.area, "row" to "A", "name" to seat,
                        "dibsId" to null,
                    )
                }
            },
            "fees" to basket.offerCharges.map { feeDto(it.type, it.groupName, it.inside, it.fee.code, it.amount, it.fee.percent) },
        )),
        "fees" to basket.basketCharges.map { feeDto(it.type, it.groupName, it.inside, it.fee.code, it.amount, it.fee.percent) },
    )

    /** models.Fee */
    private fun feeDto(type: Int, typeName: String, inside: String, code: String, total: Int, percent: Float?) = mapOf(
        "id" to null, "sheetId" to 1, "type" to type, "code" to code, "typeName" to typeName, "name" to typeName,
        "total" to total, "baseAmount" to total, "gst" to null, "gstRate" to 0.1f, "inside" to inside, "description" to typeName,
        "percent" to percent,
    )
}
