/*
 * Holds three strings (tenant, provider and method), which ProcessPaymentPayment carries as
 * configuration.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProcessPaymentConfiguration(
    val tenant: String,
    val provider: String,
    val method: String
)
