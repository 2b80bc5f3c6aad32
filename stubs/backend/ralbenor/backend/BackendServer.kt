// Stands in for the app's backend (tokens, config, and later customers, MFA, shows, tickets, baskets...):
// a small stateful HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver, JSON by Gson.
// Each area of the backend lives in its own file and registers its routes here (TokenArea, ConfigArea).
package ralbenor.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.Executors

/** One request as the server saw it. Paths are relative to the base URL, without the leading slash. */
class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String) {
    /** The status the server answered with (0 while the call is handled). */
    @Volatile var status = 0

    fun header(name: String): String? = headers[name.lowercase()]

    fun json(): JsonObject = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject

    fun form(): Map<String, String> = parseQuery(body)

    /** The token of an `Authorization: Bearer ...` header, if any. */
    fun bearer(): String? = header("Authorization")?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
}

/** A reply: HTTP status and a body that Gson writes as JSON (null = empty body). */
class Reply(val status: Int, val body: Any? = null) {
    companion object {
        fun ok(body: Any?) = Reply(200, body)
        fun unauthorized() = Reply(401, mapOf("error" to "invalid_token"))
        fun badRequest(message: String) = Reply(400, mapOf("error" to message))
        fun notFound() = Reply(404, mapOf("error" to "not_found"))
    }
}

/** An area of the backend (tokens, config, customers, ...): registers its routes and keeps its own state. */
interface Area {
    fun register(server: BackendServer)
}

class BackendServer(port: Int = 0) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = LinkedHashMap<String, (Call) -> Reply>()
    val gson = Gson()

    /** Every request received, in order; tests read it to count calls. */
    val requests: MutableList<Call> = Collections.synchronizedList(mutableListOf())

    val tokens = TokenArea()
    val config = ConfigArea()
    val browse = BrowseArea()
    val tickets = TicketArea()
    val customers = CustomerArea()
    val geofences = GeofenceArea()
    val sales = SalesArea()
    val exchanges = ExchangeArea().also { it.register(this) }

    val port: Int get() = http.address.port

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ — what the app's BACKEND_URL is set to. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        tokens.register(this)
        config.register(this)
        browse.register(this)
        tickets.register(this)
        customers.register(this)
        geofences.register(this)
        sales.register(this)
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend").apply { isDaemon = true } }
        http.createContext("/") { exchange -> handle(exchange) }
    }

    /** Adds a route; [path] is relative to the base URL ("" is the root). */
    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes["$method $path"] = handler
    }

    fun start(): BackendServer = apply { http.start() }

    fun stop() = http.stop(0)

    /** The access token or JWT of the request, when the server issued it and it is still valid. */
    fun isAuthorized(call: Call): Boolean = call.bearer()?.let { tokens.isValid(it) } ?: false

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val call = Call(exchange.requestMethod, uri.rawPath.removePrefix("/"), parseQuery(uri.rawQuery ?: ""), headers, body)
            requests.add(call)
            (routes["${call.method} ${call.path}"]?.invoke(call) ?: Reply.notFound()).also { call.status = it.status }
        } catch (e: Exception) {
            Reply(500, mapOf("message" to (e.message ?: e.toString())))
        }
        val bytes = reply.body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

internal fun parseQuery(text: String): Map<String, String> =
    text.split('&').filter { it.isNotEmpty() }.associate {
        val parts = it.split('=', limit = 2)
        URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
    }
