/*
 * Holds the request data for a redirect payment step: Int amounts, currency, merchant, shopper
 * email, return URL and a details map with values of any type.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProcessPaymentRedirectBody(
    val amount: Int,
    val channel: String,
    val amountPayFee: Int,
    val configuration: ProcessPaymentConfiguration,
    val currency: String,
    val merchantId: String,
    val details: Map<String, Any>,
    val shopperEmail: String,

    val returnUrl: String,
)
