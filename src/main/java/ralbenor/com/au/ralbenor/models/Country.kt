/*
 * Holds a country name with an optional id.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class Country(
    val id: String?,
    val name: String
)
