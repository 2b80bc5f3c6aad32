/*
 * Pairs a payment reference with a payment token; either may be null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class BasketPaymentData(
    val pspReference: String?,
    val paymentToken: String?
)
