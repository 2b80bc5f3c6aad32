/*
 * Holds two nullable strings, and @Keep stops shrinking from renaming or removing the class.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class MFAGenerateCodeResponse(
    val session : String?,
    val email : String?
)
