/*
 * Applies a font file from the fonts asset folder as this button's typeface, loaded through
 * TypefaceCache. The XML constructors take the file name from index 0 of the RalbenorButton
 * styleable and fall back to the regular face. The setStyle methods can swap the typeface at any
 * time after construction.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import ralbenor.com.au.ralbenor.R

class RalbenorButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        setFontStyle("OpenSans-Regular.ttf")
    }

    private fun setFontStyle(fontName: String): Unit {
        typeface = TypefaceCache.loadTypeface(fontName, context)
    }

    /**
     * The names are used verbatim as asset paths, so they must match the file names exactly. The
     * bold file uses lower case and an underscore, unlike the others.
     */
    fun setStyleBold(): Unit {
        setFontStyle("opensans_bold.ttf")
    }

    fun setStyleItalic(): Unit {
        setFontStyle("OpenSans-Italic.ttf")
    }

    fun setStyleLight(): Unit {
        setFontStyle("OpenSans-Light.ttf")
    }

    fun setStyleRegular(): Unit {
        setFontStyle("OpenSans-Regular.ttf")
    }

    fun setStyleSemiBold(): Unit {
        setFontStyle("OpenSans-SemiBold.ttf")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // With defStyle 0, only the XML attributes and the theme supply values.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorButton, 0, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorButton, defStyle, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }
}
