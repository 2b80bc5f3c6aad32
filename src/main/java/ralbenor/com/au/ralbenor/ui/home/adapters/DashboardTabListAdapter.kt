/*
 * Backs a dashboard tab's RecyclerView, whose rows are either event groups, each holding its own
 * pager of events, or one of three content-card kinds. Callers must set displayType and
 * configRepository before rows bind. They may also set location and groupedBy, which go to every
 * event-group row. Lists arrive through submitList and are diffed by group name. Pager pages are
 * saved as rows are recycled and restored on rebind, and in LIST mode binding the last row calls
 * onBottomHandler.
 */
package ralbenor.com.au.ralbenor.ui.home.adapters

import android.location.Location
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ralbenor.com.au.ralbenor.braze.ContentCardItem
import ralbenor.com.au.ralbenor.braze.ViewHolderContentCardCaptionedImageItem
import ralbenor.com.au.ralbenor.braze.ViewHolderContentCardClassicItem
import ralbenor.com.au.ralbenor.braze.ViewHolderContentCardImageOnlyItem
import ralbenor.com.au.ralbenor.databinding.ItemCarouselEventGroupBinding
import ralbenor.com.au.ralbenor.databinding.ItemContentCardCaptionedImageBinding
import ralbenor.com.au.ralbenor.databinding.ItemContentCardClassicBinding
import ralbenor.com.au.ralbenor.databinding.ItemContentCardImageOnlyBinding
import ralbenor.com.au.ralbenor.repository.ConfigRepository
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment
import ralbenor.com.au.ralbenor.ui.home.adapters.viewholders.ViewHolderDashboardListItem
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItem
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem

class DashboardTabListAdapter(
    private val onBottomHandler: ((position: Int) -> Unit)?,
    private val clickHandler: ((View, DashboardListItemCarouselItem) -> Unit)?,
    private val cardClickHandler: ((ContentCardItem) -> Unit)?
) : ListAdapter<DashboardListItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Binding any row before this is set throws, since the bottom check reads it for every row
     * type.
     */
    lateinit var displayType: DashboardTabFragment.DashboardTabType
    var location: Location? = null
    lateinit var configRepository: ConfigRepository
    var groupedBy: String? = null

    /**
     * Keep track of how far any pager has been scrolled by position so that it can be set
     * where it was when it comes back on the screen.
     */
    var scrollPositions = SparseIntArray()
        private set

    /**
     * Maps rows to the view types read by onCreateViewHolder: 1 for an event group with no card, 2
     * for classic, 3 for captioned image and 4 for image only. The null branch also returns 4; it
     * completes the when, because cardItem is read a second time and that read is not known to be
     * non-null.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).cardItem != null) {
            when (getItem(position).cardItem) {
                is ContentCardItem.CardClassic -> 2
                is ContentCardItem.CardCaptionedImage -> 3
                is ContentCardItem.CardImageOnly -> 4
                null -> 4
            }
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Delegates with an empty payload list, so both entry points share one bind path.
        onBindViewHolder(holder, position, ArrayList<Any>())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        if (holder is ViewHolderDashboardListItem) {
            val isImperialSystem = configRepository.isImperialSystem()
            // Restores the pager page saved in onViewRecycled for this position, or page 0 if none
            // was saved. For example, a row at position 3 recycled on page 2 rebinds with 2.
            val scrollPosition = scrollPositions.get(position, 0)
            holder.bind(
                displayType,
                groupedBy,
                getItem(position),
                clickHandler,
                location,
                payloads,
                scrollPosition,
                isImperialSystem
            )
        }

        // Each cast depends on onCreateViewHolder having built this holder for the view type that
        // getItemViewType chose from the same card subtype. Every card is bound with false.
        if (holder is ViewHolderContentCardClassicItem) {
            holder.bind(
                (getItem(position).cardItem as ContentCardItem.CardClassic),
                false,
                cardClickHandler
            )
        }
        if (holder is ViewHolderContentCardImageOnlyItem) {
            holder.bind(
                (getItem(position).cardItem as ContentCardItem.CardImageOnly),
                false,
                cardClickHandler
            )
        }
        if (holder is ViewHolderContentCardCaptionedImageItem) {
            holder.bind(
                (getItem(position).cardItem as ContentCardItem.CardCaptionedImage),
                false,
                cardClickHandler
            )
        }

        // Only LIST tabs request more rows. Binding the final row, for example position 19 of 20,
        // calls onBottomHandler with 19, and this happens even when that row is a card.
        if (DashboardTabFragment.DashboardTabType.LIST == displayType) {
            if (position == itemCount - 1) {
                onBottomHandler?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemCarouselEventGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderDashboardListItem(binding)
            }

            2 -> {
                val binding = ItemContentCardClassicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderContentCardClassicItem(binding)
            }

            3 -> {
                val binding = ItemContentCardCaptionedImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderContentCardCaptionedImageItem(binding)
            }

            4 -> {
                val binding = ItemContentCardImageOnlyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderContentCardImageOnlyItem(binding)
            }

            else -> {
                // Unknown view types fall back to the event-group layout.
                val binding = ItemCarouselEventGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderDashboardListItem(binding)
            }
        }
    }

    /**
     * Only event-group rows are saved. The key is the holder's adapter position at the moment it
     * is recycled, and the value is its pager's current page. Entries are only ever overwritten,
     * never removed.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderDashboardListItem) {
            val adapterPosition = holder.adapterPosition
            val currentItem = holder.binding.pager.currentItem
            scrollPositions.put(adapterPosition, currentItem)
        }
        super.onViewRecycled(holder)
    }

    companion object

    private class DiffCallback : DiffUtil.ItemCallback<DashboardListItem>() {
        // Same row when the group name matches.
        override fun areItemsTheSame(
            oldItem: DashboardListItem,
            newItem: DashboardListItem
        ): Boolean {
            // Rows with equal group names count as one row, so a renamed group is handled as a
            // removal plus an insertion.
            return oldItem.groupName == newItem.groupName
        }

        // Same content when the whole item is equal.
        override fun areContentsTheSame(
            oldItem: DashboardListItem,
            newItem: DashboardListItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
