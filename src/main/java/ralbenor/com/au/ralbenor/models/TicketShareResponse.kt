/*
 * Wraps one ShareableTicketDTO, the type nested in TicketShareSearchResponse, under data.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class TicketShareResponse(val data : TicketShareSearchResponse.ShareableTicketDTO)
