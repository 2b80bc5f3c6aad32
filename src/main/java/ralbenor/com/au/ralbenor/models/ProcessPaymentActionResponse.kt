/*
 * Holds six non-null strings for a payment action, among them payment data and two tokens.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProcessPaymentActionResponse(
    val paymentData: String,
    val paymentMethodType: String,
    val authorisationToken: String,
    val subtype: String,
    val token: String,
    val type: String
)
