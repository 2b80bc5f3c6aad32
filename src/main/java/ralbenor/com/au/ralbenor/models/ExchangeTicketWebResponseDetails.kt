/*
 * Pairs an old and a new performance code with a new date, all held as strings.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ExchangeTicketWebResponseDetails(
        val oldPerformanceCode: String,
        val newPerformanceCode: String,
        val newDate: String
)
