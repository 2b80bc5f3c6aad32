/*
 * Hashes a string's UTF-8 bytes with SHA-256 into lowercase hex, returning a dash for empty input
 * or a missing algorithm.
 */
package ralbenor.com.au.ralbenor.util

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun sha256Hex(value: String): String {
    if (value.isEmpty()) {
        return "-"
    }
    try {
        val digest = MessageDigest.getInstance("SHA-256").digest(
            value.toByteArray(StandardCharsets.UTF_8)
        )

        val sb = StringBuilder()

        for (b in digest) {
            // Each signed byte formats as two unsigned hex digits, giving 64 characters in all.
            sb.append(String.format("%02x", b))
        }

        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        return "-"
    }
}
