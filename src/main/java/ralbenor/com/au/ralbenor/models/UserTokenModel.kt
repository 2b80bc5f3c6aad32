/*
 * Holds access and refresh tokens, while the signin token and jwt may be absent.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class UserTokenModel(
    val accessToken:String,
    val refreshToken:String,
    val signinToken:String?,
    val jwt: String?
)
