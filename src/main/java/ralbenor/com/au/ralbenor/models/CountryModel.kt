/*
 * Describes a country read from JSON with its dialing code, a default flag and an optional list of
 * regions. Each SerializedName ties a property to the JSON key of the same name.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryModel (
    @SerializedName("id")
    val id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("dialingCode")
    val dialingCode: String = "",

    @SerializedName("isDefault")
    val isDefault: Boolean = false,

    @SerializedName("regionList")
    val regionList: List<CountryRegion>?
) {
    /**
     * This is a plain class rather than a data class, so these overrides give regions value
     * equality on id and name, for lookups and comparisons in lists.
     */
    class CountryRegion(
        @SerializedName("id")
        val id: String = "",

        @SerializedName("name")
        val name: String = ""
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CountryRegion) return false

            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // Multiplying by 31 before adding the name hash means swapped id and name values
            // usually give different hashes, and equal regions always hash alike.
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "CountryRegion(id=$id, name=$name)"
        }
    }
}
