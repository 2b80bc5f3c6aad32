/*
 * Inflates a fixed restricted-ticket header layout into itself. It has no fields or setters, so
 * all of its content comes from the layout.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import ralbenor.com.au.ralbenor.R

class TicketRestrictedHeaderView(context: Context): RelativeLayout(context) {

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        View.inflate(context, R.layout.view_ticket_restricted_header, this)
    }

}
