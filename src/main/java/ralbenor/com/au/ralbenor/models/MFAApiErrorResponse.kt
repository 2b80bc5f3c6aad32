/*
 * Holds an error and its description; equality, hashing and text output compare both by value, and
 * no accessors are declared, so they can only be set through reflection.
 */
package ralbenor.com.au.ralbenor.models

class MFAApiErrorResponse {
    private var error: String? = null
    private var errorDescription: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MFAApiErrorResponse) return false

        if (error != other.error) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // A null error counts as 0, then the description is folded in with multiplier 31, so two
        // nulls hash to 0.
        var result = error?.hashCode() ?: 0
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MFAApiErrorResponse(error=$error, error_description=$errorDescription)"
    }
}
