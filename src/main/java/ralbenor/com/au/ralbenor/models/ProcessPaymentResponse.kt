/*
 * Holds a payment result; every field may be null, so each one must be checked before use.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProcessPaymentResponse(
    val paymentId: String?,
    val pspReference: String?,
    val resultCode: String?,
    val paymentType: String?,
    val orderId: String?,
    val action: ProcessPaymentActionResponse?,
)
