package ralbenor.com.au.ralbenor.util

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Exact, case-sensitive match against PhoneNumberUtil's supported regions; returns an empty string when nothing matches.
 */
fun getCountryCallingCode(country: String): String {
    return PhoneNumberUtil.getInstance().supportedRegions.mapIndexed { _, region ->
        Pair(region, PhoneNumberUtil.getInstance().getCountryCodeForRegion(region).toString())
    }.firstOrNull { country == it.first }?.second ?: ""
}
