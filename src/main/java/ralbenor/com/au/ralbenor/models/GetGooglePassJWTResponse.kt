/*
 * Holds one optional jwt string, which defaults to null when not supplied.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class GetGooglePassJWTResponse (
    val jwt: String? = null
)
