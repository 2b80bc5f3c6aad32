/*
 * Same structure as ButtonWprogress, but it inflates the secondary button layout. Each constructor
 * inflates before attributes are applied, so the lateinit children exist before setText or
 * setEnabled touch them. Enabled state, click listener and text are forwarded to the inner button.
 * Because super.setEnabled is not called, the container's own enabled flag stays unchanged.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import ralbenor.com.au.ralbenor.R

class SecondaryButtonWprogress : RelativeLayout {
    lateinit var button: RalbenorButton
    lateinit var progress: ProgressBar

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
        // This reads the ButtonWprogress styleable, so XML uses the same attributes as the primary
        // variant: text at index 0 and enabled at index 1.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonWprogress, 0, 0)
        applyAttributes(array)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ButtonWprogress, defStyle, 0)
        applyAttributes(array)
    }

    private fun applyAttributes(a: TypedArray): Unit {
        // Missing text becomes an empty string and a missing enabled flag becomes true. The array
        // is recycled after both reads.
        setText(a.getString(0) ?: "")
        isEnabled = a.getBoolean(1, true)
        a.recycle()
    }

    private fun inflateLayout(context: Context): Unit {
        val view: View = inflate(context, R.layout.element_secondary_button_w_progress, this)
        // The !! throws at construction if the secondary layout lacks either id.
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
