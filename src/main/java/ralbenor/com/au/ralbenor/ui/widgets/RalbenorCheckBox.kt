/*
 * A checkbox that uses the app's font-from-assets scheme. The plain constructor also applies the
 * RalbenorTextView text appearance, top gravity and the primary link color. The XML constructors
 * set none of those and only read the font name from the RalbenorTextView styleable.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatCheckBox
import ralbenor.com.au.ralbenor.R
import androidx.core.content.ContextCompat

class RalbenorCheckBox : AppCompatCheckBox {
    constructor(context: Context) : super(context) {
        // The single-argument setTextAppearance exists from API 23. The font is set after it, so
        // any typeface coming from the style is replaced.
        super.setTextAppearance(R.style.RalbenorTextView)
        setFontStyle("OpenSans-Regular.ttf")
        gravity = Gravity.TOP
        // The link color is resolved through ContextCompat so it follows the context's resources.
        setLinkTextColor(ContextCompat.getColor(context, R.color.primary_color))
    }

    private fun setFontStyle(fontName: String): Unit {
        typeface = TypefaceCache.loadTypeface(fontName, context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Reads the RalbenorTextView styleable. Index 0 is the font file, with regular as the
        // default.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorTextView, 0, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Here attrs may be null; in that case only defStyle and the theme supply the font
        // attribute.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorTextView, defStyle, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }
}
