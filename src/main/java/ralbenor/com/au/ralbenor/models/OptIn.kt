/*
 * Pairs a nullable id with a required selected flag, protected from shrinking by @Keep.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class OptIn(
    val id : Int?,
    val selected : Boolean
)
