/*
 * Shows a user's ticket groups and content cards in one RecyclerView list, with a footer button as
 * the last row. getItemViewType turns each position into a type number. onCreateViewHolder builds
 * a holder for that number, and onBindViewHolder binds by checking the holder's class. A ticket
 * row adds one TicketView per ticket and then a TicketEventDetailsView. Each button click goes
 * through a private on/dispatch pair to one method of TicketsAdapterActionsListener. items is read
 * directly on every call, so its contents must not change between the size the adapter reports and
 * the rows it binds.
 */
package ralbenor.com.au.ralbenor.ui.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.braze.ContentCardItem
import ralbenor.com.au.ralbenor.braze.ViewHolderContentCardCaptionedImageItem
import ralbenor.com.au.ralbenor.braze.ViewHolderContentCardClassicItem
import ralbenor.com.au.ralbenor.braze.ViewHolderContentCardImageOnlyItem
import ralbenor.com.au.ralbenor.databinding.ItemContentCardCaptionedImageBinding
import ralbenor.com.au.ralbenor.databinding.ItemContentCardClassicBinding
import ralbenor.com.au.ralbenor.databinding.ItemContentCardImageOnlyBinding
import ralbenor.com.au.ralbenor.databinding.ItemListEventBinding
import ralbenor.com.au.ralbenor.models.ui.UserOrderedTicket
import ralbenor.com.au.ralbenor.models.ui.UserTickets
import ralbenor.com.au.ralbenor.ui.widgets.SecondaryButtonWprogress
import ralbenor.com.au.ralbenor.ui.widgets.TicketEventDetailsView
import ralbenor.com.au.ralbenor.ui.widgets.TicketView
import ralbenor.com.au.ralbenor.util.DateTimeUtils
import ralbenor.com.au.ralbenor.util.loadImage

/**
 * items holds ticket groups and content cards (an entry with a cardItem); showSecondaryActions is
 * passed to each TicketView as its wallet-available flag.
 */
class TicketsAdapter(
    val items: List<UserOrderedTicket>,
    private val showSecondaryActions: Boolean,
    private val actionsListener: TicketsAdapterActionsListener,
    private val contentCardClickListener: ((contentCardItem: ContentCardItem) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Footer clicks go through these companion functions, which take the adapter as a parameter
     * because they have no instance of their own. They still reach the adapter's private
     * actionsListener, because they are nested in the class.
     */
    companion object {
        private fun onFooterClick(adapter: TicketsAdapter, view: View) {
            dispatchFooterClick(adapter, view)
        }

        /**
         * The click ends in openOrderHistory. The clicked view is passed in but only the adapter
         * is used.
         */
        private fun dispatchFooterClick(adapter: TicketsAdapter, view: View) {
            adapter.actionsListener.openOrderHistory()
        }
    }

    // One extra row at the end holds the footer button
    override fun getItemCount(): Int = items.size + 1

    // 1: footer, 2-4: content cards, 5: ticket event
    override fun getItemViewType(position: Int): Int {
        // The footer test must come first, because items[items.size] would throw. With 3 items,
        // positions 0 to 2 are looked up in items and position 3 gives type 1.
        return when {
            position == items.size -> 1
            items[position].cardItem != null -> {
                // cardItem is read again here rather than smart-cast, so eachCard is nullable and
                // the when needs the null branch to be exhaustive.
                items[position].cardItem.let { eachCard ->
                    when (eachCard) {
                        is ContentCardItem.CardClassic -> 2
                        is ContentCardItem.CardCaptionedImage -> 3
                        is ContentCardItem.CardImageOnly -> 4
                        null -> 5
                    }
                }
            }
            else -> 5
        }
    }

    /**
     * Binding follows the holder's class, not the view type. The footer position is skipped by the
     * size check, and the footer holder matches no branch anyway.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < items.size) {
            if (holder is CategoryListViewHolder) {
                // The adapter's own listener is handed to the ticket row, so every row reports to
                // the same host.
                holder.bind(items[position], actionsListener)
            }
            if (holder is ViewHolderContentCardClassicItem) {
                // The cast holds only while this position still has the CardClassic that made
                // getItemViewType return 2. If items changes between the two calls, it throws
                // ClassCastException.
                holder.bind(items[position].cardItem as ContentCardItem.CardClassic, true, contentCardClickListener)
            }

            if (holder is ViewHolderContentCardImageOnlyItem) {
                // This cast depends on type 4 having been chosen for the same CardImageOnly entry.
                holder.bind(items[position].cardItem as ContentCardItem.CardImageOnly, true, contentCardClickListener)
            }

            if (holder is ViewHolderContentCardCaptionedImageItem) {
                // This cast depends on type 3 having been chosen for the same CardCaptionedImage
                // entry.
                holder.bind(items[position].cardItem as ContentCardItem.CardCaptionedImage, true, contentCardClickListener)
            }
        }
    }

    /**
     * The numbers here must match getItemViewType: 1 footer, 2 classic card, 3 captioned image
     * card, 4 image-only card, any other number a ticket group.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == 1 -> {
                // The footer view is built in code rather than inflated, and it gets its text,
                // click handler and layout params here, once per holder.
                val view = SecondaryButtonWprogress(parent.context)
                view.button.text = view.context.getText(R.string.btn_view_all_tickets)
                // Inside onCreateViewHolder, this is the adapter and it is the clicked view.
                view.setOnClickListener { onFooterClick(this, it) }
                // Width matches the parent and height wraps content, with a common_m margin above
                // and below.
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = view.resources.getDimensionPixelOffset(R.dimen.common_m)
                layoutParams.bottomMargin = view.resources.getDimensionPixelOffset(R.dimen.common_m)
                view.layoutParams = layoutParams
                FooterCategoryListViewHolder(view)
            }
            viewType == 2 -> {
                // The layout is inflated against parent with attachToRoot false, so its root
                // layout params resolve while RecyclerView keeps control of adding the view.
                val binding = ItemContentCardClassicBinding.inflate(LayoutInflater.from(parent.context), parent,
                        false)
                ViewHolderContentCardClassicItem(binding)
            }
            viewType == 3 -> {
                val binding = ItemContentCardCaptionedImageBinding.inflate(LayoutInflater.from(parent.context), parent,
                        false)
                ViewHolderContentCardCaptionedImageItem(binding)
            }
            viewType == 4 -> {
                val binding = ItemContentCardImageOnlyBinding.inflate(LayoutInflater.from(parent.context), parent,
                        false)
                ViewHolderContentCardImageOnlyItem(binding)
            }
            else -> {
                // Type 5 and any unlisted number fall through to the ticket group layout.
                val binding = ItemListEventBinding.inflate(LayoutInflater.from(parent.context), parent,
                        false)
                CategoryListViewHolder(binding)
            }
        }
    }

    /**
     * Holds only the footer view. onBindViewHolder never binds it, so its content is fixed when it
     * is created.
     */
    inner class FooterCategoryListViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Declared inner so bind can read the adapter's showSecondaryActions.
     */
    inner class CategoryListViewHolder(private val binding: ItemListEventBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(event: UserOrderedTicket, callback:
        TicketsAdapterActionsListener) {
            // The group header uses the first ticket only, for the product, order date, order id
            // and status flags, so first() throws if tickets is empty. When product is null the
            // whole block is skipped, and the row keeps what it last showed.
            val pd = event.tickets.first().product
            pd?.let {
                binding.eventDateText.text = it.displayDate
                binding.sessionNameText.text = DateTimeUtils.formatGmtDateString(event.tickets.first().orderDateTime)
                binding.titleText.text = it.title
                binding.subtitleText.text = it.venueDescription
                binding.descriptionText.text = event.tickets.first().orderId
                binding.carouselItemImage.loadImage(it.displayImageUrl)
                // Holders are recycled, so the container is emptied first. Otherwise ticket views
                // from the group bound earlier would pile up.
                binding.ticketsContainer.removeAllViews()
                // Visibility is set in both branches so a recycled row does not keep the previous
                // group's label state.
                if (event.tickets.first().isEventCancelled) {
                    binding.statusLabel.setVisibility(View.VISIBLE)
                } else {
                    binding.statusLabel.setVisibility(View.GONE)
                }
                if (event.tickets.first().shouldShowThirdPartyMessage) {
                    binding.infoLabel.setVisibility(View.VISIBLE)
                } else {
                    binding.infoLabel.setVisibility(View.GONE)
                }
                // Each TicketView gets nine click lambdas in the order TicketView.setView takes
                // them, each capturing its own ticket t, and then the adapter's
                // showSecondaryActions flag.
                event.tickets.forEachIndexed { _, t ->
                    binding.ticketsContainer.addView(TicketView(itemView.context)
                            .apply {
                                setView(t,
                                        { view -> onViewTicketClick(callback, t, view) },
                                        { view -> onShowAllClick(callback, view) },
                                        { view -> onShareClick(callback, t, view) },
                                        { view -> onResendClick(callback, t, view) },
                                        { view -> onChangeClick(callback, t, view) },
                                        { view -> onRefundClick(callback, t, view) },
                                        { view -> onDownloadClick(callback, t, view) },
                                        { view -> onViewAllClick(callback, view) },
                                        { view -> onAddToWalletClick(callback, t, view) },
                                        this@TicketsAdapter.showSecondaryActions
                                )
                            })
                }
                // The details view is added after all ticket views, so it sits at the end of the
                // container. it in the URL lambda is the non-null product from the enclosing let.
                binding.ticketsContainer.addView(TicketEventDetailsView(itemView.context)
                        .apply {
                            // The cancelled-event message shows when a session of the group is
                            // cancelled and not every ticket is reversed. Exchange is offered when
                            // some product ids are recorded as cancelled or the order is not
                            // exchanged, and both exchange flags are true (as getAvailableButtons).
                            setView(event.isSectionHasCancelledTicket && !event.isAllSectionReversed,
                                    (event.orderCancelledEventProductIds.isNotEmpty() || event.isOrderNotExchanged) && event.isAllowExchangeForSection && event.isShowExchangeButtonForUpsell,
                                    { view ->
                                        onOpenEventUrlClick(callback, it, view)
                                    },
                                    { view ->
                                        onCancelOrderClick(callback,
                                                event.tickets.first(), event, view)
                                    })
                        })
            }
        }

        /**
         * Each on method forwards its arguments unchanged to the matching dispatch method. Only
         * the callback and ticket data reach the listener.
         */
        private fun onOpenEventUrlClick(callback: TicketsAdapterActionsListener, pd: UserTickets.ProductDetails, view: View) {
            dispatchEventUrl(callback, pd, view)
        }

        private fun onCancelOrderClick(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, orderedTicket: UserOrderedTicket, view: View) {
            dispatchCancelOrder(callback, ticket, orderedTicket, view)
        }

        /**
         * purchaseUrl is passed as is, and openEventDetails accepts a nullable String.
         */
        private fun dispatchEventUrl(callback: TicketsAdapterActionsListener, pd: UserTickets.ProductDetails, view: View) {
            callback.openEventDetails(pd.purchaseUrl)
        }

        /**
         * The cancel-order button ends in onExchangeClick with the group's first ticket and its
         * cancelled product ids.
         */
        private fun dispatchCancelOrder(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, orderedTicket: UserOrderedTicket, view: View) {
            callback.onExchangeClick(ticket, orderedTicket.orderCancelledEventProductIds)
        }

        private fun dispatchViewTicket(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            callback.onTicketClick(ticket)
        }

        /**
         * The show-all action reaches openTicketDeliveryInfo, not the order history.
         */
        private fun dispatchShowAll(callback: TicketsAdapterActionsListener, view: View) {
            callback.openTicketDeliveryInfo()
        }

        private fun dispatchShare(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            callback.onShareClick(ticket)
        }

        /**
         * The resend action reaches onRecallShareClick.
         */
        private fun dispatchResend(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            callback.onRecallShareClick(ticket)
        }

        /**
         * The change action reaches onReturnTicketClick.
         */
        private fun dispatchChange(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            callback.onReturnTicketClick(ticket)
        }

        private fun dispatchAddToWallet(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            callback.onAddToWalletClick(ticket)
        }

        private fun dispatchRefund(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            callback.onRefundTicket(ticket)
        }

        /**
         * The view-all action and the footer button both end in openOrderHistory.
         */
        private fun dispatchViewAll(callback: TicketsAdapterActionsListener, view: View) {
            callback.openOrderHistory()
        }

        /**
         * The download action reaches onCancelShareClick.
         */
        private fun dispatchDownload(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            callback.onCancelShareClick(ticket)
        }

        private fun onViewTicketClick(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            dispatchViewTicket(callback, ticket, view)
        }

        private fun onShowAllClick(callback: TicketsAdapterActionsListener, view: View) {
            dispatchShowAll(callback, view)
        }

        private fun onShareClick(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            dispatchShare(callback, ticket, view)
        }

        private fun onResendClick(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            dispatchResend(callback, ticket, view)
        }

        private fun onChangeClick(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            dispatchChange(callback, ticket, view)
        }

        private fun onAddToWalletClick(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            dispatchAddToWallet(callback, ticket, view)
        }

        private fun onRefundClick(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            dispatchRefund(callback, ticket, view)
        }

        private fun onViewAllClick(callback: TicketsAdapterActionsListener, view: View) {
            dispatchViewAll(callback, view)
        }

        private fun onDownloadClick(callback: TicketsAdapterActionsListener, ticket: UserTickets.TicketDetails, view: View) {
            dispatchDownload(callback, ticket, view)
        }
    }

    /**
     * Receives every ticket action this adapter raises; the adapter itself handles none of them.
     * Content card clicks use contentCardClickListener instead.
     */
    interface TicketsAdapterActionsListener {
        fun onTicketClick(ticket: UserTickets.TicketDetails)

        fun openTicketDeliveryInfo()

        fun onShareClick(ticket: UserTickets.TicketDetails)

        fun onRecallShareClick(ticket: UserTickets.TicketDetails)

        fun onReturnTicketClick(ticket: UserTickets.TicketDetails)

        fun onAddToWalletClick(ticket: UserTickets.TicketDetails)

        fun onRefundTicket(ticket: UserTickets.TicketDetails)

        fun openOrderHistory()

        /**
         * Called by the TicketView download button, through onDownloadClick.
         */
        fun onCancelShareClick(ticket: UserTickets.TicketDetails)

        /**
         * eventUrl is the product's purchaseUrl and may be null.
         */
        fun openEventDetails(eventUrl: String?)

        /**
         * Gets the first ticket of the group and the group's orderCancelledEventProductIds as a
         * single String.
         */
        fun onExchangeClick(ticket: UserTickets.TicketDetails, orderCancelledEventProductIds: String)
    }
}
