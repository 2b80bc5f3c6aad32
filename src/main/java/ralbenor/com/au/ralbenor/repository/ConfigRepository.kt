/*
 * Fetches the remote app configuration, stores it in local tables through ConfigDao, and answers
 * typed lookups against those stored rows. fetchAndApplyConfig calls the authenticated endpoint
 * and, on success, writes every section of the response. The many getters then read single values
 * back by the same string keys the save methods wrote, and fall back to "", "false", null or a
 * fixed number when a key is missing. fetchFastCheckConfig uses the guest client and hands its
 * result to FastCheckConfigManager without touching the database. generatePurchaseBasketRequest
 * builds a basket purchase body and its URL from the stored fast-check payment row and the stored
 * "basketUrl" link.
 */
package ralbenor.com.au.ralbenor.repository

import io.reactivex.rxjava3.core.Single
import java.util.UUID
import com.braintreepayments.api.PaymentMethodNonce
import ralbenor.com.au.ralbenor.BuildConfig
import ralbenor.com.au.ralbenor.api.API
import ralbenor.com.au.ralbenor.api.Language
import ralbenor.com.au.ralbenor.api.OkHttpFactory
import ralbenor.com.au.ralbenor.models.BasketPaymentData
import ralbenor.com.au.ralbenor.models.ConfigResponse
import ralbenor.com.au.ralbenor.models.OptIn
import ralbenor.com.au.ralbenor.models.Payment
import ralbenor.com.au.ralbenor.models.ProviderConfiguration
import ralbenor.com.au.ralbenor.models.PurchaseBasketRequest
import ralbenor.com.au.ralbenor.models.PurchaseCustomer
import ralbenor.com.au.ralbenor.persistence.AuthPersistence
import ralbenor.com.au.ralbenor.persistence.ConfigConsentMappingEntity
import ralbenor.com.au.ralbenor.persistence.ConfigDao
import ralbenor.com.au.ralbenor.persistence.ConfigFastCheckPaymentEntity
import ralbenor.com.au.ralbenor.persistence.ConfigFastCheckPaymentSupportedCardsEntity
import ralbenor.com.au.ralbenor.persistence.ConfigFieldValidationEntity
import ralbenor.com.au.ralbenor.persistence.ConfigLegalInformationEntity
import ralbenor.com.au.ralbenor.persistence.ConfigLinkEntity
import ralbenor.com.au.ralbenor.persistence.ConfigOptInMappingsEntity
import ralbenor.com.au.ralbenor.persistence.ConfigScopeBarItemEntity
import ralbenor.com.au.ralbenor.persistence.ConfigTopLevelEntity
import ralbenor.com.au.ralbenor.ui.purchase.FastCheckConfigManager
import ralbenor.com.au.ralbenor.util.createService

/**
 * Every read goes through configDao, so the getters only see values after a fetchAndApplyConfig
 * has succeeded at least once, or rows left over from an earlier run.
 */
class ConfigRepository(
    private val okHttpFactory: OkHttpFactory,
    private val authPersistence: AuthPersistence,
    private val configDao: ConfigDao,
    private val language: Language
) {
    /**
     * Built on first access with the authenticated client, so the auth client is not requested
     * until the first fetchAndApplyConfig call.
     */
    private val primaryConfigApi: API.Config by lazy {
        createService(okHttpFactory.getAuthClient(), API.Config::class.java, BuildConfig.BACKEND_URL)
    }

    /**
     * Same interface and base URL as primaryConfigApi but built on the guest client; it is also
     * created lazily, on the first fetchFastCheckConfig call.
     */
    private val secondaryConfigApi: API.Config by lazy {
        createService(okHttpFactory.getGuestClient(), API.Config::class.java, BuildConfig.BACKEND_URL)
    }

    /**
     * Hands back the DAO's observable result unchanged, so observers see rows as the save methods
     * below rewrite them.
     */
    fun observeLinks() = configDao.observeConfig()

    /**
     * The writes run inside doOnSuccess, before the downstream subscriber gets the response, and
     * on the same thread that delivered it. If any write throws, RxJava turns that exception into
     * an error of the returned Single.
     */
    fun fetchAndApplyConfig(): Single<ConfigResponse> =
        primaryConfigApi.getConfig(authPersistence.getConfigUrl()).doOnSuccess { result ->
            language.languageOverride = result.languages?.override

            // Top-level values are written first, and clearScopeBarItems must run before
            // saveScopeBarItems, or the old items would not be removed ahead of the insert.
            saveTopLevelConfig(result)
            // The delete happens only when the response carries at least one scope bar item, so an
            // empty list in the response leaves the stored items in place.
            clearScopeBarItems(result)
            saveLinks(result)

            saveFieldValidations(result)
            saveLegalInformation(result)
            saveOptInMappings(result)
            saveConsentMappings(result)
            saveScopeBarItems(result)

            // Runs last. It clears the DAO cache and replaces the single fast-check payment row
            // plus its supported cards.
            saveFastCheckPayment(result)
        }

    /**
     * Nothing is persisted here. The response only goes to FastCheckConfigManager, so the getters
     * in this class do not reflect it.
     */
    fun fetchFastCheckConfig(): Single<ConfigResponse> =
        secondaryConfigApi.getConfig(authPersistence.getConfigUrl()).doOnSuccess { result ->
            FastCheckConfigManager.setConfig(result)
        }

    /**
     * Returns every row from configDao.getAllFields(), typed as opt-in mapping entities.
     */
    fun getSupportedCards(): List<ConfigOptInMappingsEntity> {
        return configDao.getAllFields()
    }

    /**
     * Reads the stored scope bar items and uppercases each item's value, e.g. "visa" becomes
     * "VISA". The result is a new list each call, so callers may change it freely.
     */
    fun getSupportedCards2(): List<String> {
        val scopeBarItems = configDao.getAllScopeBarItems()
        return scopeBarItems.map { it.value.uppercase() }.toMutableList()
    }

    /**
     * The ".*" fallback matches any string, so an attribute with no stored validation accepts
     * every input.
     */
    fun getFieldValidationRegex(attribute: String): String {
        return configDao.getValueByAttribute(attribute) ?: ".*"
    }

    fun getLegalInformation(): List<ConfigConsentMappingEntity> {
        return configDao.getAllItems()
    }

    // Falls back to the configured fallback image when no image URL can be built
    fun getImageUrl(name: String?): String {
        // A null or blank name skips the lookup entirely. Otherwise "{imageName}" in the stored
        // path is replaced case-insensitively, e.g. "img/{imageName}.png" with name "logo" gives
        // "img/logo.png". A missing path leaves null.
        val imageUrl = if (name.isNullOrBlank()) null else configDao.getValueByName("imagesHostNamePath")
            ?.replace("{imageName}", name, true)
        // A null or blank result falls through to the "fallBackImageUrl" link, which is itself ""
        // when that link is not stored.
        return imageUrl.takeUnless { it.isNullOrBlank() } ?: getLinkUrl("fallBackImageUrl")
    }

    /**
     * Reads the link rows written by saveLinks, so name must match one of those keys exactly,
     * including case.
     */
    fun getLinkUrl(name: String): String {
        return configDao.getValueByName(name) ?: ""
    }

    fun getLinkUrlOrFallback(
        name: String,
        fallback: String
    ): String {
        // Tries name, then fallback, then "". This costs two DAO lookups when the first key is
        // missing.
        return configDao.getValueByName(name)
            ?: configDao.getValueByName(fallback)
            ?: ""
    }

    /**
     * This getter and the string getters below read top-level rows written by saveTopLevelConfig
     * and return "" when the key is absent.
     */
    fun getTicketSharingProducts(): String {
        return configDao.findValueById("enableTicketSharingProducts") ?: ""
    }

    fun getTicketExchangePaymentMethod(): String {
        return configDao.findValueById("ticketExchangePaymentMethod") ?: ""
    }

    fun getThirdPartyInventoryShowsAndProducts(): String {
        return configDao.findValueById("thirdPartyInventoryShowsAndProducts") ?: ""
    }

    fun getRestrictedTicketSharingProducts(): String {
        return configDao.findValueById("restrictedTicketSharingProducts") ?: ""
    }

    fun getMobileTicketCacheRolloutShowsAndProducts(): String {
        return configDao.findValueById("mobileTicketCacheRolloutShowsAndProducts") ?: ""
    }

    fun getPriceCategoryOverridingShowsAndProducts(): String {
        return configDao.findValueById("priceCategoryOverridingShowsAndProducts") ?: ""
    }

    fun getPriceCategoryOverridingText(): String {
        return configDao.findValueById("priceCategoryOverridingText") ?: ""
    }

    fun getInVenueWelcomeMessage(): String {
        return configDao.findValueById("inVenueWelcomeMessage") ?: ""
    }

    fun getDisabledGooglePassProducts(): String {
        return configDao.findValueById("disableGooglePassProducts") ?: ""
    }

    /**
     * Reads the stored text and always returns an Int. Both a missing key and text that does not
     * parse give 2.
     */
    fun getCustomerListId(): Int {
        val rawValue = configDao.findValueById("customerListId") ?: "2"
        return try {
            // Text with a dot goes through Double and is then truncated toward zero, e.g. "3.7"
            // gives 3.
            if (rawValue.contains(".")) {
                rawValue.toDouble().toInt()
            } else {
                // Plain integer text such as "5" gives 5. Empty or non-numeric text throws and is
                // caught below.
                rawValue.toInt()
            }
        } catch (e: Exception) {
            // Catches NumberFormatException from either branch, e.g. "abc" or "", and returns the
            // default 2.
            2
        }
    }

    /**
     * String.toBoolean() is true only for "true" in any letter case. saveTopLevelConfig stores
     * these flags with Boolean.toString(), and a missing row reads as "false". The same pattern
     * holds for each flag getter below.
     */
    fun isBrazeContentCardsEnabled(): Boolean = (configDao.findValueById("enableBrazeContentCards") ?: "false").toBoolean()

    fun isTicketSharingEnabled(): Boolean = (configDao.findValueById("enableTicketSharing") ?: "false").toBoolean()

    fun isMfaEnabled(): Boolean = (configDao.findValueById("enableMFA") ?: "false").toBoolean()

    fun isImperialSystem(): Boolean = (configDao.findValueById("isImperialSystem") ?: "false").toBoolean()

    fun isTicketExchangeButtonEnabled(): Boolean = (configDao.findValueById("enableTicketExchangeButton") ?: "false").toBoolean()

    fun isMobileTicketCloudFrontEnabled(): Boolean = (configDao.findValueById("enableMobileTicketCloudFront") ?: "false").toBoolean()

    fun isTicketScreenCaptureDisabled(): Boolean = (configDao.findValueById("disableTicketScreenCapture") ?: "false").toBoolean()

    /**
     * Plain substring test on the stored text, with no splitting. An absent key gives "", which
     * contains no non-empty productId.
     */
    fun isTicketExchangeCancelledEvent(productId: String): Boolean {
        val cancelledEventsString = configDao.findValueById("ticketExchangeCancelledEvents") ?: ""
        return cancelledEventsString.contains(productId)
    }

    /**
     * Returns null when no fast-check payment row has been stored yet. Otherwise it returns that
     * row's useBraintree value.
     */
    fun isFastCheckEnabled(): Boolean? = configDao.getFastCheckPayment()?.useBraintree

    fun isGooglePassWalletDisabled(): Boolean = (configDao.findValueById("disableGooglePassWallet") ?: "false").toBoolean()

    fun isAddToGoogleWalletDisabled(): Boolean = (configDao.findValueById("disableAddToGoogleWallet") ?: "false").toBoolean()

    /**
     * Unlike the other flags, this one returns null when the key is missing, so callers can tell
     * "not configured" apart from false.
     */
    fun isGdprConsentRequired(): Boolean? = configDao.findValueById("gdprConsentRequired")?.toBoolean()

    fun isPredictiveSearchEnabled(): Boolean = (configDao.findValueById("enablePredictiveSearch") ?: "false").toBoolean()

    // Session TTL is stored in hours and returned in milliseconds
    fun getSessionTimeoutMillis(): String? {
        // saveTopLevelConfig writes "0" when the response has no TTL, so a stored row yields "0"
        // rather than null.
        val sessionHours = configDao.findValueById("sessionTTL")
        // Multiplies by 3600000 ms per hour, e.g. "2" gives "7200000". Text that is not a whole
        // number makes toLong() throw NumberFormatException to the caller.
        return sessionHours?.toLong()?.times(3600000)?.toString()
    }

    /**
     * Returns null both for a missing key and for text that is not an integer.
     */
    fun getOnboardingDelayMax(): Int? = configDao.findValueById("onboardingDelayMax")?.toIntOrNull()

    fun isChatBotEnabled(): Boolean = (configDao.findValueById("enableChatBot") ?: "false").toBoolean()

    // Brand shown in the legacy share-dialog title; "" when the config carries none.
    fun getBrandName(): String = configDao.findValueById("brandName") ?: ""

    /**
     * Writes only when the response list is non-null and non-empty. An empty or missing list
     * leaves earlier legal rows untouched.
     */
    private fun saveLegalInformation(result: ConfigResponse) {
        result.appLegalInformation.takeIf { !it.isNullOrEmpty() }?.let { legalInfo ->
            configDao.insertFields(
                legalInfo.map {
                    // Only title and description are copied into each entity.
                    ConfigLegalInformationEntity(
                        title = it.title,
                        description = it.description
                    )
                }
            )
        }
    }

    /**
     * Goes through replaceFields, unlike the plain inserts used for legal information and consent
     * mappings.
     */
    private fun saveFieldValidations(result: ConfigResponse) {
        configDao.replaceFields(
            result.fieldValidation.map {
                ConfigFieldValidationEntity(
                    attribute = it.attribute,
                    regex = it.regex
                )
            }
        )
    }

    /**
     * Calls the DAO's deleteAll() ahead of saveScopeBarItems, and only when the new response has
     * items to insert.
     */
    private fun clearScopeBarItems(result: ConfigResponse) {
        if (result.data.scopeBarItems.size > 0) {
            configDao.deleteAll()
        }
    }

    /**
     * Each key written here is the name that getLinkUrl, getLinkUrlOrFallback and getImageUrl look
     * up later, so a renamed key here breaks those lookups.
     */
    private fun saveLinks(result: ConfigResponse) {
        val listOf = mutableListOf<ConfigLinkEntity>()

        listOf.add(ConfigLinkEntity("orderHistory", result.links.orderHistory))
        listOf.add(ConfigLinkEntity("tickets", result.links.tickets))
        listOf.add(ConfigLinkEntity("ticketExchangeWebUrl", result.links.ticketExchangeWebUrl))
        listOf.add(ConfigLinkEntity("deleteAccount", result.links.deleteAccount))
        listOf.add(ConfigLinkEntity("dynamicSearch", result.links.dynamicSearch))
        listOf.add(ConfigLinkEntity("login", result.links.login))
        listOf.add(ConfigLinkEntity("registerCustomer", result.links.registerCustomer))
        listOf.add(ConfigLinkEntity("updateCustomer", result.links.updateCustomer))
        listOf.add(ConfigLinkEntity("viewCustomer", result.links.viewCustomer))
        listOf.add(ConfigLinkEntity("forgotPassword", result.links.forgotPassword))
        listOf.add(ConfigLinkEntity("fallBackImageUrl", result.links.fallBackImageUrl))
        listOf.add(ConfigLinkEntity("termsAndConditions", result.links.termsAndConditions))
        listOf.add(ConfigLinkEntity("showsUrl", result.links.showsUrl))
        listOf.add(ConfigLinkEntity("privacyPolicy", result.links.privacyPolicy))
        listOf.add(ConfigLinkEntity("customViewTermsAndConditions", result.links.customViewTermsAndConditions))
        listOf.add(ConfigLinkEntity("customViewPrivacyPolicy", result.links.customViewPrivacyPolicy))
        listOf.add(ConfigLinkEntity("help", result.links.help))
        listOf.add(ConfigLinkEntity("collectionStatement", result.links.collectionStatement))
        listOf.add(ConfigLinkEntity("accessibilitySeating", result.links.accessibilitySeating))
        listOf.add(ConfigLinkEntity("deviceTokens", result.links.deviceTokens))
        listOf.add(ConfigLinkEntity("geofenceVenues", result.links.geofenceVenues))
        listOf.add(ConfigLinkEntity("geofenceVenueMessages", result.links.geofenceVenueMessages))
        listOf.add(ConfigLinkEntity("countriesAndRegions", result.links.countriesAndRegions))
        listOf.add(ConfigLinkEntity("ticketExchangeSeatMapSummaryUrl", result.links.ticketExchangeSeatMapSummaryUrl))
        listOf.add(ConfigLinkEntity("ticketExchangeSeatMapUrl", result.links.ticketExchangeSeatMapUrl))
        listOf.add(ConfigLinkEntity("ticketRefundableUrl", result.links.ticketRefundableUrl))
        listOf.add(ConfigLinkEntity("mobileTicketHostName", result.links.mobileTicketHostName))
        listOf.add(ConfigLinkEntity("passTicketHostName", result.links.passTicketHostName))
        listOf.add(ConfigLinkEntity("ezyTicketHostName", result.links.ezyTicketHostName))
        listOf.add(ConfigLinkEntity("ticketsBaseUrl", result.links.ticketsBaseUrl))
        listOf.add(ConfigLinkEntity("mfaBaseUrl", result.links.mfaBaseUrl))
        listOf.add(ConfigLinkEntity("ticketsShareFaq", result.links.ticketsShareFaq))
        listOf.add(ConfigLinkEntity("ticketDeliveryInfo", result.links.ticketDeliveryInfo))
        listOf.add(ConfigLinkEntity("ticketNfcFaq", result.links.ticketNfcFaq))
        // The stored key is spelled "evidonCaaSUrl", with a capital S, while the property is
        // evidonCaasUrl. Lookups must use the stored spelling.
        listOf.add(ConfigLinkEntity("evidonCaaSUrl", result.links.evidonCaasUrl))
        listOf.add(ConfigLinkEntity("getGoogleWalletTokenUrl", result.links.getGoogleWalletTokenUrl))
        listOf.add(ConfigLinkEntity("basePurchaseUrl", result.links.basePurchaseUrl))
        listOf.add(ConfigLinkEntity("customViewUrl", result.links.customViewUrl))
        listOf.add(ConfigLinkEntity("offerUrl", result.links.offerUrl))
        listOf.add(ConfigLinkEntity("basketUrl", result.links.basketUrl))
        listOf.add(ConfigLinkEntity("salesOfferUrl", result.links.salesOfferUrl))
        listOf.add(ConfigLinkEntity("appClipHostName", result.links.appClipHostName))
        listOf.add(ConfigLinkEntity("eventPrivacyPolicy", result.links.eventPrivacyPolicy))
        // These two entries come from result.data, not result.links. getImageUrl reads
        // "imagesHostNamePath" from this row.
        listOf.add(ConfigLinkEntity("imagesHostNamePath", result.data.imagesHostNamePath))
        listOf.add(ConfigLinkEntity("videosHostNamePath", result.data.videosHostNamePath))
        // The full list goes to the DAO in one insertLinks call.
        configDao.insertLinks(listOf)
    }

    /**
     * Writes one key/value row per setting through a separate insertTopLevel call each. The
     * findValueById getters above read these keys back.
     */
    private fun saveTopLevelConfig(result: ConfigResponse) {
        // Booleans are stored as their toString() text, which the flag getters turn back with
        // toBoolean().
        configDao.insertTopLevel(ConfigTopLevelEntity("gdprConsentRequired", result.gdprConsentRequired.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("onboardingDelayMax", result.onboardingDelayMax))
        configDao.insertTopLevel(ConfigTopLevelEntity("defaultAFile", result.defaultAFile))
        configDao.insertTopLevel(ConfigTopLevelEntity("geovenuesRefreshInterval", result.data.geovenuesRefreshInterval))
        // A null TTL is stored as "0", so getSessionTimeoutMillis returns "0" rather than null
        // after a fetch.
        configDao.insertTopLevel(ConfigTopLevelEntity("sessionTTL", (result.sessionTTL ?: 0).toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("isImperialSystem", result.isImperialSystem.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("enableTicketSharing", result.enableTicketSharing.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("enableMFA", result.enableMFA.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("enableBrazeContentCards", result.enableBrazeContentCards.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("ticketExchangePaymentMethod", result.ticketExchangePaymentMethod))
        configDao.insertTopLevel(ConfigTopLevelEntity("inVenueWelcomeMessage", result.inVenueWelcomeMessage))
        configDao.insertTopLevel(ConfigTopLevelEntity("ticketExchangeCancelledEvents", result.ticketExchangeCancelledEvents))
        // Stored as received. getCustomerListId parses it and accepts both integer and decimal
        // text.
        configDao.insertTopLevel(ConfigTopLevelEntity("customerListId", result.customerListId))
        configDao.insertTopLevel(ConfigTopLevelEntity("enableTicketExchangeButton", result.enableTicketExchangeButton.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("disableTicketScreenCapture", result.disableTicketScreenCapture.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("restrictedTicketSharingProducts", result.restrictedTicketSharingProducts))
        configDao.insertTopLevel(ConfigTopLevelEntity("thirdPartyInventoryShowsAndProducts", result.thirdPartyInventoryShowsAndProducts))
        configDao.insertTopLevel(ConfigTopLevelEntity("mobileTicketCacheRolloutShowsAndProducts", result.mobileTicketCacheRolloutShowsAndProducts))
        configDao.insertTopLevel(ConfigTopLevelEntity("priceCategoryOverridingShowsAndProducts", result.priceCategoryOverridingShowsAndProducts))
        configDao.insertTopLevel(ConfigTopLevelEntity("disableGooglePassWallet", result.disableGooglePassWallet.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("disableAddToGoogleWallet", result.disableAddToGoogleWallet.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("disableGooglePassProducts", result.disableGooglePassProducts))
        configDao.insertTopLevel(ConfigTopLevelEntity("priceCategoryOverridingText", result.priceCategoryOverridingText))
        configDao.insertTopLevel(ConfigTopLevelEntity("enableTicketSharingProducts", result.enableTicketSharingProducts))
        configDao.insertTopLevel(ConfigTopLevelEntity("enableMobileTicketCloudFront", result.enableMobileTicketCloudFront.toString()))
        // No getter in this class reads this key or "defaultAFile" and "geovenuesRefreshInterval".
        configDao.insertTopLevel(ConfigTopLevelEntity("ticketLabelOverrideString", result.ticketLabelOverrideString))
        configDao.insertTopLevel(ConfigTopLevelEntity("enableChatBot", result.enableChatBot.toString()))
        configDao.insertTopLevel(ConfigTopLevelEntity("enablePredictiveSearch", result.enablePredictiveSearch.toString()))
    }

    /**
     * Uses replaceMappings, while saveConsentMappings below goes through insertMappings.
     */
    private fun saveOptInMappings(result: ConfigResponse) {
        configDao.replaceMappings(
            result.optInMappings.map {
                ConfigOptInMappingsEntity(
                    id = it.id,
                    references = it.references
                )
            }
        )
    }

    /**
     * Each consent mapping keeps only its id and references.
     */
    private fun saveConsentMappings(result: ConfigResponse) {
        configDao.insertMappings(
            result.consentMappings.map {
                ConfigConsentMappingEntity(
                    id = it.id,
                    references = it.references
                )
            }
        )
    }

    /**
     * The entity is built from positional arguments, so their order must match the
     * ConfigScopeBarItemEntity constructor parameters.
     */
    private fun saveScopeBarItems(result: ConfigResponse) {
        configDao.insertScopeBarItems(
            result.data.scopeBarItems.map {
                // The arguments are name, type, the link items, the group field name, the location
                // flag, and the items used without location.
                ConfigScopeBarItemEntity(
                    it.name, it.type,
                    it.links.items, it.groupFieldName,
                    it.needsLocation, it.links.noLocationItems
                )
            }
        )
    }

    /**
     * Clears the DAO cache and deletes the existing payment row before inserting, so
     * getFastCheckPayment returns the row from the latest fetch.
     */
    private fun saveFastCheckPayment(result: ConfigResponse) {
        configDao.clearAllCache()
        configDao.deleteFastCheckPayment()
        // Every field is copied one to one from result.androidPayment.
        configDao.insertFastCheckPayment(
            ConfigFastCheckPaymentEntity(
                defaultQuantity = result.androidPayment.defaultQuantity,
                offerCode = result.androidPayment.offerCode,
                salesChannel = result.androidPayment.salesChannel,
                countryCode = result.androidPayment.countryCode,
                currencyCode = result.androidPayment.currencyCode,
                pspReferencePrefix = result.androidPayment.pspReferencePrefix,
                method = result.androidPayment.method,
                provider = result.androidPayment.provider,
                tenant = result.androidPayment.tenant,
                fetchTicketsRetries = result.androidPayment.fetchTicketsRetries,
                merchantId = result.androidPayment.merchantId,
                gatewayMerchantId = result.androidPayment.gatewayMerchantId,
                paymentFeeType = result.androidPayment.paymentFeeType,
                applicablePaymentFeeCode = result.androidPayment.applicablePaymentFeeCode,
                feeBreakdown = result.androidPayment.feeBreakdown,
                useBraintree = result.androidPayment.useBraintree
            )
        )
        // Each supported-card entry becomes its own entity row, inserted as one list.
        configDao.insertItems(
            result.androidPayment.supportedCards.map {
                ConfigFastCheckPaymentSupportedCardsEntity(it)
            }
        )
    }

    /**
     * Returns null until a fetchAndApplyConfig has stored a payment row.
     */
    fun getFastCheckPayment(): ConfigFastCheckPaymentEntity? = configDao.getFastCheckPayment()

    /**
     * The like-for-like type takes the non-upgrade branch below, so the payment data is the fixed
     * "CASH" value. The empty tokenization string and the null nonce passed here are never read.
     */
    fun createLikeForLikeBasketRequest(email: String, basketId: String, amount: Long): Pair<PurchaseBasketRequest, String> {
        return generatePurchaseBasketRequest(PurchaseType.TICKET_EXCHANGE_LIKE_FOR_LIKE, email, basketId, amount, "", null)
    }

    fun generatePurchaseBasketRequest(
        purchaseType: PurchaseType = PurchaseType.TICKET_EXCHANGE_UPGRADE,
        email: String,
        basketId: String,
        amount: Long,
        paymentTokenizationData: String,
        paymentNonce: PaymentMethodNonce? = null
    ): Pair<PurchaseBasketRequest, String> {
        // Read once and shared by every field below. When no row exists, each config-derived
        // string falls back to "".
        val config = getFastCheckPayment()
        // Only TICKET_EXCHANGE_UPGRADE carries a real payment token. Every other purchase type
        // gets a cash payment with empty data.
        val paymentData = when (purchaseType) {
            PurchaseType.TICKET_EXCHANGE_UPGRADE -> {
                // The stored reference prefix is followed by a random UUID, so each call produces
                // a new reference.
                val token = "${config?.pspReferencePrefix}${UUID.randomUUID()}"
                // When paymentNonce is given, its string value is used and paymentTokenizationData is
                // ignored.
                BasketPaymentData(token, paymentNonce?.string ?: paymentTokenizationData)
            }
            else -> {
                // Sent for every purchase type other than TICKET_EXCHANGE_UPGRADE.
                BasketPaymentData("CASH", "")
            }
        }
        // tenant, method and provider come from the stored payment row, or "" when it is missing.
        val providerConfig = ProviderConfiguration(
            tenant = config?.tenant ?: "",
            method = config?.method ?: "",
            provider = config?.provider ?: ""
        )
        // The payment combines the chosen payment data with the provider settings and the stored
        // merchant id.
        val payment = Payment(
            paymentData = paymentData,
            configuration = providerConfig,
            merchantId = config?.merchantId ?: ""
        )
        // Built from the stored "basketUrl" link, e.g. "baskets" and id "42" give
        // "baskets/42/purchase". A missing link gives "/42/purchase".
        val url = "${getLinkUrl("basketUrl")}/$basketId/purchase"
        // The same OptIn instance is placed in both optIns and consents below.
        val optIn = OptIn(1, false)
        // The only field set on the customer is email, passed as the tenth positional argument.
        // Every other field is null.
        val purchaseCustomer = PurchaseCustomer(
            null, null, null, null, null, null, null, null, null, email,
            null, null, null
        )
        // amount is narrowed with toInt(), which keeps only the low 32 bits. A Long above
        // Int.MAX_VALUE wraps to a different, possibly negative, amount.
        val request = PurchaseBasketRequest(
            channel = config?.salesChannel ?: "",
            payment = payment,
            amount = amount.toInt(),
            amountPayFee = 0,
            currency = config?.currencyCode ?: "",
            customer = purchaseCustomer,
            optIns = listOf(optIn),
            consents = listOf(optIn)
        )
        // The first element is the request body and the second is the URL to post it to.
        return Pair(request, url)
    }

    companion object
}
