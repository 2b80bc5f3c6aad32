/*
 * Shows an event details button, an exchange button and a cancelled-event notice, and switches the
 * last two on or off on each call. initViews binds the views and sets the fixed notice text once.
 * setView then wires the details click listener and sets both visibilities. Every call sets each
 * visibility explicitly, so the same instance can be reconfigured without keeping the visibility
 * from a previous call.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.util.HtmlCompat

class TicketEventDetailsView(context: Context) : RelativeLayout(context) {

    lateinit var eventDetailsButton: RalbenorButton
    lateinit var ticketExchangeButton: RalbenorButton
    lateinit var cancelledEventLabel: TextView
    lateinit var cancelledEventMessageContainer: LinearLayoutCompat

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val customView = View.inflate(context, R.layout.view_ticket_event_details, this)
        eventDetailsButton = customView.findViewById(R.id.eventDetailsButton)!!
        ticketExchangeButton = customView.findViewById(R.id.ticketExchangeButton)!!
        cancelledEventLabel = customView.findViewById(R.id.cancelledEventLabel)!!
        cancelledEventMessageContainer = customView.findViewById(R.id.cancelledEventMessageContainer)!!
        // The message contains <b> and <br> tags, so it goes through HtmlCompat.fromHtml rather than
        // being set as plain text. It is set once at inflate time. setView only toggles its
        // container.
        cancelledEventLabel.text = HtmlCompat.fromHtml(
            "<b>One or more sessions in your order has been cancelled by the event organiser.</b>" +
                    "<br><br>You are eligible to exchange your tickets for another available time." +
                    "<br><br>Please note that tickets can only be exchanged once." +
                    " Tickets can also be returned for a refund."
        )
    }

    /**
     * Both flags default to false, so callers using named arguments can pass only the listeners
     * and get both extras hidden.
     */
    fun setView(
        showCancelledEventMessage: Boolean = false,
        showExchangeCTA: Boolean = false,
        eventClickListener: OnClickListener?,
        exchangeCTA: OnClickListener?
    ) {
        // Passing a null listener here clears any listener set on the details button by an earlier
        // call.
        eventDetailsButton.setOnClickListener(eventClickListener)
        if (showExchangeCTA) {
            ticketExchangeButton.visibility = View.VISIBLE
        } else {
            ticketExchangeButton.visibility = View.GONE
        }
        if (showCancelledEventMessage) {
            cancelledEventMessageContainer.visibility = View.VISIBLE
        } else {
            cancelledEventMessageContainer.visibility = View.GONE
        }
        // A null exchangeCTA leaves the exchange button's earlier listener in place rather than
        // clearing it, unlike the details button above.
        exchangeCTA?.let {
            ticketExchangeButton.setOnClickListener(it)
        }
    }
}
