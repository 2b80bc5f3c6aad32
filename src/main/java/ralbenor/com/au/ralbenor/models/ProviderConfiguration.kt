/*
 * Pairs a payment method with its provider; the tenant may be null.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class ProviderConfiguration(val method: String, val provider: String, val tenant: String?)
