/*
 * Sorts a share contact into phone or email by matching it against validation regexes that
 * ConfigRepository looks up by field key. An empty regex means the contact does not match.
 */
package ralbenor.com.au.ralbenor.ui.tickets.share

import java.util.regex.Pattern
import ralbenor.com.au.ralbenor.repository.ConfigRepository

fun isPhoneContact(configRepository: ConfigRepository, contact: String): Boolean {
    val phoneRegex =
        configRepository.getFieldValidationRegex("phones.number")
    if (phoneRegex.isEmpty())
        return false
    // matches() requires the whole contact to fit the pattern; a partial match is not enough.
    return Pattern.compile(phoneRegex).matcher(contact).matches()
}

fun isPhoneOrEmailContact(configRepository: ConfigRepository, contact: String): Boolean {
    // The phone check runs first, so the email regex is fetched only when the phone check fails.
    if (isPhoneContact(configRepository, contact)) return true

    val emailRegex =
        configRepository.getFieldValidationRegex("emailAddress")
    if (emailRegex.isNotEmpty())
        return Pattern.compile(emailRegex).matcher(contact).matches()
    return false
}
