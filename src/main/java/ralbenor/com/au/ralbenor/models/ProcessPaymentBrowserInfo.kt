/*
 * Pairs user-agent and accept-header strings, which ProcessPaymentPayment carries as browserInfo.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProcessPaymentBrowserInfo(
    val userAgent: String,
    val acceptHeader: String
)
