/*
 * Holds the result of a ticket exchange; every field may be null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ExchangeTicketResponse(
    val id: String?,
    val total: Long?,
    val originalBasket: String?
)
