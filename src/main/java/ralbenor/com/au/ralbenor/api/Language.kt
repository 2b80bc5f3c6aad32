/*
 * Picks "zh" for a Chinese default locale and "en" for any other; also carries a settable override
 * and a LIMIT constant.
 */
package ralbenor.com.au.ralbenor.api

import android.app.Application
import java.util.Locale

class Language(
    private val app: Application
) {
    var languageOverride: String? = null

    fun detectLanguage(): String {
        return when (Locale.getDefault().language) {
            "zh", "zh-rCN", "zh-rTW" -> "zh"
            else -> "en"
        }
    }

    companion object {
        const val LIMIT = 8
    }
}
