/*
 * Turns ticket search results into a Parcelable UI model and groups that model for display.
 * toUserTickets calls toTicketDetails on each DTO, which copies the ids and works out every
 * Boolean flag up front through private predicates that consult ConfigRepository. toSeatDetails,
 * toProductDetails and the other mappers fill in the nested classes. groupTickets then takes the
 * TicketDetails list and builds UserOrderedTicket groups per order line, split into restricted and
 * available tickets and ordered by order date, order id and sorting id. Every nested class writes
 * its fields to a Parcel in a fixed order, and its Parcel constructor must read them back in
 * exactly that order.
 */
package ralbenor.com.au.ralbenor.models.ui

import android.os.Parcel
import android.os.Parcelable
import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.util.DateTimeUtils

/**
 * Wrapper for the mapped ticket list. Each nested class writes its fields in a fixed order and
 * reads them back in the same order in its Parcel constructor. Adding, removing or reordering a
 * field therefore needs the same change in both places, or every later read is shifted onto the
 * wrong field.
 */
data class UserTickets(
    val tickets: List<TicketDetails>
) : Parcelable {

    // Tickets are stored as a count followed by each ticket, without per-item null markers
    constructor(parcel: Parcel) : this(
        with(parcel) {
            // The count is the one writeToParcel wrote first. Zero gives an empty list, and a
            // negative count would make the ArrayList constructor throw IllegalArgumentException.
            val size = readInt()
            val list = ArrayList<TicketDetails>(size)
            for (i in 0 until size) {
                list.add(TicketDetails.createFromParcel(parcel))
            }
            list
        }
    )

    /**
     * The count goes first so the Parcel constructor knows how many TicketDetails to read back.
     * Each ticket then appends its own fields in its writeToParcel order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    /**
     * Android looks up Parcelable.Creator through the static CREATOR field, and a companion object
     * named CREATOR provides it. createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserTickets> {

        override fun createFromParcel(parcel: Parcel) = UserTickets(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UserTickets>(size)
    }

    /**
     * One ticket as the UI sees it: ids copied from the DTO, plus Boolean flags that
     * toTicketDetails works out once. What each flag holds is set by the predicate toTicketDetails
     * assigns to it, so check that mapping before reading a flag by its name.
     */
    data class TicketDetails(
        val ticketShareStatus: TicketShareStatus?,
        val ticketGroupId: String?,
        val ticketId: String?,
        val salt: String?,
        val productId: String,
        val orderId: String?,
        val orderLineId: String?,
        val orderDateTime: String,
        val product: ProductDetails?,
        val customer: CustomerDetails?,
        val seats: SeatDetails?,
        val isOwner: Boolean,
        val isReversed: Boolean,
        val dateReversed: String?,
        val isExchanged: Boolean,
        val isMarketplaceOrder: Boolean,
        val isTicketSold: Boolean,
        val isPostalDelivery: Boolean,
        val restrictionPolicy: List<TicketRestriction>?,
        val isTicketOwnerShareRequested: Boolean,
        val isTicketOwnerShareAccepted: Boolean,
        val isTicketHolderShareAccepted: Boolean,
        val isTicketRestrictedOrSuppressed: Boolean,
        val isTicketRestricted: Boolean,
        val isTicketSuppressed: Boolean,
        val isTicketShareable: Boolean,
        val isEventCancelled: Boolean,
        val shouldShowRefundButton: Boolean,
        val shouldShowThirdPartyMessage: Boolean,
        val shouldShowTicketExchangeButton: Boolean,
        val isAddToGooglePassDisabledForProduct: Boolean,
        val displayReturnDate: String
    ) : Parcelable {

        /**
         * Reads in exactly the order writeToParcel writes. An int marker, 1 or 0, comes before
         * each nullable nested object and before the restriction list, and Booleans travel as
         * ints. The !! on productId, orderDateTime and displayReturnDate relies on those non-null
         * properties having been written as strings.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else TicketShareStatus.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ProductDetails.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CustomerDetails.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else SeatDetails.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else with(parcel) {
                // The presence marker has already been read as non-zero. This int is the list
                // size, which writeToParcel writes right after the marker.
                val length = readInt()
                val array = ArrayList<TicketRestriction>(length)
                for (i in 0 until length) {
                    array.add(TicketRestriction.createFromParcel(parcel))
                }
                array
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        /**
         * A nullable nested value is written as 1 followed by the object, or as a lone 0, matching
         * the checks in the Parcel constructor. For example, a ticket without seats writes a
         * single 0 where a SeatDetails would otherwise go.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                ticketShareStatus?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                writeString(ticketGroupId)
                writeString(ticketId)
                writeString(salt)
                writeString(productId)
                writeString(orderId)
                writeString(orderLineId)
                writeString(orderDateTime)
                product?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                customer?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                seats?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                writeInt(if (isOwner) 1 else 0)
                writeInt(if (isReversed) 1 else 0)
                writeString(dateReversed)
                writeInt(if (isExchanged) 1 else 0)
                writeInt(if (isMarketplaceOrder) 1 else 0)
                writeInt(if (isTicketSold) 1 else 0)
                writeInt(if (isPostalDelivery) 1 else 0)
                // Writes the marker, then the size, then each restriction. A null list writes only
                // 0, while an empty list writes 1 and then 0, so null and empty stay distinct
                // after unparcelling.
                restrictionPolicy?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { restriction -> restriction.writeToParcel(this, flags) }
                } ?: writeInt(0)
                writeInt(if (isTicketOwnerShareRequested) 1 else 0)
                writeInt(if (isTicketOwnerShareAccepted) 1 else 0)
                writeInt(if (isTicketHolderShareAccepted) 1 else 0)
                writeInt(if (isTicketRestrictedOrSuppressed) 1 else 0)
                writeInt(if (isTicketRestricted) 1 else 0)
                writeInt(if (isTicketSuppressed) 1 else 0)
                writeInt(if (isTicketShareable) 1 else 0)
                writeInt(if (isEventCancelled) 1 else 0)
                writeInt(if (shouldShowRefundButton) 1 else 0)
                writeInt(if (shouldShowThirdPartyMessage) 1 else 0)
                writeInt(if (shouldShowTicketExchangeButton) 1 else 0)
                writeInt(if (isAddToGooglePassDisabledForProduct) 1 else 0)
                writeString(displayReturnDate)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<TicketDetails> {

            override fun createFromParcel(parcel: Parcel) = TicketDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<TicketDetails>(size)
        }
    }

    /**
     * Share state of a ticket: the status string, the other customer and the holder flag. The
     * customer uses the same 1/0 presence marker as the nested objects in TicketDetails.
     */
    data class TicketShareStatus(
        val status: String?,
        val customer: CustomerDetails?,
        val isHolder: Boolean
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else CustomerDetails.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(status)
                customer?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0)
                writeInt(if (isHolder) 1 else 0)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<TicketShareStatus> {

            override fun createFromParcel(parcel: Parcel) = TicketShareStatus(parcel)

            override fun newArray(size: Int) = arrayOfNulls<TicketShareStatus>(size)
        }
    }

    data class CustomerDetails(
        val id: Int?,
        val firstName: String?,
        val lastName: String?,
        val to: String?,
        val type: String?
    ) : Parcelable {

        /**
         * Parcel has no nullable int, so the id is stored as a marker followed by the value. A
         * null id writes just 0, and the second readInt is skipped.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                id?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                writeString(firstName)
                writeString(lastName)
                writeString(to)
                writeString(type)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<CustomerDetails> {

            override fun createFromParcel(parcel: Parcel) = CustomerDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CustomerDetails>(size)
        }
    }

    /**
     * writeString accepts null and readString returns it, so the nullable strings need no marker.
     * Only the last four properties are asserted non-null when read.
     */
    data class ProductDetails(
        val product_id: String?,
        val title: String?,
        val content_id: String?,
        val venueDescription: String,
        val displayDate: String,
        val displayImageUrl: String,
        val purchaseUrl: String
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(product_id)
                writeString(title)
                writeString(content_id)
                writeString(venueDescription)
                writeString(displayDate)
                writeString(displayImageUrl)
                writeString(purchaseUrl)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ProductDetails> {

            override fun createFromParcel(parcel: Parcel) = ProductDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ProductDetails>(size)
        }
    }

    /**
     * The display fields are filled in ahead of time by toSeatDetails. isObstructed is the only
     * property that isn't a string, and it travels as an int.
     */
    data class SeatDetails(
        val section: String,
        val row: String,
        val name: String,
        val gate: String?,
        val door: String?,
        val isObstructed: Boolean,
        val locationComment: String?,
        val barcode: String?,
        val priceTypeName: String?,
        val priceTypeDescription: String?,
        val displayPriceCategoryName: String,
        val displayRow: String,
        val displaySeat: String,
        val displaySection: String,
        val displayDoorAisle: String
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(section)
                writeString(row)
                writeString(name)
                writeString(gate)
                writeString(door)
                writeInt(if (isObstructed) 1 else 0)
                writeString(locationComment)
                writeString(barcode)
                writeString(priceTypeName)
                writeString(priceTypeDescription)
                writeString(displayPriceCategoryName)
                writeString(displayRow)
                writeString(displaySeat)
                writeString(displaySection)
                writeString(displayDoorAisle)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<SeatDetails> {

            override fun createFromParcel(parcel: Parcel) = SeatDetails(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SeatDetails>(size)
        }
    }

    /**
     * A single restriction policy entry. isRestricted and hasRestrictedType compare its type
     * against the exact text "Restricted".
     */
    data class TicketRestriction(
        val type: String?,
        val message: String?
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(type)
                writeString(message)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<TicketRestriction> {

            override fun createFromParcel(parcel: Parcel) = TicketRestriction(parcel)

            override fun newArray(size: Int) = arrayOfNulls<TicketRestriction>(size)
        }
    }
}

/**
 * True when the DTO carries at least one restriction entry. toTicketDetails stores the result as
 * isTicketSuppressed.
 */
private fun TicketShareSearchResponse.ShareableTicketDTO.hasRestrictionPolicy(): Boolean {
    return !this.restrictionPolicy.isNullOrEmpty()
}

/**
 * Every condition must hold: both order ids are present, and the first seat's row equals "GA"
 * ignoring case, so "ga" qualifies but a missing seat list does not. The buyer must be the owner,
 * the product must allow exchange, the ticket must not be reversed or already exchanged, the
 * config switch must be on, the share must not be "Requested" or "Accepted", and the order must
 * not come from the marketplace. Only the first seat is checked. The result becomes
 * shouldShowTicketExchangeButton.
 */
private fun TicketShareSearchResponse.ShareableTicketDTO.isExchangeable(configRepository: ConfigRepository): Boolean {
    return (
            this.orderlineId != null &&
                    this.orderId != null &&
                    this.seats?.firstOrNull()?.row?.uppercase() == "GA" &&
                    this.isOwner &&
                    this.product?.isAllowExchange() == true &&
                    this.isReversed == false &&
                    this.isExchanged == false &&
                    configRepository.isTicketExchangeButtonEnabled() &&
                    this.current?.status != "Requested" &&
                    this.current?.status != "Accepted" &&
                    this.isMarketplaceOrder == false
            )
}


/**
 * Unlike isExchangeable, this check uses no config switch, no order id check and no seat row
 * condition. The result becomes shouldShowRefundButton.
 */
private fun TicketShareSearchResponse.ShareableTicketDTO.isRefundable(): Boolean {
    return (
            // only the order owner can request a refund
            this.isOwner &&
                    // product must allow refund
                    this.product?.isAllowRefund() == true &&
                    // order line must not have been reversed already
                    this.isReversed == false &&
                    // ticket group can be null for restricted order lines (see isRestrictedOrderline)
                    this.ticketGroupId != null &&
                    // the ticket must not have a requested or accepted share
                    this.current?.status != "Requested" &&
                    this.current?.status != "Accepted" &&
                    this.isMarketplaceOrder == false
            )
}

/**
 * True when the third-party inventory list from config contains either the product id or the
 * product's content id. The list getter is called once for each candidate. The result is stored as
 * shouldShowThirdPartyMessage.
 */
private fun TicketShareSearchResponse.ShareableTicketDTO.isProductListed(configRepository: ConfigRepository): Boolean {
    val contentId = this.product?.content_id ?: ""
    return configRepository.getThirdPartyInventoryShowsAndProducts().contains(this.productId) ||
            configRepository.getThirdPartyInventoryShowsAndProducts().contains(contentId)
}

/**
 * Builds the display groups. For each distinct order line id, the restricted tickets and then the
 * available tickets each become a UserOrderedTicket, with their tickets sorted by seat name. The
 * groups are then put in newest-order-first sequence, kept together per order id and sorted within
 * an order by sortingId. isRestrictedOrderline and isAvailableOrderline are complementary for the
 * same order line, so a ticket never lands in two groups.
 */
fun List<UserTickets.TicketDetails>.groupTickets(configRepository: ConfigRepository) : List<UserOrderedTicket> {
    val groupedTickets = mutableListOf<UserOrderedTicket>()
     // Get unique orderLineIds
    val orderlineIdList = this.map { it.orderLineId }.distinct()
    // distinct keeps the order in which ids first appear and keeps a single null entry. Tickets
    // without an order line id therefore form their own groups, because the == comparison matches
    // null to null.
    orderlineIdList.forEach { orderlineId ->

        val discriminator = orderlineId?.substringBefore(",");
        // compareValues puts null seat names first and compares the rest as text. For example,
        // seats "9", "10" and null sort as null, "10", "9".
        val restrictedItems = this
            .filter { it.isRestrictedOrderline(orderlineId) }
            .sortedWith { j, k ->
                compareValues(
                    j.seats?.name,
                    k.seats?.name
                )
            }

        if (restrictedItems.isNotEmpty()) {
            val orderId = restrictedItems.first().orderId
            // The order id comes from the first sorted item, and the prefix match ignores case.
            // For example, order id "ab12" with order line "AB12-7" gives true; a null on either
            // side gives false.
            val orderIdsMatch = orderId != null && orderlineId != null && orderlineId.startsWith(orderId, true)

            // discriminator is the order line id up to its first comma, or the whole id when there
            // is no comma: "1,AB" gives "1", "AB" gives "AB", and a null id gives null. When the
            // order holds tickets of more than one product id, only a group whose discriminator is
            // "1" counts as configured. Otherwise every group does.
            val isConfiguredGroup = if (hasDifferingOrderlines(this, orderId)) {
                discriminator == "1"
            } else {
                true
            }

            var isConfiguredGroupId = ""
            if (isConfiguredGroup) {
                // Scans the whole receiver list rather than only restrictedItems. Every group of
                // the same order that counts as configured therefore gets the same id string.
                isConfiguredGroupId = joinEligibleGroupIds(configRepository, this, orderId)
            }

            // Set as soon as any one item has isEventCancelled. The two flags after it compare a
            // filtered count with the group size, so they need every item to match.
            val allTicketsCancelledEvent = restrictedItems.any {it.isEventCancelled }
            val allTicketsReversed = restrictedItems.filter { it.isReversed }.size == restrictedItems.size
            val allSectionsExchanged = restrictedItems.filter { it.shouldShowTicketExchangeButton }.size == restrictedItems.size

            // The last argument is the discriminator, or "0" when the order line id is null.
            groupedTickets.add(
                UserOrderedTicket(
                    restrictedItems,
                    isConfiguredGroup,
                    isConfiguredGroupId,
                    orderIdsMatch,
                    allTicketsCancelledEvent,
                    allTicketsReversed,
                    allSectionsExchanged,
                    discriminator ?: "0"
                )
            )
        }

        // Tickets of this order line that have a group id and no "Restricted" entry. The group is
        // built the same way as the restricted one and added after it, so before the final sort a
        // restricted group comes ahead of the available group of the same order line.
        val availableItems = this
            .filter { it.isAvailableOrderline(orderlineId) }
            .sortedWith { j, k ->
                compareValues(
                    j.seats?.name,
                    k.seats?.name
                )
            }

        if (availableItems.isNotEmpty()) {
            val orderId = availableItems.first().orderId
            val orderIdsMatch = orderId != null && orderlineId != null && orderlineId.startsWith(orderId, true)
            val allTicketsCancelledEvent = availableItems.any {it.isEventCancelled }
            val allTicketsReversed = availableItems.filter { it.isReversed }.size == availableItems.size
            val allSectionsExchanged = availableItems.filter { it.shouldShowTicketExchangeButton }.size == availableItems.size


            val isConfiguredGroup = if (hasDifferingOrderlines(this, orderId)) {
                discriminator == "1"
            } else {
                true
            }

            var isConfiguredGroupId = ""
            if (isConfiguredGroup) {
                isConfiguredGroupId = joinEligibleGroupIds(configRepository, this, orderId)
            }

            groupedTickets.add(
                UserOrderedTicket(
                    availableItems, isConfiguredGroup, isConfiguredGroupId, orderIdsMatch, allTicketsCancelledEvent,
                    allTicketsReversed, allSectionsExchanged, discriminator ?: "0"
                )
            )
        }
    }

    // Comparing k before j puts later orderDateTime strings first, compared as text, so this gives
    // a date order only when the strings sort chronologically. groupBy keeps the order in which
    // keys are first seen, so orders stay newest first. sortedWith is stable, so groups with equal
    // sortingId keep their earlier order.
    return groupedTickets.sortedWith { j, k ->
        compareValues(
            k.tickets.firstOrNull()?.orderDateTime,
            j.tickets.firstOrNull()?.orderDateTime
        )
    }
        .groupBy { it.tickets.firstOrNull()?.orderId }
        .values.flatMap { tickets ->
            tickets.sortedWith { j, k ->
                compareValues(
                    j.sortingId,
                    k.sortingId
                )
            }
                // rebuilt without the sorting id once the group is ordered
                .map { selectedTicket ->
                    UserOrderedTicket(
                        selectedTicket.tickets,
                        selectedTicket.isShowExchangeButtonForUpsell,
                        selectedTicket.orderCancelledEventProductIds,
                        selectedTicket.isOrderNotExchanged,
                        selectedTicket.isSectionHasCancelledTicket,
                        selectedTicket.isAllSectionReversed,
                        selectedTicket.isAllowExchangeForSection
                    )
                }
        }

}


// DTO extensions

fun TicketShareSearchResponse.TicketSeatDTO.toSeatDetails(configRepository: ConfigRepository,
                                                          contentID: String,
                                                          productId: String ): UserTickets.SeatDetails {
    // For "GA" rows, in any case, both row and seat display as "-". The section falls back to
    // section when sectionDisplayName is null or empty. A door such as "B - 12" displays as "12",
    // and a null door as "-". The price category comes from getPriceCategory, using the content
    // and product ids that toTicketDetails passes in.
    return UserTickets.SeatDetails(
        section = this.section,
        row = this.row,
        name = this.name,
        gate= this.gate,
        door= this.door,
        isObstructed= this.obstructed ?: false,
        locationComment= this.locationComment,
        barcode= this.barcode,
        priceTypeName= this.priceTypeName,
        priceTypeDescription= this.priceTypeDescription,
        displayPriceCategoryName= this.getPriceCategory(configRepository, contentID, productId),
        displayRow = if(this.row?.uppercase() == "GA") "-" else this.row,
        displaySeat = if(this.row?.uppercase() == "GA") "-" else this.name,
        displaySection = if (sectionDisplayName.isNullOrEmpty()) this.section else this.sectionDisplayName,
        displayDoorAisle= if(door != null) stripDoorPrefix(door) else "-"
    )
}

fun  TicketShareSearchResponse.TicketRestrictionDTO.toTicketRestriction(): UserTickets.TicketRestriction {
    return UserTickets.TicketRestriction(
        type = this.type,
        message = this.message,
    )
}

fun TicketShareSearchResponse.TicketCustomerDTO.toCustomerDetails(): UserTickets.CustomerDetails {
    return UserTickets.CustomerDetails(
        id = this.id,
        firstName = this.firstName,
        lastName = this.lastName,
        to = this.to,
        type = this.type,
    )
}

fun TicketShareSearchResponse.TicketProductDTO.toProductDetails(
    configRepository: ConfigRepository
): UserTickets.ProductDetails {
    // The image URL is resolved from the thumbnail by ConfigRepository, and the purchase URL is
    // rewritten by buildPurchaseUrl. The ids and title are copied unchanged.
    return UserTickets.ProductDetails(
        product_id = this.product_id,
        title = this.title,
        content_id = this.content_id,
        venueDescription = this.venueDescription(),
        displayDate = this.displayDate(),
        displayImageUrl = configRepository.getImageUrl(this.thumbnail),
        purchaseUrl = this.buildPurchaseUrl(configRepository),
    )
}

/**
 * The nested customer is mapped only when present and is otherwise left null.
 */
fun TicketShareSearchResponse.TicketShareStatusDTO.toTicketShareStatus(): UserTickets.TicketShareStatus {
    return UserTickets.TicketShareStatus(
        status = this.status,
        customer = this.customer?.toCustomerDetails(),
        isHolder = this.isHolder,
    )
}

fun TicketShareSearchResponse.ShareableTicketDTO.toTicketDetails(
    configRepository: ConfigRepository
): UserTickets.TicketDetails {
    // Copies the identifiers and works out every flag here, from the DTO and config. Only the
    // first seat is mapped, and a missing product sends an empty content id to toSeatDetails.
    // isTicketRestrictedOrSuppressed comes from hasNoRestrictions, isEventCancelled from
    // isProductBlocked and isAddToGooglePassDisabledForProduct from canAddToWallet.
    // displayReturnDate is the formatted reversal date, or empty when there is none.
    return UserTickets.TicketDetails(
        ticketShareStatus = this.current?.toTicketShareStatus(),
        ticketGroupId = this.ticketGroupId,
        ticketId = this.ticketId,
        salt = this.salt,
        productId = this.productId,
        orderId = this.orderId,
        orderLineId = this.orderlineId,
        orderDateTime = this.orderDateTime,
        product = this.product?.toProductDetails(configRepository),
        customer = this.customer?.toCustomerDetails(),
        seats = this.seats?.firstOrNull()?.toSeatDetails(configRepository, this.product?.content_id ?: "", this.productId),
        isOwner = this.isOwner,
        isReversed = this.isReversed,
        dateReversed = this.dateReversed,
        isExchanged = this.isExchanged,
        isMarketplaceOrder = this.isMarketplaceOrder ?: false,
        isTicketSold = this.isTicketSold == true,
        isPostalDelivery = this.isPostalDelivery == true,
        restrictionPolicy = this.restrictionPolicy?.map { it.toTicketRestriction() },
        isTicketOwnerShareRequested = this.isRequestedOwner(),
        isTicketOwnerShareAccepted = this.isAcceptedOwner(),
        isTicketHolderShareAccepted = this.isAcceptedHolder(),
        isTicketRestrictedOrSuppressed = this.hasNoRestrictions(),
        isTicketRestricted = this.hasRestrictedType(),
        isTicketSuppressed = this.hasRestrictionPolicy(),
        isTicketShareable = this.isShareable(configRepository),
        isEventCancelled = this.isProductBlocked(configRepository),
        shouldShowRefundButton = this.isRefundable(),
        shouldShowThirdPartyMessage = this.isProductListed(configRepository),
        shouldShowTicketExchangeButton = this.isExchangeable(configRepository),
        isAddToGooglePassDisabledForProduct = this.canAddToWallet(configRepository),
        displayReturnDate = if(this.dateReversed != null) DateTimeUtils.formatGmtDateString(this.dateReversed)  else {
            ""
        }
    )
}

/**
 * Maps every entry of data, keeping its order. The resulting tickets list is the input that
 * groupTickets extends.
 */
fun TicketShareSearchResponse.toUserTickets(configRepository: ConfigRepository): UserTickets {
    return UserTickets(
        tickets = this.data.map { it.toTicketDetails(configRepository) }
    )
}

/**
 * True when the mobile ticket cache rollout list holds the product id. The content id is checked
 * against the same list only when it is non-empty.
 */
fun UserTickets.TicketDetails.isInConfiguredOrderList(configRepository: ConfigRepository) : Boolean {
    val contentId = this.product?.content_id ?: ""
    return configRepository.getMobileTicketCacheRolloutShowsAndProducts().contains(productId)
            || (contentId.isNotEmpty() && configRepository.getMobileTicketCacheRolloutShowsAndProducts().contains(contentId))
}

/**
 * Looks only at product ids: true when two or more tickets share the order id and at least one of
 * them has a different product id from the first. For example, products P1, P1, P2 give true, P1,
 * P1 gives false, and a null order id gives false.
 */
fun hasDifferingOrderlines(listTickets: List<UserTickets.TicketDetails>, orderId: String?): Boolean {
    if (orderId == null) return false
    val candidates = listTickets.filter { it.orderId == orderId }

    // If only one ticket for the order, nothing to compare
    if (candidates.size <= 1) return false

    val firstProductId = candidates.first().productId
    return candidates.any { it.productId != firstProductId }
}

/**
 * Removes a leading single letter followed by " - ", in either case. "b - 14" becomes "14", while
 * "Door 3" and "AB - 3" stay unchanged. The regex is compiled again on every call.
 */
fun stripDoorPrefix(door: String): String {
    val doorPattern = Regex("^[a-z] - ", RegexOption.IGNORE_CASE)
    return door.replace(doorPattern, "")

}

/**
 * Comma-joins the product ids of the order's tickets that config reports through
 * isTicketExchangeCancelledEvent and that are not reversed. The ids keep list order and duplicates
 * are not removed: P1, P1, P2 with only P1 reported gives "P1,P1". A null order id gives an empty
 * string.
 */
private fun joinEligibleGroupIds(
    configRepository: ConfigRepository,
    listTickets: List<UserTickets.TicketDetails>,
    orderId: String?
): String {

    if (orderId == null) {
        return ""
    }
    val result = listTickets
        .asSequence()
        .filter { it.hasOrderId(orderId) }
        .filter { it.hasConfiguredGroup(configRepository) }
        .filter { it.isNotExchanged() }
        .map { it.extractGroupId() }
        .filterNotNull()
        .toList()
        .joinToString(",")

    return result
}
// Có athỏa mãn oderId không

private fun UserTickets.TicketDetails.hasOrderId(orderId: String?): Boolean {
    // Plain equality, so a null argument would match tickets whose order id is null.
    // joinEligibleGroupIds returns before it ever passes null.
    return this.orderId == orderId
}

private fun UserTickets.TicketDetails.hasConfiguredGroup(configRepository: ConfigRepository): Boolean {
    // The same config check as isProductBlocked, keyed only on the product id.
    return configRepository.isTicketExchangeCancelledEvent(
        this.productId
    )
}

private fun UserTickets.TicketDetails.isNotExchanged(): Boolean {
    // True for tickets whose isReversed flag is false. isExchanged is not read.
    return !this.isReversed
}

private fun UserTickets.TicketDetails.extractGroupId(): String? {
    // Returns productId, which is a non-null String, so the filterNotNull that follows removes
    // nothing.
    return this.productId
}


// Model getters

fun UserTickets.TicketDetails.getDisplayStatus(): TicketShareDisplayStatus {
    // The first matching flag wins, in this order: owner requested, owner accepted, holder
    // accepted, shareable, and otherwise not shareable. For example, a ticket that is both
    // owner-accepted and holder-accepted reports TICKET_SHARE_OWNER_ACCEPTED.
    return when {
        this.isTicketOwnerShareRequested -> TicketShareDisplayStatus.TICKET_SHARE_OWNER_REQUESTED
        this.isTicketOwnerShareAccepted -> TicketShareDisplayStatus.TICKET_SHARE_OWNER_ACCEPTED
        this.isTicketHolderShareAccepted -> TicketShareDisplayStatus.TICKET_SHARE_HOLDER_ACCEPTED
        this.isTicketShareable -> TicketShareDisplayStatus.NOT_SHARED
        else -> TicketShareDisplayStatus.TICKET_NOT_SHAREABLE
    }
}

fun UserTickets.TicketDetails.isRestricted(): Boolean {
    // A null list, or a list with no entry typed exactly "Restricted", gives false. The comparison
    // is case-sensitive.
    return this.restrictionPolicy?.any { it.type == "Restricted" } == true
}
fun TicketShareSearchResponse.TicketSeatDTO.getPriceCategory(
    configRepository: ConfigRepository,
    contentID: String,
    productId: String
): String {
    // The override text applies when the product id, or a non-empty content id, is in the override
    // list. Otherwise the seat's own price category name is used, or an empty string when that is
    // null.
    return if (configRepository.getPriceCategoryOverridingShowsAndProducts().contains(productId) ||
        (contentID.isNotEmpty() && configRepository.getPriceCategoryOverridingShowsAndProducts().contains(contentID))) {
        configRepository.getPriceCategoryOverridingText()
    } else {
        this.priceCategoryName ?: ""
    }
}

fun TicketShareSearchResponse.TicketProductDTO.buildPurchaseUrl(
    configRepository: ConfigRepository
): String {
    // Both links must be non-empty before any rewrite. String.replace swaps every occurrence of
    // the base URL in the purchase link. A null purchase link gives an empty string on either
    // path.
    val basePurchaseUrl =  configRepository.getLinkUrl("basePurchaseUrl")
    val customViewUrl  =  configRepository.getLinkUrl("customViewUrl")
    if (basePurchaseUrl.isNotEmpty() && customViewUrl.isNotEmpty()) {
        return this.purchase?.replace(basePurchaseUrl, customViewUrl) ?: ""
    }
    return this.purchase ?: ""
}

private fun TicketShareSearchResponse.ShareableTicketDTO.isRequestedOwner(): Boolean {
    // Needs ownership and a share status of exactly "Requested". A null current share gives false.
    return isOwner && current?.status == "Requested"
}

private fun  TicketShareSearchResponse.ShareableTicketDTO.isAcceptedOwner(): Boolean {
    return isOwner && current?.status == "Accepted"
}


private fun  TicketShareSearchResponse.ShareableTicketDTO.isAcceptedHolder(): Boolean {
    // The holder flag is read only once the status matches, and at that point the smart cast makes
    // current non-null. Ownership is not checked.
    return current?.status == "Accepted" && current.isHolder
}

private fun  TicketShareSearchResponse.ShareableTicketDTO.hasNoRestrictions(): Boolean {
    // True when restriction entries exist or the group id is null. The result is stored as
    // isTicketRestrictedOrSuppressed.
    return !restrictionPolicy.isNullOrEmpty() || ticketGroupId == null
}

private fun  TicketShareSearchResponse.ShareableTicketDTO.hasRestrictedType(): Boolean {
    // A null group id counts as restricted straight away. Otherwise an entry typed "Restricted" is
    // required. The result is stored as isTicketRestricted.
    return if (ticketGroupId != null) {
        !restrictionPolicy.isNullOrEmpty() && restrictionPolicy.any { it.type == "Restricted" }
    } else {
        true
    }
}

fun TicketShareSearchResponse.ShareableTicketDTO.isShareable(
    configRepository: ConfigRepository
): Boolean {
    // A non-null answer from the product's isAllowTicketShare overrides config. Otherwise sharing
    // must be enabled and the product must either be listed as a sharing product or be absent from
    // the restricted list. For example, with sharing on and the product in neither list, the
    // result is true. Non-owners always get false.
    val isTicketSharingEnabled = configRepository.isTicketSharingEnabled()
    val featuredProducts = configRepository.getTicketSharingProducts().contains(productId)
    val restrictedTicketSharingProducts = !configRepository.getRestrictedTicketSharingProducts().contains(productId)
    val productIsShareable = (featuredProducts || restrictedTicketSharingProducts)
    val remotelySetShareable = product?.isAllowTicketShare() ?: (isTicketSharingEnabled && productIsShareable)

    return isOwner && remotelySetShareable
}

private fun TicketShareSearchResponse.ShareableTicketDTO.isProductBlocked(
    configRepository: ConfigRepository
): Boolean {
    // Reuses the exchange-cancelled-event check on the product id. The result is stored as
    // isEventCancelled.
    return configRepository.isTicketExchangeCancelledEvent(productId)
}

fun TicketShareSearchResponse.ShareableTicketDTO.canAddToWallet(
    configRepository: ConfigRepository
): Boolean {
    // Returns whether adding to the wallet is disabled. The product's isDisableAddToWallet wins
    // when it is non-null. Otherwise either of the two global switches, or the product id or
    // content id appearing in the disabled list, disables it. The result is stored as
    // isAddToGooglePassDisabledForProduct.
    val contentId = this.product?.content_id ?: ""

    val isDisabledByProductId =
            configRepository.isGooglePassWalletDisabled() ||
            configRepository.isAddToGoogleWalletDisabled() ||
            configRepository.getDisabledGooglePassProducts().contains(productId) ||
            configRepository.getDisabledGooglePassProducts().contains(contentId)

    return this.product?.isDisableAddToWallet() ?: isDisabledByProductId
}

fun UserTickets.TicketDetails.isAvailableOrderline(
    currentOrderLineId: String?
): Boolean {
    // The exact complement of isRestrictedOrderline for tickets on the same order line, which is
    // how groupTickets places each ticket exactly once.
    return this.orderLineId == currentOrderLineId && this.ticketGroupId != null && !this.isRestricted()
}

fun UserTickets.TicketDetails.isRestrictedOrderline(
    currentOrderLineId: String?
): Boolean {
    // A ticket with no group id counts as restricted even when it has no restriction entries.
    return this.orderLineId == currentOrderLineId && (this.ticketGroupId == null || this.isRestricted())
}

/**
 * The unsold tickets of an order group: the group is the ticket's order line id.
 */
fun UserTickets.TicketDetails.belongsToOrder(orderGroup: String?): Boolean {
    // A null orderGroup matches the tickets whose orderLineId is also null.
    return this.orderLineId == orderGroup && !this.isTicketSold
}

/**
 * The sold tickets of the same order group, the counterpart of belongsToOrder.
 */
fun UserTickets.TicketDetails.belongsToSoldOrder(orderGroup: String?): Boolean {
    return this.orderLineId == orderGroup && this.isTicketSold
}

/**
 * True when the order mixes products, so only the group flagged "1" may show the exchange button.
 */
fun List<UserTickets.TicketDetails>.requiresExchangeFlag(orderId: String?): Boolean {
    // Delegates to hasDifferingOrderlines, so it is false for a null order id or when the order
    // has fewer than two tickets. It compares product ids rather than order line ids.
    return hasDifferingOrderlines(this, orderId)
}
