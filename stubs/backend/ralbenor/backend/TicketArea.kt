// Backend stand-in, ticket area (API.Auth ticket calls): keeps orders and their
// tickets per customer (by the username of the bearer token) and does the work of the ticket endpoints: the
// wallet search, loading a share by its link, sharing, cancelling, recalling, giving back and accepting a
// share (with the privacy opt-in), the entitlement-pass check, returning a ticket, the wallet-pass JWT, and the
// payment-methods list. Replies are shaped like the app's models.TicketShareSearchResponse and friends.
// Ticket URLs carry the ticket group id in their path, so each ticket's routes are added when it is created.
package ralbenor.backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class TicketArea : Area {
    /** A ticket of an order; [shareStatus] null = not shared, else "Requested" or "Accepted". */
    class Ticket(
        val ticketGroupId: String,
        val ticketId: String,
        val salt: String,
        val owner: String,
        val orderId: String,
        val orderlineId: String,
        val orderDateTime: String,
        val productId: String,
        val product: Map<String, Any?>,
        val seat: Map<String, Any?>,
    ) {
        @Volatile var shareStatus: String? = null
        @Volatile var shareTo: String? = null
        @Volatile var shareType: String? = null
        @Volatile var holder: String? = null
        @Volatile var optIn: String? = null
        @Volatile var returned = false
        @Volatile var entitlementPassword: String? = null
    }

    /** Ticket group id -> ticket. */
    val tickets = ConcurrentHashMap<String, Ticket>()
    private val ids = AtomicInteger(1000)
    private lateinit var server: BackendServer

    override fun register(server: BackendServer) {
        this.server = server
        // The share contact rules (TicketShareUtils): an Australian mobile number or an email address.
        val rules = listOf("phones.number" to "^(\\+61|0)4\\d{8}$", "emailAddress" to "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        @Suppress("UNCHECKED_CAST")
        val fields = server.config.values["fieldValidation"] as List<Map<String, Any?>>
        server.config.values["fieldValidation"] =
            fields + rules.filter { (name, _) -> fields.none { it["attribute"] == name } }.map { mapOf("attribute" to it.first, "regex" to it.second) }
        server.route("GET", "tickets/share/search") { call -> withUser(call) { search(it) } }
        server.route("GET", "wallet/google-pass") { call -> withUser(call) { user -> googlePass(call, user) } }
        server.route("POST", "baskets/paymentMethods") { call ->
            withUser(call) { Reply.ok(mapOf("paymentMethods" to server.gson.toJson(mapOf("paymentMethods" to listOf(mapOf("type" to "scheme", "name" to "Card")))))) }
        }
    }

    /** Customer id, first and last name, as the customer area keeps them. */
    private fun customer(username: String?): Triple<Int?, String?, String?> =
        username?.let { server.customers.customer(it) }
            ?.let { Triple(it["customerId"]?.asInt, it["firstName"]?.asString, it["lastName"]?.asString) } ?: Triple(null, null, null)

    /**
     * A new order for [username] of [seats] seats (names) for one product; returns its tickets. Group ids
     * and ticket ids are upper case, as the share links carry them; orderline ids begin with the order id.
     * An [exchangeable] order is of a product that allows exchange, in general admission (row "GA").
     */
    fun addOrder(
        username: String, title: String, orderDateTime: String, seats: List<String>,
        productId: String = "P" + ids.incrementAndGet(), allowRefunds: String = "True", barcode: Boolean = true,
        exchangeable: Boolean = false,
    ): List<Ticket> {
        val orderId = "O" + ids.incrementAndGet()
        val product = mapOf(
            "product_id" to productId, "title" to title, "venue_city" to "Sydney", "date" to "2027-03-01T09:00:00Z",
            "venue_state" to "NSW", "venue_name" to "Arena", "venue_code" to "ARN", "use_when_dates" to "False",
            "venue_timezone" to 10.0, "purchase" to server.baseUrl + "web/purchase/$productId", "content_id" to "C$productId",
            "allowRefunds" to allowRefunds, "allow_exchange" to if (exchangeable) "1" else "0",
        )
        return seats.map { seat ->
            val groupId = "G" + ids.incrementAndGet()
            Ticket(
                groupId, "T" + ids.incrementAndGet(), "S" + ids.incrementAndGet(), username, orderId, "$orderId,1",
                orderDateTime, productId, product,
                mapOf("section" to "A", "row" to if (exchangeable) "GA" else "1", "name" to seat, "barcode" to if (barcode) "BC$groupId" else null),
            ).also { add(it) }
        }
    }

    private fun add(ticket: Ticket) {
        tickets[ticket.ticketGroupId] = ticket
        val base = "tickets/${ticket.ticketGroupId}"
        server.route("GET", "$base/share") { call -> withTicket(call, ticket) { user -> Reply.ok(mapOf("data" to dto(ticket, user))) } }
        server.route("POST", "$base/share/") { call -> withTicket(call, ticket) { user -> share(call, ticket, user) } }
        server.route("POST", "$base/share/accept/") { call -> withTicket(call, ticket) { user -> accept(call, ticket, user) } }
        for (action in listOf("cancel", "recall", "giveback")) {
            server.route("POST", "$base/share/$action/") { call -> withTicket(call, ticket) { user -> changeShare(action, ticket, user) } }
        }
        server.route("GET", "$base/enitlementPasswordValidity") { call -> withTicket(call, ticket) { user -> entitlement(ticket, user) } }
        server.route("POST", "$base/return") { call -> withTicket(call, ticket) { user -> returnTicket(call, ticket, user) } }
    }

    private fun withUser(call: Call, handler: (String) -> Reply): Reply =
        call.bearer()?.let { server.tokens.usernameOf(it) }?.let(handler) ?: Reply.unauthorized()

    /** The ticket's routes also need the ticket id (t) that goes with the group id. */
    private fun withTicket(call: Call, ticket: Ticket, handler: (String) -> Reply): Reply = withUser(call) { user ->
        if (call.query["t"] != ticket.ticketId || ticket.returned) Reply.notFound() else handler(user)
    }

    /** While set, the wallet search fails (a backend outage), so the app falls back to what it stored. */
    @Volatile var searchDown = false

    /** The wallet: tickets the customer bought (not returned) and shares the customer accepted. */
    private fun search(user: String): Reply = if (searchDown) Reply(503, mapOf("error" to "unavailable")) else Reply.ok(mapOf("data" to tickets.values
        .filter { !it.returned && (it.owner == user || (it.shareStatus == "Accepted" && it.holder == user)) }
        .sortedBy { it.ticketGroupId }
        .map { dto(it, user) }))

    private fun share(call: Call, ticket: Ticket, user: String): Reply {
        val body = call.json()
        val to = body["to"]?.asString.orEmpty()
        val type = body["type"]?.asString.orEmpty()
        return when {
            ticket.owner != user -> Reply(403, mapOf("error" to "not_owner"))
            ticket.shareStatus != null -> Reply(409, mapOf("error" to "already_shared"))
            to.isBlank() || type !in listOf("sms", "email") -> Reply.badRequest("invalid_contact")
            else -> {
                ticket.shareStatus = "Requested"; ticket.shareTo = to; ticket.shareType = type
                Reply.ok(null)
            }
        }
    }

    /** Only a requested share of someone else's ticket can be accepted. */
    private fun accept(call: Call, ticket: Ticket, user: String): Reply = when {
        ticket.owner == user -> Reply(409, mapOf("error" to "owner"))
        ticket.shareStatus != "Requested" -> Reply(409, mapOf("error" to "not_requested"))
        else -> {
            ticket.shareStatus = "Accepted"; ticket.holder = user; ticket.optIn = call.query["optIn"]
            Reply.ok(null)
        }
    }

    /** cancel: the owner's pending share; recall: the owner's accepted share; giveback: the holder's. */
    private fun changeShare(action: String, ticket: Ticket, user: String): Reply {
        val allowed = when (action) {
            "cancel" -> ticket.owner == user && ticket.shareStatus == "Requested"
            "recall" -> ticket.owner == user && ticket.shareStatus == "Accepted"
            else -> ticket.holder == user && ticket.shareStatus == "Accepted"
        }
        if (!allowed) return Reply(409, mapOf("error" to "not_allowed"))
        ticket.shareStatus = null; ticket.shareTo = null; ticket.shareType = null; ticket.holder = null
        return Reply.ok(null)
    }

    private fun entitlement(ticket: Ticket, user: String): Reply =
        if (ticket.owner != user) Reply(403, mapOf("error" to "not_owner"))
        else Reply.ok(mapOf(
            "hasUsedEntitlementPassword" to (ticket.entitlementPassword != null),
            "isEntitlementPasswordValid" to (ticket.entitlementPassword != null),
            "entitlementPassword" to (ticket.entitlementPassword ?: ""),
        ))

    /** Only the owner returns a refundable, unshared ticket, with its salt (s). */
    private fun returnTicket(call: Call, ticket: Ticket, user: String): Reply = when {
        ticket.owner != user || call.query["s"] != ticket.salt -> Reply(403, mapOf("error" to "not_allowed"))
        ticket.product["allowRefunds"] != "True" || ticket.shareStatus != null -> Reply(409, mapOf("error" to "not_refundable"))
        else -> { ticket.returned = true; Reply.ok(null) }
    }

    /** A pass JWT for a ticket the customer holds: t = ticket id, id = ticket group id, s = salt. */
    private fun googlePass(call: Call, user: String): Reply {
        val ticket = tickets[call.query["id"]] ?: return Reply.notFound()
        val holds = ticket.owner == user && ticket.shareStatus != "Accepted" || ticket.holder == user
        if (call.query["t"] != ticket.ticketId || call.query["s"] != ticket.salt || !holds || ticket.returned) return Reply.notFound()
        val payload = java.util.Base64.getUrlEncoder().withoutPadding()
            .encodeToString(server.gson.toJson(mapOf("typ" to "savetowallet", "ticket" to ticket.ticketGroupId)).toByteArray())
        return Reply.ok(mapOf("jwt" to "eyJhbGciOiJub25lIn0.$payload."))
    }

    /** models.TicketShareSearchResponse.ShareableTicketDTO as [user] sees [ticket]. */
    private fun dto(ticket: Ticket, user: String): Map<String, Any?> {
        val (id, first, last) = customer(ticket.owner)
        return mapOf(
            "current" to ticket.shareStatus?.let { status ->
                mapOf(
                    "status" to status,
                    "customer" to customer(ticket.holder).let { (holderId, holderFirst, holderLast) ->
                        mapOf("id" to holderId, "firstName" to holderFirst, "lastName" to holderLast, "to" to ticket.shareTo, "type" to ticket.shareType)
                    },
                    "isHolder" to (ticket.holder == user),
                )
            },
            "ticketGroupId" to ticket.ticketGroupId, "ticketId" to ticket.ticketId, "salt" to ticket.salt,
            "productId" to ticket.productId, "orderId" to ticket.orderId, "orderlineId" to ticket.orderlineId,
            "orderDateTime" to ticket.orderDateTime, "product" to ticket.product,
            "customer" to mapOf("id" to id, "firstName" to first, "lastName" to last),
            "seats" to listOf(ticket.seat), "isOwner" to (ticket.owner == user), "isReversed" to false,
            "isExchanged" to false, "isMarketplaceOrder" to false, "isTicketSold" to false, "isPostalDelivery" to false,
            "restrictionPolicy" to emptyList<Any>(),
        )
    }
}
