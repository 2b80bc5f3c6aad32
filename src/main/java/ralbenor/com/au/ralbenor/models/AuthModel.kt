package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep
import uf.c_2

/**
 * Keep preserves this class through code shrinking; every property defaults to empty or zero.
 */
@Keep
data class AuthModel(
    @c_2("access_token") val accessToken: String = "",
    @c_2("expires_in") val expiresIn: Int = 0,
    @c_2("issued_at") val issuedAt: String = "",
    @c_2("scope") val scope: String = "",
    @c_2("token_type") val tokenType: String = "",
    @c_2("config") val config: String = "",
    @c_2("jwt") val jwt: String = ""
)
