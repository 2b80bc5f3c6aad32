/*
 * Holds a token response parsed by Gson, mapping snake_case JSON keys to Kotlin properties.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so missing keys yield empty strings or zero.
 */
@Keep
data class AuthModel(
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("expires_in") val expiresIn: Int = 0,
    @SerializedName("issued_at") val issuedAt: String = "",
    @SerializedName("scope") val scope: String = "",
    @SerializedName("token_type") val tokenType: String = "",
    @SerializedName("config") val config: String = "",
    @SerializedName("jwt") val jwt: String = ""
)
