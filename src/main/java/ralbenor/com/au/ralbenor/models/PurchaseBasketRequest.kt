/*
 * Holds a basket purchase request: payment, customer, Int amounts, currency, and opt-ins and
 * consents, both as lists of OptIn.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class PurchaseBasketRequest(
    val payment: Payment,
    val channel: String,
    val amount: Int,
    val amountPayFee: Int,
    val currency: String,
    val customer: PurchaseCustomer,
    val optIns: List<OptIn>,
    val consents: List<OptIn>,
)
