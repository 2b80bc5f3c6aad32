/*
 * Binds one ticket's seat details and action controls into an inflated ticket layout. The view is
 * built in code: the constructor calls initView, which inflates the layout and stores each child,
 * and setView must run after that for every ticket shown. setView first hides the label and shared
 * buttons, then checks the ticket's flags in a fixed order and shows only the action controls of
 * the first state that matches, wiring each one to a listener the caller passes in.
 * updateAddToWalletButton handles the wallet button and its divider image, and
 * getRestrictedMessage builds a tappable notice for restricted tickets.
 */
package ralbenor.com.au.ralbenor.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.models.ui.UserTickets

import androidx.core.content.ContextCompat

class TicketView : RelativeLayout {

    private lateinit var viewButton: RalbenorButton
    private lateinit var actionButton: RalbenorButton
    private lateinit var shareButton: RalbenorButton
    private lateinit var returnButton: RalbenorButton
    private lateinit var refundButton: RalbenorButton
    private lateinit var deliveryStatusButton: RalbenorButton
    /**
     * Shown together with dottedImage. Both are toggled in updateAddToWalletButton and hidden
     * directly for returned tickets.
     */
    private lateinit var addToGoogleWalletButton: ImageButton

    private lateinit var dottedImage: ImageView

    private lateinit var ticketShareStatusLabel: RalbenorTextView
    private lateinit var ticketPriceCategory: RalbenorTextView
    private lateinit var ticketPriceType: RalbenorTextView
    /**
     * Visible only for reversed tickets and hidden on every other path of setView.
     */
    private lateinit var returnedTicketLayout: LinearLayoutCompat
    private lateinit var returnTicketDateTextView: RalbenorTextView

    private lateinit var section: RalbenorTextView
    private lateinit var row: RalbenorTextView
    private lateinit var seat: RalbenorTextView

    /**
     * Made visible for restricted tickets, with its message and link built by
     * getRestrictedMessage.
     */
    private lateinit var restrictedTicketTextView: TextView
    /**
     * Made visible on each setView call and hidden only when the third-party message path returns.
     */
    private lateinit var spaceView: View

    /**
     * The only constructor takes just a Context, so the view is created in code. initView runs
     * here so every lateinit field is bound before setView reads it.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Builds the restricted-delivery notice and turns the clickable phrase into a link that calls
     * the order-history listener. The phrase is found without regard to case. If it does not occur
     * in the full text, null is returned and no span is made.
     */
    private fun getRestrictedMessage(ticketOrderHistoryOnClickListener: View.OnClickListener): SpannableString? {
        val fullText: String = context.getResources().getString(R.string.ralbenor_ticket_delivery_restricted_message)
        val clickableText: String = context.getResources().getString(R.string.ralbenor_ticket_delivery_restricted_clickable_text)

        val spannableText = SpannableString(fullText)
        // Example: if the phrase starts at index 20 and is 12 characters long, both spans cover
        // index 20 up to but not including 32.
        val start: Int = fullText.indexOf(clickableText, 0, true)
        if (start != -1) {

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    ticketOrderHistoryOnClickListener.onClick(view)
                }

                // Keeps the link styling from the base span but removes the underline. The colour
                // comes from the ForegroundColorSpan added next.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at either
            // edge.
            spannableText.setSpan(clickableSpan, start, start + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.ralbenor_color_secondary_retail_navy)), start, start + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return spannableText
        }
        return null
    }


    private fun initView(context: Context) {
        // Inflates with this view as parent, so the layout's children are attached here and the
        // lookups run against them. Each !! fails at construction if an id is missing from the
        // layout, rather than later in setView.
        View.inflate(context, R.layout.ralbenor_view_ticket_details, this).also {
            viewButton = it.findViewById(R.id.viewDetailButton)!!
            actionButton = it.findViewById(R.id.viewActionButton)!!
            shareButton = it.findViewById(R.id.viewShareButton)!!

            returnButton = it.findViewById(R.id.viewReturnButton)!!
            refundButton = it.findViewById(R.id.viewRefundButton)!!

            dottedImage = it.findViewById(R.id.designImage)!!

            deliveryStatusButton = it.findViewById(R.id.viewDeliveryStatusButton)!!
            ticketShareStatusLabel = it.findViewById(R.id.ticketStatusLabel)!!


            addToGoogleWalletButton = it.findViewById(R.id.addToGoogleWalletButton)!!
            spaceView = it.findViewById(R.id.spaceView)!!

            returnedTicketLayout = it.findViewById(R.id.returnedTicketLayout)!!
            returnTicketDateTextView = it.findViewById(R.id.ticketReturnedDate)!!

            ticketPriceCategory = it.findViewById(R.id.ticketPriceCategory)!!
            ticketPriceType = it.findViewById(R.id.ticketPriceType)!!

            section = it.findViewById(R.id.sectionLabelTextView)!!
            row = it.findViewById(R.id.rowLabelTextView)!!
            seat = it.findViewById(R.id.seatLabelTextView)!!

            restrictedTicketTextView = it.findViewById(R.id.ticketDeliveryRestrictedText)!!
        }
    }


    /**
     * The suppression covers the hard-coded English prefix on the returned date. The view may
     * already hold another ticket's binding, so shared state is reset before any decision. Flags
     * are checked in this order: reversed, third-party message, restricted or suppressed, owner
     * share requested, owner share accepted, holder share accepted, sold, then the default.
     * Example: a ticket that is both sold and shareable gets no share button, because the sold
     * branch returns before the default branch is reached.
     */
    @SuppressLint("SetTextI18n")
    fun setView(ticket: UserTickets.TicketDetails, ticketViewOnClickListener: View.OnClickListener,
                ticketDeliveryStatusOnClickListener: View.OnClickListener,
                ticketShareOnClickListener: View.OnClickListener,
                ticketRecallOnClickListener: View.OnClickListener,
                ticketReturnOnClickListener: View.OnClickListener,
                ticketRefundOnClickListener: View.OnClickListener,
                ticketCancelOnClickListener: View.OnClickListener,
                ticketOrderHistoryOnClickListener: View.OnClickListener,
                ticketAddToWalletOnClickListener: View.OnClickListener,
                isGoogleWalletAvailable: Boolean) {

        val details = ticket.seats

        // When there is no seats object, every safe call yields null, and TextView shows null text
        // as empty.
        ticketPriceType.text = details?.priceTypeName

        section.text = details?.displaySection
        ticketPriceCategory.text = details?.displayPriceCategoryName
        row.text = details?.displayRow
        seat.text = details?.displaySeat

        // Clears the label and action buttons so nothing from an earlier binding stays visible,
        // and each branch below turns on only its own controls. The refund button is not reset
        // here, but both paths below set it.
        ticketShareStatusLabel.text = ""
        ticketShareStatusLabel.visibility = GONE

        restrictedTicketTextView.visibility = GONE

        viewButton.visibility = GONE
        actionButton.visibility = GONE
        returnButton.visibility = GONE
        shareButton.visibility = GONE

        deliveryStatusButton.visibility = GONE

        spaceView.visibility = VISIBLE

        // Returned tickets show only the returned banner. The wallet button, divider and refund
        // button are hidden directly because this path returns before updateAddToWalletButton
        // runs.
        if (ticket.isReversed) {
            returnedTicketLayout.visibility = VISIBLE
            returnTicketDateTextView.text = "Returned on " + ticket.displayReturnDate

            dottedImage.visibility = GONE
            addToGoogleWalletButton.visibility = GONE
            refundButton.visibility = GONE
            return
        }

        returnedTicketLayout.visibility = GONE

        // Refund visibility is decided for every ticket that is not returned, so the button can
        // appear alongside any later state, including third-party, postal and sold.
        if (ticket.shouldShowRefundButton) {
            refundButton.visibility = VISIBLE
            refundButton.setOnClickListener(ticketRefundOnClickListener)
        } else {
            refundButton.visibility = GONE
        }

        val isPostalDelivery: Boolean = ticket.isPostalDelivery

        // Called before the shouldShowThirdPartyMessage return below, so the wallet views are set even when no action
        // buttons are shown.
        updateAddToWalletButton(ticket, ticketAddToWalletOnClickListener, isGoogleWalletAvailable)

        // Third-party tickets keep only the refund and wallet controls, and the spacer is dropped
        // because no action buttons follow.
        if (ticket.shouldShowThirdPartyMessage) {
            spaceView.visibility = GONE
            return
        }

        if (ticket.isTicketRestrictedOrSuppressed) {
            // A restricted or suppressed ticket sent by post shows no notice and no
            // delivery-status button.
            if (isPostalDelivery) {
                return
            }
            if (ticket.isTicketRestricted) {
                restrictedTicketTextView.visibility = VISIBLE
                // If the phrase is missing, the view is still made visible but keeps whatever text
                // it already had. LinkMovementMethod is needed for the ClickableSpan to receive
                // taps.
                val text: SpannableString? = getRestrictedMessage(ticketOrderHistoryOnClickListener)
                if (text != null) {
                    restrictedTicketTextView.setMovementMethod(LinkMovementMethod.getInstance())
                    restrictedTicketTextView.text = text
                }
            } else {
                // Tickets that are suppressed but not restricted get the delivery-status button in
                // place of the notice.
                deliveryStatusButton.visibility = VISIBLE
                deliveryStatusButton.setOnClickListener(ticketDeliveryStatusOnClickListener)
            }
        } else if (ticket.isTicketOwnerShareRequested) {
            // The same actionButton serves recall here and cancel in the next branch, so its text
            // and listener are replaced on each bind.
            actionButton.visibility = VISIBLE
            actionButton.setOnClickListener(ticketRecallOnClickListener)
            actionButton.text = context.getResources().getString(R.string.ralbenor_action_recall)
            val share = ticket.ticketShareStatus
            share?.let {
                val sharePerson = share.customer
                sharePerson?.let {
                    // The label appears only when both the share status and its customer are
                    // present.
                    ticketShareStatusLabel.text = context.getString(R.string.ticket_shared_status, sharePerson.firstName, sharePerson.lastName)
                    ticketShareStatusLabel.visibility = VISIBLE
                }
            }

        } else if (ticket.isTicketOwnerShareAccepted) {
            actionButton.visibility = VISIBLE
            actionButton.setOnClickListener(ticketCancelOnClickListener)
            actionButton.text = context.getResources().getString(R.string.ralbenor_action_cancel)
            val share = ticket.ticketShareStatus
            share?.let {
                val sharePerson = share.customer
                sharePerson?.let {
                    // This format takes one argument, the customer's to value, rather than first
                    // and last names.
                    ticketShareStatusLabel.text = context.getString(R.string.ticket_in_session_share_status, sharePerson.to)
                    ticketShareStatusLabel.visibility = VISIBLE
                }
            }
        } else if (ticket.isTicketHolderShareAccepted) {
            viewButton.visibility = VISIBLE
            viewButton.setOnClickListener(ticketViewOnClickListener)
            returnButton.visibility = VISIBLE
            returnButton.setOnClickListener(ticketReturnOnClickListener)
            // This branch reads ticket.customer, not ticket.ticketShareStatus as the two owner-share
            // branches do, and it has no null check on the person value.
            val share = ticket.customer
            share?.let {
                val sharePerson = share.firstName
                ticketShareStatusLabel.text = context.getString(R.string.ticket_in_session_shared_by_status, sharePerson, share.lastName)
                ticketShareStatusLabel.visibility = VISIBLE
            }
        } else if (ticket.isTicketSold) {
            // No action buttons. updateAddToWalletButton also excludes sold tickets, so the wallet button
            // stays hidden.
            return
        } else {
            // Default state: a ticket that is not reversed, third-party, restricted, suppressed,
            // shared or sold gets the view button.
            viewButton.visibility = VISIBLE
            viewButton.setOnClickListener(ticketViewOnClickListener)

            // The share button is offered only on this default path, and only when the ticket is shareable. It
            // was already hidden at the top otherwise.
            if (ticket.isTicketShareable) {
                shareButton.visibility = VISIBLE
                shareButton.setOnClickListener(ticketShareOnClickListener)
            }
        }
    }

    /**
     * Decides the wallet button from the availability flag and the ticket's own flags, and keeps
     * the divider image in step with it.
     */
    private fun updateAddToWalletButton(ticket: UserTickets.TicketDetails, ticketAddToWalletOnClickListener: OnClickListener, isGoogleWalletAvailable: Boolean) {
        // The divider starts hidden and is shown only together with the wallet button.
        dottedImage.visibility = GONE

        // Excludes the owner-share, restricted/suppressed and sold states, which get their own
        // branches in setView, plus products with the pass disabled. The wallet button therefore
        // appears only when setView ends in the default branch or returns at the third-party check.
        if (isGoogleWalletAvailable &&
                !ticket.isAddToGooglePassDisabledForProduct &&
                !ticket.isTicketOwnerShareAccepted &&
                !ticket.isTicketOwnerShareRequested &&
                !ticket.isTicketRestrictedOrSuppressed &&
                !ticket.isTicketSold
        ) {
            dottedImage.visibility = VISIBLE
            addToGoogleWalletButton.visibility = VISIBLE
            addToGoogleWalletButton.setOnClickListener(ticketAddToWalletOnClickListener)
        } else {
            addToGoogleWalletButton.visibility = GONE
        }
    }

}
