/*
 * An edit text whose typeface comes from a font file in assets, cached through TypefaceCache. XML
 * constructors read the file name from index 0 of the RalbenorEditText styleable, defaulting to
 * regular. Five public setters switch the typeface to another file at any time. Autofill is turned
 * off for every instance by reporting no autofill type.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import ralbenor.com.au.ralbenor.R

class RalbenorEditText : AppCompatEditText {
    constructor(context: Context) : super(context) {
        setFontStyle("OpenSans-Regular.ttf")
    }

    private fun setFontStyle(fontName: String): Unit {
        typeface = TypefaceCache.loadTypeface(fontName, context)
    }

    /**
     * The file name is used exactly as written under fonts/; the bold file is lower case with an
     * underscore.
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
        // Index 0 of RalbenorEditText is the font file, with regular as the default.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorEditText, 0, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        // Values come from the XML attributes first, then from the defStyle attribute's style,
        // then from the theme.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorEditText, defStyle, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }

    /**
     * Reporting AUTOFILL_TYPE_NONE (API 26 and later) tells the autofill framework that this field
     * cannot be filled.
     */
    override fun getAutofillType(): Int {
        return AUTOFILL_TYPE_NONE
    }
}
