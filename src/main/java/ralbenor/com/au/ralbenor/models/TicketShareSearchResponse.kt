/*
 * Models the JSON response of a ticket share search as nested data classes that Gson fills. Each
 * shareable ticket carries its share status, product, customer, seats and restriction entries.
 * @Keep stops shrinking tools from renaming or removing these classes, since Gson matches JSON
 * keys to field names. The product and seat classes add helpers that turn string flags into
 * booleans and build display text. Most helpers read only their own fields; displayDate also
 * formats through DateTimeUtils.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ralbenor.com.au.ralbenor.util.DateTimeUtils

@Keep
data class TicketShareSearchResponse(val data: List<ShareableTicketDTO>) {

    @Keep
    data class ShareableTicketDTO(
        val current: TicketShareStatusDTO?,
        val ticketGroupId: String?,
        val ticketId: String?,
        val salt: String?,
        val productId: String,
        val orderId: String?,
        val orderlineId: String?,
        val orderDateTime: String,
        val product: TicketProductDTO?,
        val customer: TicketCustomerDTO?,
        val seats: List<TicketSeatDTO>?,
        val isOwner: Boolean,
        val isReversed: Boolean,
        val dateReversed: String?,
        val isExchanged: Boolean = false,
        val dateExchange: String?,
        val isMarketplaceOrder: Boolean? = false,
        val isTicketSold: Boolean? = false,
        val isPostalDelivery: Boolean? = false,
        // restriction policy
        val restrictionPolicy: List<TicketRestrictionDTO>?
    )

    @Keep
    data class TicketShareStatusDTO(val status: String?, val customer: TicketCustomerDTO?, val isHolder: Boolean)

    @Keep
    data class TicketCustomerDTO(val id: Int?, val firstName: String?, val lastName: String?, val to: String?, val type: String?)

    @Keep
    data class TicketProductDTO(
        val product_id: String?,
        val title: String?,
        val venue_city: String?,
        val date: String,
        val venue_state: String?,
        val thumbnail: String?,
        val feature_image: String?,
        val large_image: String?,
        val venue_name: String?,
        val venue_code: String?,
        val `when`: String?,
        val use_when_dates: String?,
        val venue_timezone: Float,
        val purchase: String?,
        val content_id: String?,
        @SerializedName(value = "allowRefunds", alternate = ["allowReturns", "allow_refund", "allowRefund"])
        val allowRefunds: String?,
        @SerializedName(value = "allow_exchange", alternate = ["is_ticket_exchange_enabled"])
        val allowExchange: String?,
        @SerializedName("is_ticket_sharing_disabled")
        val isTicketSharingDisabled: String?,
        @SerializedName("is_add_to_wallet_disabled")
        val isAddToWalletDisabled: String?
    ) {

        // When use_when_dates is exactly "True", the free-text `when` is shown, or "" if it is
        // null; any other value, including null, formats date in venue_timezone instead.
        fun displayDate() = if (use_when_dates == "True") `when` ?: "" else {
            DateTimeUtils.formatDateTime(date, venue_timezone)
        }

        fun isAllowExchange(): Boolean {
            // Only the string "1" enables exchange; null, empty or any other value gives false.
            return if (allowExchange != null && allowExchange.isNotEmpty()) allowExchange == "1" else false
        }

        fun isAllowRefund(): Boolean {
            // This flag compares against the word "True" rather than a digit, and the match is
            // case-sensitive, so "true" gives false.
            return if (allowRefunds != null && allowRefunds.isNotEmpty()) allowRefunds == "True" else false
        }

        fun isAllowTicketShare(): Boolean? {
            // The result is tri-state: a missing or empty flag returns null for unknown, "0"
            // returns true, and any other value returns false.
            return if (isTicketSharingDisabled != null && isTicketSharingDisabled.isNotEmpty()) isTicketSharingDisabled == "0" else null
        }

        fun isDisableAddToWallet(): Boolean? {
            // Also tri-state: "1" returns true, meaning wallet is disabled; other non-empty values
            // return false, and a missing flag returns null.
            return if (isAddToWalletDisabled != null && isAddToWalletDisabled.isNotEmpty()) isAddToWalletDisabled == "1" else null
        }

        // Joins name, city and state with ", " and skips empty parts, so a null name with city
        // "Perth" and state "WA" gives "Perth, WA".
        fun venueDescription(): String {
            return buildString {
                append(venue_name ?: "")
                if (venue_city != null && venue_city.isNotEmpty()) {
                    // isNotEmpty here checks the builder, so the separator is added only after
                    // earlier text.
                    if (isNotEmpty()) {
                        append(", ")
                    }
                    append(venue_city)
                }
                if (venue_state != null && venue_state.isNotEmpty()) {
                    if (isNotEmpty()) {
                        append(", ")
                    }
                    append(venue_state)
                }
            }
        }
    }

    @Keep
    data class TicketSeatDTO(
        val section: String,
        val row: String,
        val name: String,
        val obstructed: Boolean?,
        val gate: String?,
        val door: String?,
        val locationComment: String?,
        val priceTypeName: String?,
        val barcode: String?,
        val priceTypeDescription: String?,
        val priceCategoryName: String?,
        val sectionDisplayName: String?,
        val priceCategoryCode: String?,
        val priceTypeCode: String?

    ) {
        /**
         * Uses section when the display name is null or empty.
         */
        fun sectionName() = if (!sectionDisplayName.isNullOrEmpty()) {
            sectionDisplayName
        } else {
            section
        }
    }

    @Keep
    data class TicketRestrictionDTO(val type: String?, val message: String?)
}
