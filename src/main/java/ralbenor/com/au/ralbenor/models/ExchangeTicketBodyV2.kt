/*
 * Groups exchange details for main, combined and upsell tickets; orderId defaults to null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ExchangeTicketBodyV2(
    val main: ExchangeTicketDetails?,
    val combined: ExchangeTicketDetails?,
    val upsells: List<ExchangeTicketDetails>?,
    val orderId: String? = null
)
