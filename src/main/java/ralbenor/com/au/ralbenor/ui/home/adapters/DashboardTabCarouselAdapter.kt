/*
 * Supplies the pages of an event carousel from a fixed list, inflating one event view per page and
 * binding it through ViewHolderDashboardCarouselItem with the shared click handler and grouping
 * field. The list is never replaced, so the page count stays at its size for the adapter's whole
 * life.
 */
package ralbenor.com.au.ralbenor.ui.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ralbenor.com.au.ralbenor.databinding.ItemCarouselEventBinding
import ralbenor.com.au.ralbenor.ui.home.adapters.viewholders.ViewHolderDashboardCarouselItem
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem

class DashboardTabCarouselAdapter(
    private val items: List<DashboardListItemCarouselItem>,
    private val clickHandler: ((View, DashboardListItemCarouselItem) -> Unit)?,
    private val groupedByField: String?
) : PagerAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Each call inflates a fresh page and adds it to container. The view itself is returned as the
     * page key, which isViewFromObject matches by identity and destroyItem removes.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding =
            ItemCarouselEventBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
        val holder = ViewHolderDashboardCarouselItem(binding)
        // clickHandler and groupedByField may be null and are handed to the holder as they are.
        holder.bind(items[position], clickHandler, groupedByField)
        val objectView = holder.itemView
        container.addView(objectView)
        return objectView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The key must be the View that instantiateItem returned; any other object makes this cast
        // throw.
        container.removeView(view as View)
    }
}
