/*
 * Bundles a customer list id, username, confirmation code and session as immutable request values.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class MFAConfirmCodeRequest (
    val customerListId: Int,
    val username: String,
    val confirmationCode: String,
    val session: String
)
