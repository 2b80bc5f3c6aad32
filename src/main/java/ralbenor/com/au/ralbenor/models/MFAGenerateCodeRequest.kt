/*
 * Holds two required fields, an integer id and a username, protected from shrinking by @Keep.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class MFAGenerateCodeRequest(
    val customerListId : Int,
    val username : String )
