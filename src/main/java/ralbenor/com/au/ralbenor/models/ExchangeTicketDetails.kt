/*
 * Holds the details for moving tickets from an old performance code to a new one; of all the
 * parameters, only orderlineItemIds has a default value, which is null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ExchangeTicketDetails(
    val oldPerformanceCode: String,
    val newPerformanceCode: String,
    val newDate: String,
    val orderlineItemIds: List<String>? = null,
    val isCancelled: Boolean?,
    val oldAvailGroupType: String?,
    val newAvailGroupType: String?
) {

}
