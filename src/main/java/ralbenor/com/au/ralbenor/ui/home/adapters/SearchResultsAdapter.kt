/*
 * Lists search results plus one extra footer row at the end that holds only a progress indicator.
 * Binding that footer, which is always the last row, calls onBottomHandler with its position,
 * equal to the number of results; SearchFragment uses this to ask for more. The footer's view is
 * remembered when it is created, so that setFooterVisible can show or hide it later. Results are
 * diffed by event title.
 */
package ralbenor.com.au.ralbenor.ui.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ralbenor.com.au.ralbenor.databinding.ItemSearchResultBinding
import ralbenor.com.au.ralbenor.ui.home.adapters.viewholders.ViewHolderSearchResultItem
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem

class SearchResultsAdapter(

    private val onBottomHandler: ((position: Int) -> Unit)?,
    private val clickHandler: ((View, DashboardListItemCarouselItem) -> Unit)?
) : ListAdapter<DashboardListItemCarouselItem, ViewHolderSearchResultItem>(DiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolderSearchResultItem, position: Int) {
        // False only for the footer, whose position equals the result count, so the footer is
        // never bound to data.
        if (position < super.getItemCount()) {
            val item = getItem(position)
            holder.bind(
                data = item,
                clickHandler = clickHandler
            )
        }

        // getItemCount here includes the footer, so this fires when the footer binds. With an
        // empty list the footer sits at position 0 and fires at once.
        if (position == getItemCount() - 1) {
            onBottomHandler?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderSearchResultItem {
        val binding = ItemSearchResultBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Footer and result rows share one layout and holder class.
        if (viewType == ITEM_FOOTER) {
            // The footer row only shows the progress indicator and starts hidden.
            footerView = binding.root
            binding.progressBar.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.INVISIBLE
            setFooterVisible(false)
        }
        return ViewHolderSearchResultItem(binding)
    }

    fun setFooterVisible(visible: Boolean) {
        // Does nothing until a footer holder has been created, since footerView is still null
        // until then.
        footerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + 1 // have additional cell view for loading progress view
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            super.getItemCount() -> ITEM_FOOTER
            else -> ITEM_NORMAL
        }
    }

    companion object {
        private const val ITEM_NORMAL = 1
        private const val ITEM_FOOTER = 2
    }

    /**
     * Holds only the most recently created footer view.
     */
    private var footerView: View? = null

    private class DiffCallback : DiffUtil.ItemCallback<DashboardListItemCarouselItem>() {
        // Same row when the event title matches.
        override fun areItemsTheSame(
            oldItem: DashboardListItemCarouselItem,
            newItem: DashboardListItemCarouselItem
        ): Boolean {
            return oldItem.eventTitle == newItem.eventTitle
        }

        // Same content when the whole item is equal.
        override fun areContentsTheSame(
            oldItem: DashboardListItemCarouselItem,
            newItem: DashboardListItemCarouselItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
