/*
 * Holds the app configuration, as a tree of immutable data classes with ConfigResponse at the root
 * and the nested classes as its branches. Being data classes, each gets value equality, hashCode
 * and copy over all its constructor properties. Several settings that name shows, products, delays
 * or intervals are held as single raw strings, not lists or numbers, so any splitting or
 * conversion happens outside these types. Links.toMap is the only behaviour: it turns most of the
 * endpoint strings into a lookup keyed by property name.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ConfigResponse(
    val _id: String,
    val customerListId: String,
    val organisationId: String,
    val onboardingDelayMax: String,
    val config: String,
    val defaultAFile: String,
    val validCharSetPattern: String,
    val fieldValidation: List<FieldValidation>,
    val optInMappings: List<OptInMapping>,
    val consentMappings: List<ConsentMappings>,
    val languages: Languages?,
    val data: Data,
    val links: Links,
    val isImperialSystem: Boolean,
    val enableTicketSharing: Boolean,
    val enableMFA: Boolean,
    val enableBrazeContentCards: Boolean,
    val enableTicketExchangeButton: Boolean,
    val disableTicketScreenCapture: Boolean,
    val restrictedTicketSharingProducts: String,
    val thirdPartyInventoryShowsAndProducts: String,
    val mobileTicketCacheRolloutShowsAndProducts: String,
    val priceCategoryOverridingShowsAndProducts: String,
    val priceCategoryOverridingText: String,
    val enableTicketSharingProducts: String,
    val enableMobileTicketCloudFront: Boolean,
    val gdprConsentRequired: Boolean,
    val disableAddToGoogleWallet: Boolean,
    val disableGooglePassWallet: Boolean,
    val disableGooglePassProducts: String,
    val ticketLabelOverrideString: String,
    val sessionTTL: Int?,
    val androidPayment: AndroidPayment,
    val appLegalInformation: List<AppLegalInformation>?,
    val accessibleTicketLegalInformation: AccessibleTicketLegalInformation,
    val ticketExchangePaymentMethod: String,
    val ticketExchangeCancelledEvents: String,
    val enableChatBot: Boolean,
    val enablePredictiveSearch: Boolean,
    val inVenueWelcomeMessage: String
) {

    // Same shape as OptInMapping, but a separate type, so values of one cannot be passed where the
    // other is expected.
    @Keep
    data class ConsentMappings(
        val id: Long,
        val references: String,
        val subscriptionIds: List<String>
    )

    // Pairs an attribute name with a regex held as a plain string; it is not compiled or checked
    // here, so a bad pattern only fails when some caller compiles it.
    @Keep
    data class FieldValidation(
        val attribute: String,
        val regex: String
    )

    // geovenuesRefreshInterval is a String, so any numeric use needs a conversion that can fail on
    // text that is not a number.
    @Keep
    data class Data(
        val scopeBarItems: List<ScopeBarItem>,
        val geovenuesRefreshInterval: String,
        val imagesHostNamePath: String,
        val videosHostNamePath: String
    ) {
        /**
         * groupFieldName is the only nullable field, so an item may carry no grouping field while
         * name, type and links are always expected.
         */
        @Keep
        data class ScopeBarItem(
            val name: String,
            val type: String,
            val links: Link,
            val groupFieldName: String?,
            val needsLocation: Boolean
        ) {
            /**
             * Only items is non-null; self and noLocationItems may each be missing on their own.
             */
            @Keep
            data class Link(
                val self: String?,
                val items: String,
                val noLocationItems: String?
            )
        }
    }

    // Every one of the 47 endpoint fields is a non-null String, so the class has no way to mark a
    // link as absent except by its string content.
    @Keep
    data class Links(
        val self: String,
        val search: String,
        val dynamicSearch: String,
        val registerCustomer: String,
        val updateCustomer: String,
        val viewCustomer: String,
        val login: String,
        val tickets: String,
        val ticketExchangeWebUrl: String,
        val forgotPassword: String,
        val accessibilitySeating: String,
        val termsAndConditions: String,
        val showsUrl: String,
        val customViewTermsAndConditions: String,
        val customViewPrivacyPolicy: String,
        val collectionStatement: String,
        val help: String,
        val orderHistory: String,
        val privacyPolicy: String,
        val fallBackImageUrl: String,
        val deviceTokens: String,
        val geofenceVenues: String,
        val geofenceVenueMessages: String,
        val countriesAndRegions: String,
        val mobileTicketHostName: String,
        val mobileTicketBasePath: String,
        val mfaBaseUrl: String,
        val passTicketHostName: String,
        val ezyTicketHostName: String,
        val ticketsBaseUrl: String ,
        val ticketsShareFaq: String ,
        val ticketDeliveryInfo: String ,
        val ticketNfcFaq: String ,
        val evidonCaasUrl: String,
        val basketUrl: String,
        val deleteAccount: String,
        val salesOfferUrl: String,
        val appClipHostName: String,
        val eventPrivacyPolicy: String,
        val getGoogleWalletTokenUrl: String,
        val basePurchaseUrl: String,
        val customViewUrl: String,
        val offerUrl: String,
        val accessibilitySeatingForm: String,
        val ticketExchangeSeatMapSummaryUrl: String,
        val ticketExchangeSeatMapUrl: String,
        val ticketRefundableUrl: String

    ) {
        // The map covers 43 of the 47 fields; showsUrl, ticketExchangeSeatMapSummaryUrl,
        // ticketExchangeSeatMapUrl and ticketRefundableUrl are not in it, so a lookup by any of
        // those names returns null.
        fun toMap(): Map<String, String> {
            // Each key is spelled exactly as its property. mapOf with several pairs keeps
            // insertion order, so iterating the result yields keys in the order listed, from self
            // to accessibilitySeatingForm.
            return mapOf(
                "self" to self,
                "search" to search,
                "dynamicSearch" to dynamicSearch,
                "registerCustomer" to registerCustomer,
                "updateCustomer" to updateCustomer,
                "viewCustomer" to viewCustomer,
                "login" to login,
                "tickets" to tickets,
                "ticketExchangeWebUrl" to ticketExchangeWebUrl,
                "forgotPassword" to forgotPassword,
                "accessibilitySeating" to accessibilitySeating,
                "termsAndConditions" to termsAndConditions,
                "customViewTermsAndConditions" to customViewTermsAndConditions,
                "customViewPrivacyPolicy" to customViewPrivacyPolicy,
                "collectionStatement" to collectionStatement,
                "help" to help,
                "orderHistory" to orderHistory,
                "privacyPolicy" to privacyPolicy,
                "fallBackImageUrl" to fallBackImageUrl,
                "deviceTokens" to deviceTokens,
                "geofenceVenues" to geofenceVenues,
                "geofenceVenueMessages" to geofenceVenueMessages,
                "countriesAndRegions" to countriesAndRegions,
                "mobileTicketHostName" to mobileTicketHostName,
                "mobileTicketBasePath" to mobileTicketBasePath,
                "mfaBaseUrl" to mfaBaseUrl,
                "passTicketHostName" to passTicketHostName,
                "ezyTicketHostName" to ezyTicketHostName,
                "ticketsBaseUrl" to ticketsBaseUrl,
                "ticketsShareFaq" to ticketsShareFaq,
                "ticketDeliveryInfo" to ticketDeliveryInfo,
                "ticketNfcFaq" to ticketNfcFaq,
                "evidonCaasUrl" to evidonCaasUrl,
                "basketUrl" to basketUrl,
                "deleteAccount" to deleteAccount,
                "salesOfferUrl" to salesOfferUrl,
                "appClipHostName" to appClipHostName,
                "eventPrivacyPolicy" to eventPrivacyPolicy,
                "getGoogleWalletTokenUrl" to getGoogleWalletTokenUrl,
                "basePurchaseUrl" to basePurchaseUrl,
                "customViewUrl" to customViewUrl,
                "offerUrl" to offerUrl,
                "accessibilitySeatingForm" to accessibilitySeatingForm
            )
        }
    }

    // defaultQuantity, fetchTicketsRetries and paymentFeeType are plain Ints, and nothing here
    // checks their range, so zero or negative values pass through as given.
    @Keep
    data class AndroidPayment(
        val defaultQuantity: Int,
        val offerCode: String,
        val salesChannel: String,
        val countryCode: String,
        val currencyCode: String,
        val pspReferencePrefix: String,
        val method: String,
        val provider: String,
        val tenant: String,
        val fetchTicketsRetries: Int,
        val merchantId: String,
        val gatewayMerchantId: String,
        val supportedCards: List<String>,
        val paymentFeeType: Int,
        val applicablePaymentFeeCode: String?,
        val feeBreakdown: Boolean,
        val useBraintree: Boolean?
    )

    // Links an id to a references string and a list of subscription ids; the list may be empty.
    @Keep
    data class OptInMapping(
        val id: Long,
        val references: String,
        val subscriptionIds: List<String>
    )

    // A title and description pair, with both fields required to be non-null.
    @Keep
    data class AppLegalInformation(
        val title: String,
        val description: String
    )

    // Both fields are nullable and the whole object is nullable in ConfigResponse, so "not set"
    // can appear at either level.
    @Keep
    data class Languages(val enabled: Boolean?, val override: String?)

    // Unlike AppLegalInformation, this adds a required list of extra entries, which may still be
    // empty.
    @Keep
    data class AccessibleTicketLegalInformation(
        val title: String,
        val description: String,
        val additionalInfo: List<AccessibleTicketAdditionalInfo>
    )
    // Only title is required; description and details may each be null on their own, and a null
    // details list differs from an empty one.
    @Keep
    data class AccessibleTicketAdditionalInfo(
        val title: String,
        val description: String?,
        val details: List<String>?
    )
}
