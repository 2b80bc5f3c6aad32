/*
 * Turns a deep-link URI string into InVenueDeeplinkParams by reading its query parameters and
 * defaulting each missing one, so no field is null. The JvmName annotation sets the name of the
 * Java class that holds the extension function.
 */
@file:JvmName("InVenueDeeplinkParamsKt")

package ralbenor.com.au.ralbenor.ui.invenue.model

import android.net.Uri
import android.util.Log

fun String.toInVenueDeeplinkParams(): InVenueDeeplinkParams {
    val uri = Uri.parse(this)
    Log.e("getInVenueDeeplinkParamsFromUri","-> ${this}")

    // For example, oliids=a_b_c gives [a, b, c], and an absent or empty oliids gives an empty
    // list. When both spellings of Source or Medium are present, the capitalized key wins.
    return InVenueDeeplinkParams(
        productId = uri.getQueryParameter("pid") ?: "",
        destinationPriceCategoryCode = uri.getQueryParameter("d_pc_code") ?: "",
        destinationPriceCategoryBaa = uri.getQueryParameter("d_pc_baa") ?: "",
        destinationSection = uri.getQueryParameter("d_section") ?: "",
        offerCode = uri.getQueryParameter("oc") ?: "",
        notificationKey = uri.getQueryParameter("n_key") ?: "",
        orderId = uri.getQueryParameter("oid") ?: "",
        orderLineItemIds = uri.getQueryParameter("oliids")?.takeIf { it.isNotEmpty() }?.split("_") ?: emptyList(),
        customerId = uri.getQueryParameter("cid") ?: "",
        brazeCampaignId = uri.getQueryParameter("braze_campaign_id") ?: "",
        brazeCampaignName = uri.getQueryParameter("braze_campaign_name") ?: "",
        source = uri.getQueryParameter("Source") ?: uri.getQueryParameter("source") ?: "",
        medium = uri.getQueryParameter("Medium") ?: uri.getQueryParameter("medium") ?: ""
    )
}
