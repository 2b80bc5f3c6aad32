/*
 * Wraps one required token string, protected from code shrinking by @Keep.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class MobileAppTokenRefreshRequest(
    val sign_in_token : String
)
