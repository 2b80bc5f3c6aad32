// Backend stand-in, customer area (API.Auth customer calls, MFA and API.EvidonCaaS): registers customers
// with their password (signing in then goes through TokenArea), serves and updates the signed-in customer
// (tied to the bearer token), countries and regions, forgot-password requests (unknown emails get 404),
// MFA codes with a limited number of attempts per session, and consent records per device.
// Replies are shaped like the app's models.UserDetailsModel, CountryModel, MFAGenerateCodeResponse and
// MFAConfirmCodeResponse.
package ralbenor.backend

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class CustomerArea : Area {
    /** An MFA session: the code sent by email and the wrong attempts so far. */
    class MfaSession(val id: String, val username: String, val code: String, var attempts: Int = 0, var verified: Boolean = false)

    /** Wrong codes a session accepts before it is locked. */
    var maxAttempts = 3

    private lateinit var server: BackendServer
    private val nextId = AtomicInteger(1000)
    private val customers = ConcurrentHashMap<String, JsonObject>()
    private val mfaSessions = ConcurrentHashMap<String, MfaSession>()

    /** Emails that asked for a password reset, in order (the mails the backend would send). */
    val passwordResets: MutableList<String> = CopyOnWriteArrayList()

    /** MFA codes sent, per username: the last one is what the customer finds in the inbox. */
    val sentCodes = ConcurrentHashMap<String, MutableList<String>>()

    /** Consent records: device id -> consent given, in the order received. */
    val consents: MutableList<Pair<String, Boolean>> = CopyOnWriteArrayList()

    val countries = listOf(
        mapOf("id" to "AU", "name" to "Australia", "dialingCode" to "+61", "isDefault" to true,
            "regionList" to listOf(mapOf("id" to "NSW", "name" to "New South Wales"), mapOf("id" to "VIC", "name" to "Victoria"))),
        mapOf("id" to "NZ", "name" to "New Zealand", "dialingCode" to "+64", "isDefault" to false,
            "regionList" to listOf(mapOf("id" to "AUK", "name" to "Auckland"), mapOf("id" to "WGN", "name" to "Wellington"))),
    )

    /** The stored customer (without password), by username. */
    fun customer(username: String): JsonObject? = customers[username]

    /** Registers a customer directly (as if signed up earlier) and returns the customer id. */
    fun addCustomer(email: String, password: String, firstName: String, lastName: String): Int {
        val body = JsonObject().apply {
            addProperty("firstName", firstName)
            addProperty("lastName", lastName)
            addProperty("emailAddress", email)
            addProperty("userName", email)
            addProperty("password", password)
        }
        return register(body)
    }

    private fun register(body: JsonObject): Int {
        val username = body["userName"].asString
        val password = body["password"].asString
        val id = nextId.incrementAndGet()
        val stored = body.deepCopy()
        stored.remove("password")
        stored.addProperty("customerId", id)
        // Lists the customer has not given come back empty, not missing.
        for (list in listOf("phones", "addresses", "optIns", "consents")) {
            if (stored[list] == null || stored[list].isJsonNull) stored.add(list, com.google.gson.JsonArray())
        }
        customers[username] = stored
        server.tokens.addUser(username, password)
        return id
    }

    override fun register(server: BackendServer) {
        this.server = server
        val links = server.config.links
        server.route("POST", links.getValue("registerCustomer")) { call -> registerCustomer(call) }
        server.route("GET", links.getValue("viewCustomer")) { call -> signedIn(call)?.let { Reply.ok(it) } ?: Reply.unauthorized() }
        server.route("PUT", links.getValue("updateCustomer")) { call -> updateCustomer(call) }
        server.route("GET", links.getValue("countriesAndRegions")) { call ->
            if (server.isAuthorized(call)) Reply.ok(countries) else Reply.unauthorized()
        }
        server.route("POST", links.getValue("forgotPassword")) { call -> forgotPassword(call) }
        server.route("POST", links.getValue("mfaBaseUrl") + "AccountUpdate/generateCode") { call -> generateCode(call) }
        server.route("POST", links.getValue("mfaBaseUrl") + "AccountUpdate/confirmCode") { call -> confirmCode(call) }
        server.route("GET", links.getValue("evidonCaasUrl")) { call -> recordConsent(call) }
    }

    /** The customer the request's bearer token was issued to. */
    private fun signedIn(call: Call): JsonObject? = call.bearer()?.let { server.tokens.usernameOf(it) }?.let { customers[it] }

    /** Needs the app's token; refuses a taken username, a missing password and unticked mandatory consents. */
    private fun registerCustomer(call: Call): Reply {
        if (!server.isAuthorized(call)) return Reply.unauthorized()
        val body = call.json()
        val username = body["userName"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val password = body["password"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        if (username.isBlank() || password.isBlank()) return Reply.badRequest("userName and password are required")
        if (customers.containsKey(username)) return Reply(409, mapOf("error" to "customer_exists"))
        @Suppress("UNCHECKED_CAST")
        val mandatory = (server.config.values["consentMappings"] as List<Map<String, Any?>>).map { (it["id"] as Number).toLong() }
        val given = body["consents"]?.takeIf { it.isJsonArray }?.asJsonArray
            ?.filter { it.asJsonObject["selected"]?.takeUnless { s -> s.isJsonNull }?.asBoolean == true }
            ?.map { it.asJsonObject["id"].asLong }.orEmpty()
        if (!given.containsAll(mandatory)) return Reply.badRequest("mandatory consents missing")
        register(body)
        return Reply.ok(null)
    }

    /** Replaces the signed-in customer's details; id, username and email stay as registered. */
    private fun updateCustomer(call: Call): Reply {
        val current = signedIn(call) ?: return Reply.unauthorized()
        val body = call.json()
        for ((key, value) in body.entrySet()) {
            if (key !in listOf("customerId", "userName", "emailAddress", "password")) current.add(key, value)
        }
        return Reply.ok(null)
    }

    private fun forgotPassword(call: Call): Reply {
        if (!server.isAuthorized(call)) return Reply.unauthorized()
        val email = call.query["UserName"].orEmpty()
        if (!email.matches(Regex("^[^@\\s]+@[^@\\s]+$"))) return Reply.badRequest("invalid UserName")
        if (!customers.containsKey(email)) return Reply.notFound()
        passwordResets.add(email)
        return Reply.ok(null)
    }

    /** Sends a new code to the signed-in customer's email: a new session with no attempts used. */
    private fun generateCode(call: Call): Reply {
        val customer = signedIn(call) ?: return Reply.unauthorized()
        val username = call.json()["username"]?.asString.orEmpty()
        if (customer["emailAddress"].asString != username) return Reply.notFound()
        val code = (100000 + java.util.concurrent.ThreadLocalRandom.current().nextInt(900000)).toString()
        val session = MfaSession(UUID.randomUUID().toString(), username, code)
        mfaSessions[session.id] = session
        sentCodes.getOrPut(username) { CopyOnWriteArrayList() }.add(code)
        return Reply.ok(mapOf("session" to session.id, "email" to username))
    }

    /**
     * The right code verifies the session. A wrong one answers 400 with the attempts used and left; once
     * none are left the session is locked and further tries get 403 with no body (a new code is needed).
     */
    private fun confirmCode(call: Call): Reply {
        signedIn(call) ?: return Reply.unauthorized()
        val body = call.json()
        val session = mfaSessions[body["session"]?.asString.orEmpty()] ?: return Reply(403, null)
        if (session.username != body["username"]?.asString || session.attempts >= maxAttempts) return Reply(403, null)
        if (body["confirmationCode"]?.asString == session.code) {
            session.verified = true
            return Reply.ok(confirmResponse(session, true))
        }
        session.attempts++
        if (session.attempts >= maxAttempts) return Reply(403, null)
        return Reply(400, confirmResponse(session, false))
    }

    private fun confirmResponse(session: MfaSession, success: Boolean) = mapOf(
        "session" to session.id, "isSuccess" to success, "attempts" to session.attempts, "attemptsLeft" to maxAttempts - session.attempts,
    )

    /** d is base64 of {"consentgiven":true|false}; u the device id. */
    private fun recordConsent(call: Call): Reply {
        val device = call.query["u"].orEmpty()
        val payload = runCatching { String(Base64.getDecoder().decode(call.query["d"].orEmpty())) }.getOrNull()
            ?: return Reply.badRequest("invalid d")
        val given = runCatching { com.google.gson.JsonParser.parseString(payload).asJsonObject["consentgiven"].asBoolean }.getOrNull()
        if (device.isBlank() || given == null || call.header("token") == null) return Reply.badRequest("invalid consent record")
        consents.add(device to given)
        return Reply.ok(null)
    }
}
