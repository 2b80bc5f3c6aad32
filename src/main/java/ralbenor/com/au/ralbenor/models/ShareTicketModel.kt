/*
 * Carries non-null to and type strings as one value; @Keep likewise protects it from shrinking.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ShareTicketModel(val to: String, val type: String)
