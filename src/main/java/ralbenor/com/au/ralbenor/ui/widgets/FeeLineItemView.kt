/*
 * Inflates a two-text row into itself and fills it with a label string and a value string. The
 * views are bound in init, so they exist before any setView call.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import ralbenor.com.au.ralbenor.R

class FeeLineItemView(context: Context) : LinearLayout(context) {

    lateinit var feeLabel: RalbenorTextView
    lateinit var feeValue: RalbenorTextView

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val customView = View.inflate(context, R.layout.layout_fee_line_item_view, this)
        feeLabel = customView.findViewById(R.id.feeLabel)!!
        feeValue = customView.findViewById(R.id.feeValue)!!
    }

    fun setView(label: String, value: String) {
        this.feeLabel.text = label
        this.feeValue.text = value
    }
}
