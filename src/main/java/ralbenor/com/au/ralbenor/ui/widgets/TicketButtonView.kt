/*
 * Shows a button that opens a mobile ticket URL in RalbenorWebActivity, plus an add-to-wallet
 * image button that stays hidden until setAddToWallet supplies a click handler. setView and
 * setAddToWallet are independent, and each call replaces that button's listener.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.ui.RalbenorFragment
import ralbenor.com.au.ralbenor.ui.webview.RalbenorWebActivity

class TicketButtonView(context: Context) : LinearLayout(context) {

    private lateinit var ticketButton: RalbenorButton
    private lateinit var addToWalletButton: ImageButton

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val customView = View.inflate(context, R.layout.layout_ticket_button_view, this)
        ticketButton = customView.findViewById(R.id.ticketButton)!!
        addToWalletButton = customView.findViewById(R.id.addToWallet)!!
        // Hidden by default, so callers that never call setAddToWallet show only the ticket
        // button.
        addToWalletButton.visibility = View.GONE
    }

    fun setAddToWallet(onAddToWalletClick: () -> Unit) {
        addToWalletButton.visibility = View.VISIBLE
        addToWalletButton.setOnClickListener {
            onAddToWalletClick.invoke()
        }
    }

    fun setView(label: String, mobileTicketUrl: String, context: RalbenorFragment<*>) {
        this.ticketButton.text = label
        this.ticketButton.setOnClickListener {
            // The label and URL are passed on, and the launch goes through the fragment's host
            // activity. That activity must be attached when the button is tapped, or
            // requireActivity throws.
            RalbenorWebActivity.launchForResult(context.requireActivity(), label, mobileTicketUrl, false, false, true, true, 1234)
        }
    }
}
