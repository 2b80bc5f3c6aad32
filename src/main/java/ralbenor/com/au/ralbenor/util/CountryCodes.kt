package ralbenor.com.au.ralbenor.util

import yf.g_2

/**
 * Exact, case-sensitive match against g_2.g().i(); returns an empty string when nothing matches.
 */
fun getCountryCallingCode(country: String): String {
    return g_2.g().i().mapIndexed { _, region ->
        Pair(region, g_2.g().e(region).toString())
    }.firstOrNull { country == it.first }?.second ?: ""
}
