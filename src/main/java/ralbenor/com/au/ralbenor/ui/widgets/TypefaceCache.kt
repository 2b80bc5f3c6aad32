/*
 * Keeps one Typeface per font file name, so widgets built repeatedly reuse an already loaded font
 * instead of reading the asset again.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.graphics.Typeface

object TypefaceCache {
    private val cache: MutableMap<String, Typeface> = LinkedHashMap()
    fun loadTypeface(fontName: String, context: Context): Typeface {
        var typeface: Typeface? = cache[fontName]
        if (typeface == null) {
            // The file is looked up under fonts/ in assets, and only a successful load is stored
            // in the cache.
            typeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")!!
            cache.put(fontName, typeface)
        }
        return typeface
    }
}
