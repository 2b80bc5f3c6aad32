/*
 * Shows a restricted-ticket footer sentence in which one phrase, taken from a second string
 * resource, becomes a tappable link in the primary color. setView finds that phrase
 * case-insensitively and puts a click span and a color span over the same range. It then enables
 * LinkMovementMethod so that taps reach the click span.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import ralbenor.com.au.ralbenor.R

class TicketRestrictedFooterView(context: Context) : RelativeLayout(context) {

    lateinit var footerTextView: TextView

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val customView = View.inflate(context, R.layout.view_ticket_restricted_footer, this)
        footerTextView = customView.findViewById(R.id.footerTextView)!!
    }

    fun setView(l: View.OnClickListener?) {
        val fullText = context.resources.getString(R.string.ticket_restricted_footer)
        val searchText = context.resources.getString(R.string.ticket_restricted_footer_searchStr)
        val linkStr = SpannableString(fullText)
        // For example, a phrase starting at index 40 with 10 characters gives both spans the range
        // 40 to 50, with the end excluded.
        val linkStartIndex = linkStr.indexOf(searchText, ignoreCase = true)

        // When the phrase is not found, setView returns before setting any text, so the TextView
        // keeps whatever text the layout or an earlier call gave it.
        if (linkStartIndex == -1) {
            return
        }

        linkStr.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    l!!.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The link is marked by color only, because the default ClickableSpan
                    // underline is turned off.
                    ds.isUnderlineText = false
                }
            },
            linkStartIndex,
            linkStartIndex + searchText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        linkStr.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.colorPrimary)),
            linkStartIndex,
            linkStartIndex + searchText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        footerTextView.movementMethod = LinkMovementMethod.getInstance()
        footerTextView.text = linkStr
    }
}
