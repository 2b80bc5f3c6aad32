/*
 * Groups an order id with nullable main and combined details and a nullable list of upsell
 * details.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ExchangeTicketWebResponse(
        val orderId: String,
        val main: ExchangeTicketWebResponseDetails?,
        val combined: ExchangeTicketWebResponseDetails?,
        val upsells: List<ExchangeTicketWebResponseDetails>?
)
