package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

/**
 * Request object to exchange tickets.
 *
 * @property newProductId of the product to exchange the tickets for.
 */
@Keep
data class ExchangeTicketBody(val newProductId: String)
