/*
 * Pairs required username and password strings, and @Keep keeps the class intact under shrinking.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class MobileAppTokenSignInRequest(
    val username : String,
    val password : String
)
