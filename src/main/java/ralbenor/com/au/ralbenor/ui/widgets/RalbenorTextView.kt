/*
 * A text view that loads its typeface from a font file in assets and passes every text assignment
 * through formatText. XML constructors take the font name from index 0 of the RalbenorTextView
 * styleable, defaulting to regular.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.util.formatText

class RalbenorTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setFontStyle("OpenSans-Regular.ttf")
    }

    private fun setFontStyle(fontName: String): Unit {
        typeface = TypefaceCache.loadTypeface(fontName, context)
    }

    /**
     * The other setText overloads route through this one, so all text is formatted. Converting to
     * String drops any spans before formatting, and null passes through as null. Text given in XML
     * also arrives here during construction.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text?.toString()?.formatText(), type)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorTextView, 0, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RalbenorTextView, defStyle, 0)
        setFontStyle(a.getString(0) ?: "OpenSans-Regular.ttf")
        a.recycle()
    }
}
