/*
 * Immutable holder of four nullable fields, which @Keep protects from being renamed or removed by
 * code shrinking.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class MFAConfirmCodeResponse(
    val session : String?,
    val isSuccess : Boolean?,
    val attempts : Int?,
    val attemptsLeft : Int?
)
