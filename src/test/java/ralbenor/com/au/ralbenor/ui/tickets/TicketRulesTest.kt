/*
 * Checks the ticket rules without the UI: converting search results into wallet tickets, grouping
 * them into orders, the eligibility flags, the manage sheet's buttons and the share contact
 * checks. Each test first calls fetchConfig, which builds a ConfigRepository from ApiModule's
 * providers and has it fetch and store the config from TestBackend. Any overrides passed to
 * fetchConfig apply only for that fetch. dto builds raw search entries as maps, and tickets sends
 * them through Gson into TicketShareSearchResponse, then converts them with the repository, so
 * every rule reads the config that was just fetched. The database opened by each fetch is closed
 * after the test.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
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
import ralbenor.com.au.ralbenor.TestBackend
import ralbenor.com.au.ralbenor.dagger.ApiModule
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.models.ui.groupTickets
import ralbenor.com.au.ralbenor.models.ui.toUserTickets
import ralbenor.com.au.ralbenor.persistence.ConfigDatabase
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.tickets.share.isPhoneContact
import ralbenor.com.au.ralbenor.ui.tickets.share.isPhoneOrEmailContact

/**
 * The rules the wallet jobs rest on, with the config the app fetched from the stand-in: grouping and order
 * of the wallet, the eligibility flags and manage buttons, the contact rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketRulesTest {
    /**
     * One server is shared through TestBackend by every test, so a change to its config values
     * outlives a test unless it is undone, as fetchConfig does.
     */
    private val server = TestBackend.server
    private lateinit var database: ConfigDatabase
    private lateinit var repository: ConfigRepository

    companion object {
        /**
         * Reads the server once before any test so the backend is up before the first fetch.
         */
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.server
        }
    }

    /**
     * The providers are called in dependency order: auth, database and language come before the
     * OkHttp factory, which comes before the repository. fetchAndApplyConfig is then blocked on,
     * so the repository holds the config before any ticket is converted. For example,
     * fetchConfig("restrictedTicketSharingProducts" to "P9") first records the key's current value
     * (null when absent), serves "P9" for this fetch, and then puts the recorded value back.
     */
    private fun fetchConfig(vararg values: Pair<String, Any?>) {
        // associate keeps only the last pair for a repeated key, so a key passed twice is saved
        // once.
        val saved = values.associate { it.first to server.config.values[it.first] }
        server.config.values.putAll(values)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val module = ApiModule()
            val auth = module.provideAuthPersistence(app)
            database = module.provideConfigDatabase(app)
            val okHttp = module.provideOkHttpFactory(app, auth, module.provideUserDetailsPersistence(app), database, module.provideLanguage(app))
            repository = module.provideConfigRepository(okHttp, auth, database, module.provideLanguage(app))
            repository.fetchAndApplyConfig().blockingGet()
        } finally {
            // Runs in finally, so a failed fetch still restores the overridden keys for the next
            // test.
            server.config.values.putAll(saved)
        }
    }

    /**
     * Each fetchConfig opens a new database through the provider, so each test closes the one it
     * opened.
     */
    @After
    fun close() = database.close()

    /** A search result entry as the backend sends it (TicketShareSearchResponse.ShareableTicketDTO). */
    private fun dto(
        group: String?, order: String, date: String, seat: String, productId: String = "P1", isOwner: Boolean = true,
        status: String? = null, isHolder: Boolean = false, restricted: Boolean = false, product: Map<String, Any?> = emptyMap(),
    ) = mapOf(
        "current" to status?.let { mapOf("status" to it, "isHolder" to isHolder) },
        "ticketGroupId" to group, "ticketId" to "T$group", "salt" to "S", "productId" to productId,
        "orderId" to order, "orderlineId" to "1,$order", "orderDateTime" to date, "isMarketplaceOrder" to false,
        "product" to mapOf("product_id" to productId, "title" to "Show $productId", "content_id" to "C$productId", "date" to "2027-01-01T09:00:00Z", "venue_timezone" to 10) + product,
        "seats" to listOf(mapOf("section" to "A", "row" to "1", "name" to seat, "barcode" to "B$group")),
        "isOwner" to isOwner, "isReversed" to false,
        "restrictionPolicy" to if (restricted) listOf(mapOf("type" to "Restricted", "message" to "Not yet")) else emptyList(),
    )

    /**
     * The entries are wrapped under "data" and parsed back by Gson, so they pass through the same
     * field mapping as a real search response before toUserTickets applies the repository's
     * config.
     */
    private fun tickets(vararg entries: Map<String, Any?>): List<UserTickets.TicketDetails> {
        val gson = Gson()
        return gson.fromJson(gson.toJson(mapOf("data" to entries.toList())), TicketShareSearchResponse::class.java)
            .toUserTickets(repository).tickets
    }

    @Test
    fun walletGroupsByOrderNewestFirstSeatsInOrderAndRestrictedTicketsApart() {
        // No overrides: grouping uses the config exactly as the backend serves it.
        fetchConfig()
        val groups = tickets(
            dto("G1", "O1", "2026-01-01T10:00:00", "B"),
            dto("G2", "O1", "2026-01-01T10:00:00", "A"),
            dto("G3", "O2", "2026-06-01T10:00:00", "C"),
            dto(null, "O2", "2026-06-01T10:00:00", "D"),
            dto("G5", "O2", "2026-06-01T10:00:00", "E", restricted = true),
        ).groupTickets(repository)

        // Expected result: order O2 (June) comes before O1 (January). O1's seats come out as A
        // then B, although B was given first. O2 splits into two groups: the null-group D together
        // with the restricted E first, then C.
        assertEquals(
            listOf(listOf("D", "E"), listOf("C"), listOf("A", "B")),
            groups.map { group -> group.tickets.map { it.seats?.name } }
        )
    }

    @Test
    fun eligibilityFlagsFollowTheTicketTheProductAndTheConfig() {
        // P9 is added to the restricted-sharing products and P8 to the products without Google
        // Pass, for this fetch only.
        fetchConfig("restrictedTicketSharingProducts" to "P9", "disableGooglePassProducts" to "P8")
        // The destructuring relies on tickets returning the entries in the order given, so plain
        // through noWalletByProduct are G1 through G8.
        val (plain, requested, notRefundable, holder, restrictedProduct, productAllowsSharing, noWalletByConfig, noWalletByProduct) = tickets(
            dto("G1", "O1", "d", "1", product = mapOf("allowRefunds" to "True")),
            dto("G2", "O1", "d", "2", status = "Requested", product = mapOf("allowRefunds" to "True")),
            dto("G3", "O1", "d", "3", product = mapOf("allowRefunds" to "true")),
            dto("G4", "O1", "d", "4", isOwner = false, status = "Accepted", isHolder = true, product = mapOf("allowRefunds" to "True")),
            dto("G5", "O1", "d", "5", productId = "P9"),
            dto("G6", "O1", "d", "6", productId = "P9", product = mapOf("is_ticket_sharing_disabled" to "0")),
            dto("G7", "O1", "d", "7", productId = "P8"),
            dto("G8", "O1", "d", "8", product = mapOf("is_add_to_wallet_disabled" to "1")),
        ).let { Octuple(it) }

        // Return: the owner's unshared ticket of a product that allows refunds ("True" exactly).
        assertEquals(listOf(true, false, false, false), listOf(plain, requested, notRefundable, holder).map { it.shouldShowRefundButton })
        // Share: config lists, overridden by the product's own flag; never for a non-owner.
        assertEquals(listOf(true, false, true, false), listOf(plain, restrictedProduct, productAllowsSharing, holder).map { it.isTicketShareable })
        // Wallet: off by the config's product list or the product's own flag.
        assertEquals(listOf(false, true, true), listOf(plain, noWalletByConfig, noWalletByProduct).map { it.isAddToGooglePassDisabledForProduct })

        // The manage sheet's buttons follow the share state.
        val group = ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket()
        // With a default UserOrderedTicket as the group, the owner's plain refundable ticket gets
        // all four buttons in this order.
        assertEquals(
            listOf(ManageTicketButtonType.VIEW_TICKET, ManageTicketButtonType.SHARE_TICKET, ManageTicketButtonType.RETURN_TICKET, ManageTicketButtonType.EVENT_INFO),
            getAvailableButtons(plain, group)
        )
        // A ticket with a pending share keeps Share but loses Return, matching its
        // shouldShowRefundButton of false.
        assertEquals(listOf(ManageTicketButtonType.VIEW_TICKET, ManageTicketButtonType.SHARE_TICKET, ManageTicketButtonType.EVENT_INFO), getAvailableButtons(requested, group))
        // A product on the restricted list whose entry has no allowRefunds gets neither Share nor
        // Return.
        assertEquals(listOf(ManageTicketButtonType.VIEW_TICKET, ManageTicketButtonType.EVENT_INFO), getAvailableButtons(restrictedProduct, group))
    }

    @Test
    fun ownedTicketWithAnEmptySeatListStillConverts() {
        fetchConfig()
        // Adding a pair to the map replaces the "seats" key, so G1 reaches the conversion with an
        // empty seat list.
        val converted = tickets(dto("G1", "O1", "d", "1") + ("seats" to emptyList<Any>()), dto("G2", "O1", "d", "2"))
        // The empty-seat ticket is kept, with null seats, and the next ticket converts normally.
        assertEquals(listOf("TG1" to null, "TG2" to "2"), converted.map { it.ticketId to it.seats?.name })
    }

    /**
     * Kotlin's List only offers component1 to component5 for destructuring, so this wrapper
     * supplies eight; it throws IndexOutOfBoundsException on a list shorter than eight.
     */
    private class Octuple(val list: List<UserTickets.TicketDetails>) {
        operator fun component1() = list[0]
        operator fun component2() = list[1]
        operator fun component3() = list[2]
        operator fun component4() = list[3]
        operator fun component5() = list[4]
        operator fun component6() = list[5]
        operator fun component7() = list[6]
        operator fun component8() = list[7]
    }

    @Test
    fun shareContactIsAMobileNumberOrAnEmailByTheConfigRules() {
        // The contact checks take the repository, so they are run against the fetched config.
        fetchConfig()
        // A local mobile number and its +61 international form both count as phone contacts; an
        // email address does not.
        assertTrue(isPhoneContact(repository, "0412345678"))
        assertTrue(isPhoneContact(repository, "+61412345678"))
        assertFalse(isPhoneContact(repository, "fan@example.test"))
        // The email is accepted by the phone-or-email check, while text without an email form and
        // a six-digit number are refused by it.
        assertTrue(isPhoneOrEmailContact(repository, "fan@example.test"))
        assertFalse(isPhoneOrEmailContact(repository, "fan at example"))
        assertFalse(isPhoneOrEmailContact(repository, "041234"))
    }
}
