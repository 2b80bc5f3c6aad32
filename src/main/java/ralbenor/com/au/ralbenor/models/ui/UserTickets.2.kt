package ralbenor.com.au.ralbenor.models.ui

import ralbenor.com.au.ralbenor.models.TicketShareSearchResponse
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.util.DateTimeUtils

private fun TicketShareSearchResponse.ShareableTicketDTO.hasRestrictionPolicy(): Boolean {
    return !this.restrictionPolicy.isNullOrEmpty()
}

/**
 * Only general-admission tickets qualify: the first seat's row must read GA, in any letter case. A
 * share that is requested or accepted, or a marketplace order, blocks exchange even for the owner.
 */
private fun TicketShareSearchResponse.ShareableTicketDTO.isExchangeable(configRepository: ConfigRepository): Boolean {
    return (
            this.orderlineId != null &&
                    this.orderId != null &&
                    this.seats?.first()?.row?.uppercase() == "GA" &&
                    this.isOwner &&
                    this.product?.isAllowExchange == true &&
                    this.isReversed == false &&
                    this.isExchanged == false &&
                    configRepository.isTicketExchangeButtonEnabled &&
                    this.current?.status != "Requested" &&
                    this.current?.status != "Accepted" &&
                    this.isMarketplaceOrder == false
            )
}


private fun TicketShareSearchResponse.ShareableTicketDTO.isRefundable(): Boolean {
    return (
            // only the order owner can request a refund
            this.isOwner &&
                    // product must allow refund
                    this.product?.isAllowRefund == true &&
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

private fun TicketShareSearchResponse.ShareableTicketDTO.isProductListed(configRepository: ConfigRepository): Boolean {
    val contentId = this.product?.content_id ?: ""
    return configRepository.thirdPartyInventoryShowsAndProducts.contains(this.productId) ||
            configRepository.thirdPartyInventoryShowsAndProducts.contains(contentId)
}

/**
 * Each distinct order line yields up to two groups. The restricted tickets go in one and the
 * available tickets in the other. Within a group, tickets are ordered by seat name.
 */
fun List<UserTickets.TicketDetails>.groupTickets(configRepository: ConfigRepository) : List<UserOrderedTicket> {
    val groupedTickets = mutableListOf<UserOrderedTicket>()
     // Get unique orderLineIds
    val orderlineIdList = this.map { it.orderLineId }.distinct()
    orderlineIdList.forEach { orderlineId ->

        val discriminator = orderlineId?.substringBefore(",");
        // A ticket with no group id, or one with a Restricted policy, lands here.
        // isAvailableOrderline takes the rest, so every ticket of the line ends up in exactly one
        // group.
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
            // This is a case-insensitive prefix test of the order line id against the order id.
            val orderIdsMatch = orderId != null && orderlineId != null && orderlineId.startsWith(orderId, true)

            // When one order mixes products, only the group whose discriminator is "1" counts as
            // configured. An order with a single product, or with only one ticket, is always
            // configured.
            val isConfiguredGroup = if (hasDifferingOrderlines(this, orderId)) {
                discriminator == "1"
            } else {
                true
            }

            var isConfiguredGroupId = ""
            if (isConfiguredGroup) {
                // This stays empty unless the group is configured.
                isConfiguredGroupId = joinEligibleGroupIds(configRepository, this, orderId)
            }

            val allTicketsCancelledEvent = restrictedItems.any {it.isEventCancelled }
            val allTicketsReversed = restrictedItems.filter { it.isReversed }.size == restrictedItems.size
            val allSectionsExchanged = restrictedItems.filter { it.shouldShowTicketExchangeButton }.size == restrictedItems.size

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

    // Groups are sorted newest order first, by the first ticket's order time. groupBy keeps the
    // order in which keys first appear, so the orders stay newest first. Within each order, the
    // groups are then sorted by sorting id.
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
                        selectedTicket.isConfiguredGroup,
                        selectedTicket.isConfiguredGroupId,
                        selectedTicket.orderIdsMatch,
                        selectedTicket.allTicketsCancelledEvent,
                        selectedTicket.allTicketsReversed,
                        selectedTicket.allSectionsExchanged
                    )
                }
        }

}


// DTO extensions

fun TicketShareSearchResponse.TicketSeatDTO.toSeatDetails(configRepository: ConfigRepository,
                                                          contentID: String,
                                                          productId: String ): UserTickets.SeatDetails {
    // For GA seats, row and position both show "-". The section display name is used unless it is
    // null or empty. A missing door shows "-".
    return UserTickets.SeatDetails(
        section = this.section,
        row = this.row,
        name = this.name,
        gate= this.gate,
        door= this.door,
        obstructed= this.obstructed ?: false,
        locationComment= this.locationComment,
        barcode= this.barcode,
        priceTypeName= this.priceTypeName,
        priceTypeDescription= this.priceTypeDescription,
        priceCategoryName= this.getPriceCategory(configRepository, contentID, productId),
        gaRow = if(this.row?.uppercase() == "GA") "-" else this.row,
        gaPosition = if(this.row?.uppercase() == "GA") "-" else this.name,
        broadSectionName = if (sectionDisplayName.isNullOrEmpty()) this.section else this.sectionDisplayName,
        doorName= if(door != null) stripDoorPrefix(door) else "-"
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
    return UserTickets.ProductDetails(
        productId = this.product_id,
        title = this.title,
        contentId = this.content_id,
        venueDescription = this.venueDescription(),
        displayDate = this.displayDate(),
        thumbnail = configRepository.getImageUrl(this.thumbnail),
        purchase = this.buildPurchaseUrl(configRepository),
    )
}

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
    // Only the first seat is converted. A missing content id is passed as an empty string.
    return UserTickets.TicketDetails(
        current = this.current?.toTicketShareStatus(),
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
        shouldShowTicketSold = this.isTicketSold == true,
        restrictionPolicy = this.restrictionPolicy?.map { it.toTicketRestriction() },
        isTicketOwnerShareRequested = this.isRequestedOwner(),
        isTicketOwnerShareAccepted = this.isAcceptedOwner(),
        isTicketHolderShareAccepted = this.isAcceptedHolder(),
        ticketHasNoRestrictions = this.hasNoRestrictions(),
        ticketHasRestrictedType = this.hasRestrictedType(),
        ticketHasRestrictionPolicy = this.hasRestrictionPolicy(),
        isTicketShareable = this.isShareable(configRepository),
        isProductBlocked = this.isProductBlocked(configRepository),
        isTicketRefundable = this.isRefundable(),
        isProductListed = this.isProductListed(configRepository),
        shouldShowTicketExchangeButton = this.isExchangeable(configRepository),
        shouldShowAddToWalletButton = this.canAddToWallet(configRepository),
        dateReversedStatus = if(this.dateReversed != null) DateTimeUtils.formatGmtDateString(this.dateReversed)  else {
            ""
        }
    )
}

fun TicketShareSearchResponse.toUserTickets(configRepository: ConfigRepository): UserTickets {
    return UserTickets(
        tickets = this.data.map { it.toTicketDetails(configRepository) }
    )
}

fun UserTickets.TicketDetails.isInConfiguredOrderList(configRepository: ConfigRepository) : Boolean {
    val contentId = this.product?.contentId ?: ""
    return configRepository.mobileTicketCacheRolloutShowsAndProducts.contains(productId)
            || configRepository.mobileTicketCacheRolloutShowsAndProducts.contains(contentId)
}

/**
 * This returns false for a null order id and for an order with at most one ticket. Otherwise it is
 * true when the order's tickets carry more than one product id.
 */
fun hasDifferingOrderlines(listTickets: List<UserTickets.TicketDetails>, orderId: String?): Boolean {
    if (orderId == null) return false
    val candidates = listTickets.filter { it.orderId == orderId }

    // If only one ticket for the order, nothing to compare
    if (candidates.size <= 1) return false

    val firstProductId = candidates.first().productId
    return candidates.any { it.productId != firstProductId }
}

fun stripDoorPrefix(door: String): String {
    // Only a single leading letter followed by " - " is removed, in either case. For example, "B -
    // North" becomes "North", while "Gate 3" is unchanged.
    val doorPattern = Regex("^[a-z] - ", RegexOption.IGNORE_CASE)
    return door.replace(doorPattern, "")

}

/**
 * This returns the product ids of the order's non-reversed tickets whose product
 * isTicketExchangeCancelledEvent flags, joined by commas. Duplicates are kept and null ids are
 * dropped. The result is an empty string for a null order id or when no ticket matches.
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
    return this.orderId == orderId
}

private fun UserTickets.TicketDetails.hasConfiguredGroup(configRepository: ConfigRepository): Boolean {
    return configRepository.isTicketExchangeCancelledEvent(
        this.productId
    )
}

private fun UserTickets.TicketDetails.isNotExchanged(): Boolean {
    return !this.isReversed
}

private fun UserTickets.TicketDetails.extractGroupId(): String? {
    return this.productId
}


// Model getters

fun UserTickets.TicketDetails.getDisplayStatus(): TicketShareDisplayStatus {
    // The checks run in priority order, so an owner's requested share outranks any accepted state.
    return when {
        this.isTicketOwnerShareRequested -> TicketShareDisplayStatus.TICKET_SHARE_OWNER_REQUESTED
        this.isTicketOwnerShareAccepted -> TicketShareDisplayStatus.TICKET_SHARE_OWNER_ACCEPTED
        this.isTicketHolderShareAccepted -> TicketShareDisplayStatus.TICKET_SHARE_HOLDER_ACCEPTED
        this.isTicketShareable -> TicketShareDisplayStatus.NOT_SHARED
        else -> TicketShareDisplayStatus.TICKET_NOT_SHAREABLE
    }
}

fun UserTickets.TicketDetails.isRestricted(): Boolean {
    return this.restrictionPolicy?.any { it.type == "Restricted" } == true
}
fun TicketShareSearchResponse.TicketSeatDTO.getPriceCategory(
    configRepository: ConfigRepository,
    contentID: String,
    productId: String
): String {
    // A product or content id in the override list replaces the seat's own category. Otherwise the
    // seat's category is used, or an empty string when it is null.
    return if (configRepository.priceCategoryOverridingShowsAndProducts.contains(productId) ||
        configRepository.priceCategoryOverridingShowsAndProducts.contains(contentID)) {
        configRepository.priceCategoryOverride
    } else {
        this.priceCategoryName ?: ""
    }
}

fun TicketShareSearchResponse.TicketProductDTO.buildPurchaseUrl(
    configRepository: ConfigRepository
): String {
    val basePurchaseUrl =  configRepository.getLinkUrl("basePurchaseUrl")
    val customViewUrl  =  configRepository.getLinkUrl("customViewUrl")
    // The base URL is swapped for the custom view URL only when both links are configured. A null
    // purchase URL becomes an empty string either way.
    if (basePurchaseUrl.isNotEmpty() && customViewUrl.isNotEmpty()) {
        return this.purchase?.replace(basePurchaseUrl, customViewUrl) ?: ""
    }
    return this.purchase ?: ""
}

private fun TicketShareSearchResponse.ShareableTicketDTO.isRequestedOwner(): Boolean {
    return isOwner && current?.status == "Requested"
}

private fun  TicketShareSearchResponse.ShareableTicketDTO.isAcceptedOwner(): Boolean {
    return isOwner && current?.status == "Accepted"
}


private fun  TicketShareSearchResponse.ShareableTicketDTO.isAcceptedHolder(): Boolean {
    // Once status equals "Accepted", current is known to be non-null, so isHolder can be read
    // directly.
    return current?.status == "Accepted" && current.isHolder
}

private fun  TicketShareSearchResponse.ShareableTicketDTO.hasNoRestrictions(): Boolean {
    return !restrictionPolicy.isNullOrEmpty() || ticketGroupId == null
}

/**
 * A ticket without a group id always counts as having a restricted type.
 */
private fun  TicketShareSearchResponse.ShareableTicketDTO.hasRestrictedType(): Boolean {
    return if (ticketGroupId != null) {
        !restrictionPolicy.isNullOrEmpty() && restrictionPolicy.any { it.type == "Restricted" }
    } else {
        true
    }
}

fun TicketShareSearchResponse.ShareableTicketDTO.isShareable(
    configRepository: ConfigRepository
): Boolean {
    val isTicketSharingEnabled = configRepository.isTicketSharingEnabled
    val featuredProducts = configRepository.ticketSharingProducts.contains(productId)
    val restrictedTicketSharingProducts = !configRepository.restrictedTicketSharingProducts.contains(productId)
    val productIsShareable = (featuredProducts || restrictedTicketSharingProducts)
    // The product's own flag wins whenever it is non-null. Only when it is null does the config
    // apply: sharing must be enabled globally, and the product must be either featured or absent
    // from the restricted list.
    val remotelySetShareable = product?.isAllowTicketShare ?: (isTicketSharingEnabled && productIsShareable)

    // Non-owners are never shareable.
    return isOwner && remotelySetShareable
}

private fun TicketShareSearchResponse.ShareableTicketDTO.isProductBlocked(
    configRepository: ConfigRepository
): Boolean {
    return configRepository.isTicketExchangeCancelledEvent(productId)
}

fun TicketShareSearchResponse.ShareableTicketDTO.canAddToWallet(
    configRepository: ConfigRepository
): Boolean {
    val contentId = this.product?.content_id ?: ""

    val isDisabledByProductId =
            configRepository.isGooglePassWalletDisabled ||
            configRepository.isAddToGoogleWalletDisabled ||
            configRepository.disabledGooglePassProducts.contains(productId) ||
            configRepository.disabledGooglePassProducts.contains(contentId)

    // The product's own flag wins whenever it is non-null. Otherwise, any global wallet switch, or
    // a listed product or content id, disables the button.
    return this.product?.isDisableAddToWallet ?: isDisabledByProductId
}

fun UserTickets.TicketDetails.isAvailableOrderline(
    currentOrderLineId: String?
): Boolean {
    // This is the complement of isRestrictedOrderline for the same order line: a group id is
    // present and there is no Restricted policy.
    return this.orderLineId == currentOrderLineId && this.ticketGroupId != null && !this.isRestricted()
}

fun UserTickets.TicketDetails.isRestrictedOrderline(
    currentOrderLineId: String?
): Boolean {
    return this.orderLineId == currentOrderLineId && (this.ticketGroupId == null || this.isRestricted())
}
