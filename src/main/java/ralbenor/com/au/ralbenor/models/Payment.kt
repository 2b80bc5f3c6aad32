/*
 * Combines nullable payment data and merchant id with a configuration that must always be present.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class Payment(
    val paymentData: BasketPaymentData?,
    val configuration : ProviderConfiguration,
    val merchantId: String?
)
