/*
 * Holds a purchase customer's name, contact and address details, every field nullable, with the
 * country as a Country value.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class PurchaseCustomer(
    val aFile: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val street: String?,
    val postcode: String?,
    val email: String?,
    val state: String?,
    val country: Country?,
    val addressType: String?
)
