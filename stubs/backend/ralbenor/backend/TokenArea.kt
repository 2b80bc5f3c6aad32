// Backend stand-in, token area (API.Token / API.Auth token calls): issues app tokens (client credentials),
// signs users in (password grant) and refreshes sessions. It remembers every token it issued: a refresh
// replaces the session's tokens (the old ones stop working) and expired or unknown tokens are refused.
// Replies are shaped like the app's models.AuthModel and models.UserLoginResponse.
package ralbenor.backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class TokenArea : Area {
    /** A set of tokens handed out together; [signinToken] is null for app (client credentials) tokens. */
    class Grant(
        val accessToken: String,
        val jwt: String,
        val refreshToken: String,
        val signinToken: String?,
        val username: String?,
        val issuedAt: Long,
        val expiresAt: Long,
    )

    /** Invalid sign-in: the app reads this text in signin_token as "wrong credentials". */
    val invalidCredentials = "Customer does not exist, or supplied credentials are invalid."

    var lifetimeSeconds = 3600L
    private var clockOffsetMillis = 0L
    private val byToken = ConcurrentHashMap<String, Grant>()
    private val sessions = ConcurrentHashMap<String, Grant>()
    private val users = ConcurrentHashMap<String, String>()
    private lateinit var server: BackendServer

    fun now(): Long = System.currentTimeMillis() + clockOffsetMillis

    /** Moves the server's clock on, so that tokens can run out. */
    fun advanceClock(seconds: Long) {
        clockOffsetMillis += seconds * 1000
    }

    fun addUser(username: String, password: String) {
        users[username] = password
    }

    fun isValid(token: String): Boolean = byToken[token]?.let { it.expiresAt > now() } ?: false

    /** The signed-in user a valid token was issued to (null for app tokens and invalid ones). */
    fun usernameOf(token: String): String? = byToken[token]?.takeIf { it.expiresAt > now() }?.username

    fun issueAppToken(): Grant = issue(null, null)

    /** A new session for [username] (a buyer a purchase made known): its sign-in token is what the app signs in with. */
    fun startSession(username: String): Grant = issue(UUID.randomUUID().toString(), username)

    fun signIn(username: String, password: String): Grant? =
        if (users[username] != null && users[username] == password) issue(UUID.randomUUID().toString(), username) else null

    /** New tokens for the session of [signinToken]; the session's previous tokens become invalid. */
    fun refresh(signinToken: String, refreshToken: String? = null): Grant? {
        val old = sessions[signinToken] ?: return null
        if (refreshToken != null && refreshToken != old.refreshToken) return null
        byToken.remove(old.accessToken)
        byToken.remove(old.jwt)
        return issue(signinToken, old.username)
    }

    private fun issue(signinToken: String?, username: String?): Grant {
        val issuedAt = now()
        val grant = Grant(
            "at-" + UUID.randomUUID(), "jwt-" + UUID.randomUUID(), "rt-" + UUID.randomUUID(),
            signinToken, username, issuedAt, issuedAt + lifetimeSeconds * 1000
        )
        byToken[grant.accessToken] = grant
        byToken[grant.jwt] = grant
        signinToken?.let { sessions[it] = grant }
        return grant
    }

    override fun register(server: BackendServer) {
        this.server = server
        // The Token API's base is m-signin/; UserService's token API uses the root.
        for (base in listOf("m-signin/", "")) {
            server.route("POST", base + "oauth2/token") { call -> jsonGrant(call) }
            server.route("POST", base) { call -> formGrant(call) }
        }
    }

    /** JSON body: {client_credentials:true} | {sign_in_token} | {username,password}. */
    private fun jsonGrant(call: Call): Reply {
        val body = call.json()
        return when {
            body.has("client_credentials") && body["client_credentials"].asBoolean -> Reply.ok(authModel(issueAppToken()))
            // FastCheck's refresh without a sign-in token (a guest buyer) gets a guest JWT, tied to no customer.
            body.has("sign_in_token") && body["sign_in_token"].asString.isBlank() -> Reply.ok(loginResponse(issueAppToken()))
            body.has("sign_in_token") -> refresh(body["sign_in_token"].asString)?.let { Reply.ok(loginResponse(it)) } ?: invalidGrant()
            body.has("username") -> signInReply(body["username"].asString, body["password"]?.asString ?: "")
            else -> Reply.badRequest("unsupported_grant_type")
        }
    }

    /** Form body: grant_type=client_credentials | refresh_token (refresh_token, signin_token) | password. */
    private fun formGrant(call: Call): Reply {
        val form = call.form()
        return when (form["grant_type"]) {
            "client_credentials" -> Reply.ok(authModel(issueAppToken()))
            "refresh_token" -> refresh(form["signin_token"] ?: "", form["refresh_token"])?.let { Reply.ok(loginResponse(it)) } ?: invalidGrant()
            "password" -> signInReply(form["username"] ?: "", form["password"] ?: "")
            else -> Reply.badRequest("unsupported_grant_type")
        }
    }

    /** An unknown session or refresh token is a bad grant (OAuth's 400 invalid_grant), not a bad bearer token. */
    private fun invalidGrant() = Reply.badRequest("invalid_grant")

    private fun signInReply(username: String, password: String): Reply =
        signIn(username, password)?.let { Reply.ok(loginResponse(it)) }
            ?: Reply.ok(mapOf("access_token" to "", "refresh_token" to "", "signin_token" to invalidCredentials))

    /** models.AuthModel */
    private fun authModel(grant: Grant) = mapOf(
        "access_token" to grant.accessToken,
        "expires_in" to lifetimeSeconds,
        "issued_at" to grant.issuedAt.toString(),
        "scope" to "app",
        "token_type" to "Bearer",
        "config" to server.config.configUrl,
        "jwt" to grant.jwt,
    )

    /** models.UserLoginResponse */
    private fun loginResponse(grant: Grant) = mapOf(
        "access_token" to grant.accessToken,
        "issued_at" to grant.issuedAt.toString(),
        "token_type" to "Bearer",
        "expires_in" to lifetimeSeconds.toString(),
        "scope" to "customer",
        "refresh_token" to grant.refreshToken,
        "config" to server.config.configUrl,
        "signin_token" to grant.signinToken,
        "jwt" to grant.jwt,
    )
}
