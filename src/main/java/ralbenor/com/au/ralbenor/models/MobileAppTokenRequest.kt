/*
 * Carries a single required Boolean flag, protected from shrinking by @Keep.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class MobileAppTokenRequest(
    val client_credentials : Boolean
)
