/*
 * Combines a button and a progress spinner by inflating a layout into this RelativeLayout and
 * keeping references to its two children. Each constructor inflates first, so that button and
 * progress exist before any attribute is applied. The XML constructors then read the text and
 * enabled flag from the ButtonWprogress styleable. Overriding setEnabled without calling super
 * means only the inner button changes state, while the container's own enabled flag stays as it
 * was.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import ralbenor.com.au.ralbenor.R

/**
 * Wraps a RalbenorButton and a ProgressBar from element_button_w_progress. Text, enabled state and
 * click listener are passed to the inner button.
 */
class ButtonWprogress : RelativeLayout {
    lateinit var button: RalbenorButton
    lateinit var progress: ProgressBar

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflation must come before applyAttributes, because setText and setEnabled use the
        // lateinit button and would throw UninitializedPropertyAccessException if it were not yet
        // set.
        inflateLayout(context)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonWprogress, 0, 0)
        applyAttributes(array)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonWprogress, defStyle, 0)
        applyAttributes(array)
    }

    /**
     * Index 0 is the text, and a missing value becomes an empty string. Index 1 is the enabled
     * flag, which defaults to true. The array is recycled only after both reads.
     */
    private fun applyAttributes(a: TypedArray): Unit {
        setText(a.getString(0) ?: "")
        isEnabled = a.getBoolean(1, true)
        a.recycle()
    }

    private fun inflateLayout(context: Context): Unit {
        val view: View = inflate(context, R.layout.element_button_w_progress, this)
        // Because inflate is given this as the root, it returns this, so both lookups search the
        // whole container. The !! throws if the layout lacks either id.
        button = view.findViewById(R.id.button)!!
        progress = view.findViewById(R.id.progress)!!
    }

    override fun setEnabled(enabled: Boolean) {
        button.setEnabled(enabled)
    }

    override fun setOnClickListener(l: View.OnClickListener?): Unit {
        button.setOnClickListener(l)
    }

    fun setText(text: String) {
        button.setText(text)
    }
}
