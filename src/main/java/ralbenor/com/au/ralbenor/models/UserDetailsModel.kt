/*
 * Describes a customer account with nested phone, address and opt-in records. Names, email and
 * user name are required, while the customer id and every list may be null. Only optIns is a var,
 * so it can be reassigned on an existing instance while all other fields stay fixed.
 */
package ralbenor.com.au.ralbenor.models

import androidx.annotation.Keep

@Keep
data class UserDetailsModel(val customerId: Int?,
                            val firstName: String,
                            val lastName: String,
                            val emailAddress: String,
                            val userName: String,
                            val password : String?,
                            val salutation : String?,
                            val dateOfBirth : String?,
                            val gender : String?,
                            val phones : List<Phone>?,
                            val addresses : List<Address>?,
                            var optIns : List<Optin>?,
                            val consents : List<Optin>?) {
    @Keep
    data class Phone(val type: String?,
                     val number: String?,
                     val internationalCode: String?){
        /**
         * The secondary constructor fixes the type to "Mobile", so callers pass only the number
         * and code.
         */
        constructor( number: String, internationalCode:String?) : this("Mobile", number, internationalCode) {}
    }
    /**
     * Every address field is nullable, including the id and the nested country.
     */
    @Keep
    data class Address(val id : Long?,
                       val type: String?,
                       val isPrimary: Boolean?,
                       val addressLine1: String?,
                       val addressLine2: String?,
                       val city: String?,
                       val state: String?,
                       val postcode: String?,
                       val country: Country?){
        @Keep
        data class Country(val id : String?, val name: String?)
    }
    /**
     * Both optIns and consents use Optin, which pairs an id with its selected flag.
     */
    @Keep
    data class Optin(val id: Long?, val selected: Boolean?)
}
