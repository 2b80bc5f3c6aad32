// Backend stand-in, config area (API.Config.getConfig): serves the app's configuration, shaped like the app's
// models.ConfigResponse. Every links.* URL points back at this server, each under its own path (the app picks
// tokens and headers by URL prefix, so no link may be a prefix of another area's URLs). Flags and values are
// state: tests and other areas change them through [values], [links] and [scopeBarItems].
package ralbenor.backend

class ConfigArea : Area {
    private lateinit var server: BackendServer

    val configUrl: String get() = server.baseUrl + "config"

    /** links.* : name -> path under the base URL. */
    val links = linkedMapOf(
        "self" to "config",
        "search" to "search",
        "dynamicSearch" to "search/dynamic?q={keyword}&from={now}&size={size}&cursor={cursor}",
        "registerCustomer" to "customers/register",
        "updateCustomer" to "customers/update",
        "viewCustomer" to "customers/me",
        "login" to "web/login",
        "tickets" to "web/tickets",
        "ticketExchangeWebUrl" to "web/ticket-exchange",
        "forgotPassword" to "customers/forgot-password",
        "accessibilitySeating" to "web/accessibility-seating",
        "termsAndConditions" to "web/terms",
        "showsUrl" to "shows",
        "customViewTermsAndConditions" to "web/custom-terms",
        "customViewPrivacyPolicy" to "web/custom-privacy",
        "collectionStatement" to "web/collection-statement",
        "help" to "web/help",
        "orderHistory" to "web/order-history",
        "privacyPolicy" to "web/privacy",
        "fallBackImageUrl" to "images/fallback.png",
        "deviceTokens" to "devices/tokens",
        "geofenceVenues" to "geofences/venues",
        "geofenceVenueMessages" to "geofences/messages",
        "countriesAndRegions" to "customers/countries",
        "mobileTicketHostName" to "web/mobile-ticket?g=",
        "mobileTicketBasePath" to "web/mobile-ticket",
        "mfaBaseUrl" to "mfa/",
        "passTicketHostName" to "web/pass",
        "ezyTicketHostName" to "web/ezy",
        "ticketsBaseUrl" to "tickets/",
        "ticketsShareFaq" to "web/share-faq",
        "ticketDeliveryInfo" to "web/delivery-info",
        "ticketNfcFaq" to "web/nfc-faq",
        "evidonCaasUrl" to "consent/dsar",
        "basketUrl" to "baskets",
        "deleteAccount" to "web/delete-account",
        "salesOfferUrl" to "sales-offers",
        "appClipHostName" to "fastcheck/",
        "eventPrivacyPolicy" to "web/event-privacy",
        "getGoogleWalletTokenUrl" to "wallet/google-pass",
        "basePurchaseUrl" to "web/purchase",
        "customViewUrl" to "web/custom",
        "offerUrl" to "offers",
        "accessibilitySeatingForm" to "web/accessibility-form",
        "ticketExchangeSeatMapSummaryUrl" to "web/seat-map-summary",
        "ticketExchangeSeatMapUrl" to "web/seat-map",
        "ticketRefundableUrl" to "web/refundable",
    )

    /** Top-level fields of ConfigResponse (flags and values). */
    val values = linkedMapOf<String, Any?>(
        "_id" to "config",
        "customerListId" to "2",
        "organisationId" to "1",
        "onboardingDelayMax" to "3",
        "defaultAFile" to "",
        "validCharSetPattern" to ".*",
        "isImperialSystem" to false,
        "enableTicketSharing" to true,
        "enableMFA" to false,
        "enableBrazeContentCards" to false,
        "enableTicketExchangeButton" to true,
        "disableTicketScreenCapture" to false,
        "restrictedTicketSharingProducts" to "",
        "thirdPartyInventoryShowsAndProducts" to "",
        "mobileTicketCacheRolloutShowsAndProducts" to "",
        "priceCategoryOverridingShowsAndProducts" to "",
        "priceCategoryOverridingText" to "",
        "enableTicketSharingProducts" to "",
        "enableMobileTicketCloudFront" to false,
        "gdprConsentRequired" to false,
        "disableAddToGoogleWallet" to false,
        "disableGooglePassWallet" to false,
        "disableGooglePassProducts" to "",
        "ticketLabelOverrideString" to "",
        "sessionTTL" to 24,
        "ticketExchangePaymentMethod" to "GOOGLE_PAY",
        "ticketExchangeCancelledEvents" to "",
        "enableChatBot" to false,
        "enablePredictiveSearch" to false,
        "inVenueWelcomeMessage" to "Welcome",
        "languages" to mapOf("enabled" to false, "override" to null),
        "fieldValidation" to listOf(mapOf("attribute" to "email", "regex" to "^[^@\\s]+@[^@\\s]+$"),
            mapOf("attribute" to "password", "regex" to "^.{8,}$"), mapOf("attribute" to "firstName", "regex" to "^[\\p{L}' -]+$"),
            mapOf("attribute" to "lastName", "regex" to "^[\\p{L}' -]+$"), mapOf("attribute" to "phone", "regex" to "^\\+?[0-9 ]{6,15}$")),
        "optInMappings" to listOf(mapOf("id" to 1, "references" to "Newsletter", "subscriptionIds" to listOf("newsletter"))),
        "consentMappings" to listOf(mapOf("id" to 2, "references" to "Marketing", "subscriptionIds" to listOf("marketing"))),
        "appLegalInformation" to listOf(mapOf("title" to "Terms", "description" to "Terms of sale")),
        "accessibleTicketLegalInformation" to mapOf("title" to "Accessible tickets", "description" to "", "additionalInfo" to emptyList<Any>()),
        "androidPayment" to mapOf(
            "defaultQuantity" to 2, "offerCode" to "OFFER", "salesChannel" to "5", "countryCode" to "AU",
            "currencyCode" to "AUD", "pspReferencePrefix" to "APP-", "method" to "GOOGLE_PAY", "provider" to "ADYEN",
            "tenant" to "ralbenor", "fetchTicketsRetries" to 3, "merchantId" to "merchant", "gatewayMerchantId" to "gateway",
            "supportedCards" to listOf("visa", "mastercard"), "paymentFeeType" to 0, "applicablePaymentFeeCode" to null,
            "feeBreakdown" to false, "useBraintree" to false,
        ),
    )

    /**
     * data.scopeBarItems: name, type, items path, needsLocation (noLocationItems path: defaults to items; null = none),
     * and the groupFieldName of a "groupcarousel" tab.
     */
    val scopeBarItems = mutableListOf<Map<String, Any?>>(
        mapOf("name" to "Featured", "type" to "carousel", "items" to "shows/featured", "needsLocation" to false),
        mapOf("name" to "Near me", "type" to "list", "items" to "search/dynamic?lat={me_latitude}&lng={me_longitude}&from={now}&size={size}&cursor={cursor}", "needsLocation" to true, "noLocationItems" to null),
        mapOf("name" to "Upcoming", "type" to "list", "items" to "search/dynamic?from={now}&size={size}&cursor={cursor}", "needsLocation" to false),
    )

    override fun register(server: BackendServer) {
        this.server = server
        server.route("GET", "config") { call -> getConfig(call) }
    }

    /**
     * The auth client sends a token; a request with an unknown or expired one gets 401. The guest client
     * (FastCheck) may come without a token, with the app's API key instead.
     */
    private fun getConfig(call: Call): Reply {
        val allowed = if (call.header("Authorization") != null) server.isAuthorized(call) else call.header("x-api-key") != null
        return if (allowed) Reply.ok(response()) else Reply.unauthorized()
    }

    fun response(): Map<String, Any?> {
        val base = server.baseUrl
        return values + mapOf(
            "config" to configUrl,
            "links" to links.mapValues { base + it.value },
            "data" to mapOf(
                "scopeBarItems" to scopeBarItems.map {
                    mapOf(
                        "name" to it["name"], "type" to it["type"], "groupFieldName" to it["groupFieldName"], "needsLocation" to it["needsLocation"],
                        "links" to mapOf("self" to base + it["items"], "items" to base + it["items"], "noLocationItems" to if (it.containsKey("noLocationItems")) it["noLocationItems"]?.let { n -> base + n } else base + it["items"]),
                    )
                },
                "geovenuesRefreshInterval" to "3600",
                "imagesHostNamePath" to base + "images/{imageName}",
                "videosHostNamePath" to base + "videos/{videoName}",
            ),
        )
    }
}
