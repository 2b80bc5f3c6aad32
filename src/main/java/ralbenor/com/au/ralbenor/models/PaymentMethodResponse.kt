/*
 * Holds the payment methods as one required string rather than as a list.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class PaymentMethodResponse(
    val paymentMethods: String
)
