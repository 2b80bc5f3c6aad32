/*
 * Bundles configuration, browser info and shopper fields with an untyped paymentData map for
 * ProcessPaymentBody; channel defaults to Android.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProcessPaymentPayment(
    val configuration: ProcessPaymentConfiguration,
    val merchantId: String,
    val paymentData: Map<String, Any>,
    val channel: String = "Android",
    val browserInfo: ProcessPaymentBrowserInfo,
    val shopperEmail: String,
    val returnUrl: String
)
