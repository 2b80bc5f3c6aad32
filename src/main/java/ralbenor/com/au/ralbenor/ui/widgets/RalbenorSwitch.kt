/*
 * A switch that uses the asset font scheme. The plain constructor also applies the
 * RalbenorTextView appearance and top gravity, while the XML constructors only read the font name
 * from the RalbenorTextView styleable, defaulting to regular.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.SwitchCompat
import ralbenor.com.au.ralbenor.R

class RalbenorSwitch : SwitchCompat {
    constructor(context: Context) : super(context) {
        // The font is set after the text appearance, so the appearance cannot override the
        // typeface.
        super.setTextAppearance(R.style.RalbenorTextView)
        setFontStyle("OpenSans-Regular.ttf")
        gravity = Gravity.TOP
    }

    private fun setFontStyle(fontName: String): Unit {
        typeface = TypefaceCache.loadTypeface(fontName, context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Reads the RalbenorTextView styleable. Index 0 is the font file.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorTextView, 0, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // A null attrs is accepted here; in that case the font comes from defStyle or the theme,
        // or else from the regular default.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorTextView, defStyle, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }
}
