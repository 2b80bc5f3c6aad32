/*
 * Combines integer amount and fee amount, channel and currency with a nested
 * ProcessPaymentPayment.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProcessPaymentBody(
    val amount: Int,
    val channel: String,
    val amountPayFee: Int,
    val payment: ProcessPaymentPayment,
    val currency: String
)
