/*
 * Holds a purchase result; the order id and the sign-in token may each be null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class PurchaseBasketResponse(val orderId: String?, val signInToken: String?)
