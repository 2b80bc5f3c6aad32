/*
 * Keeps one shared ConfigResponse and answers typed lookups from it for the purchase screens.
 * setConfig stores the response and builds linkMap from its links, and translate reads only that
 * map. Until setConfig runs, every getter returns a fallback: "NOT_FOUND" for the URL getters and
 * translate, an empty string or list, false, or null.
 */
package ralbenor.com.au.ralbenor.ui.purchase

import java.util.Locale
import ralbenor.com.au.ralbenor.models.ConfigResponse

object FastCheckConfigManager {

    private var linkMap: Map<String, String>? = null
    private var config: ConfigResponse? = null

    fun setConfig(config: ConfigResponse) {
        this.config = config
        linkMap = config.links?.toMap()
    }

    fun getAppLegalInformation(): List<ConfigResponse.AppLegalInformation> {
        return config?.appLegalInformation ?: emptyList()
    }

    /**
     * Fills the imagesHostNamePath template by replacing "{imageName}" in any letter case, so
     * template "img/{IMAGENAME}.png" with "logo" gives "img/logo.png". A null or blank name, or a
     * template that is missing or yields blank, falls back to links.fallBackImageUrl. If that is
     * also null, the result is "".
     */
    fun getImageUrl(imageName: String?): String {
        var imageUrl: String? = null
        imageName?.let {
            if (it.isNotBlank()) {
                config?.data?.apply {
                    imageUrl = imagesHostNamePath?.replace("{imageName}", it, ignoreCase = true)
                }
            }
        }

        return if (imageUrl.isNullOrBlank()) {
            config?.links?.fallBackImageUrl
        } else {
            imageUrl
        }.orEmpty()
    }

    /**
     * All braces are stripped before the lookup, so "{basketUrl}" and "basketUrl" find the same
     * key. A missing key or a null map gives "NOT_FOUND".
     */
    fun translate(name: String): String {
        return (linkMap?.get(Regex("[{}]").replace(name, "")) ?: "NOT_FOUND")
    }

    fun getTicketsBaseUrl(): String {
        return config?.links?.ticketsBaseUrl ?: "NOT_FOUND"
    }

    fun getAndroidPayment() = config?.androidPayment

    fun getDefaultAFile() = config?.defaultAFile ?: ""

    fun getAccessibleTicketLegalInformation() = config?.accessibleTicketLegalInformation

    fun isFeeBreakdown() = getAndroidPayment()?.feeBreakdown ?: false

    fun isUseBraintree() = getAndroidPayment()?.useBraintree ?: false

    fun getUpperCaseSupportedCards() = getAndroidPayment()?.supportedCards?.map {
        it.uppercase()
    } ?: emptyList()

    fun getSalesOfferUrl(): String {
        return config?.links?.salesOfferUrl ?: "NOT_FOUND"
    }

    /**
     * A missing countryCode gives a Locale with language "en" and an empty country.
     */
    fun getLocale(): Locale {
        return Locale("en",  getAndroidPayment()?.countryCode ?: "")
    }

    fun getBasketUrl(): String {
        return config?.links?.basketUrl ?: "NOT_FOUND"
    }
}
