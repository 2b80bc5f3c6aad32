package ralbenor.com.au.ralbenor.ui.home.adapters.viewholders

import android.content.Context
import android.location.Location
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ralbenor.com.au.ralbenor.R
import ralbenor.com.au.ralbenor.databinding.ItemCarouselEventGroupBinding
import ralbenor.com.au.ralbenor.ui.home.DashboardTabFragment.DashboardTabType
import ralbenor.com.au.ralbenor.ui.home.adapters.DashboardTabCarouselAdapter
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItem
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem

class ViewHolderDashboardListItem(
    val binding: ItemCarouselEventGroupBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The distance is in meters, as Location.distanceTo returns. Imperial values under 176
         * yards round to the nearest 10: 100 m gives 109.36 yd and rint(10.936)=11, so 110 yards;
         * anything longer is yards/1760, so 2000 m is about 1.24 miles. Metric values under 1000 m
         * round to 10 with rint's half-to-even rule: 437 m gives 440 and 45 m gives 40, while 2500
         * m gives 2.5 km.
         */
        fun formatDistance(context: Context, distance: Float, isImperialSystem: Boolean): String {
            return if (isImperialSystem) {
                val yards = distance * 1.09361
                if (yards < 176) {
                    val roundedYards = Math.rint(yards / 10) * 10
                    context.getString(R.string.dashboard_distance_yards, roundedYards)
                } else {
                    val miles = yards / 1760
                    context.getString(R.string.dashboard_distance_miles, miles)
                }
            } else {
                if (distance < 1000) {
                    val meters = Math.rint((distance / 10).toDouble()).toFloat() * 10
                    context.getString(R.string.dashboard_distance_meters, meters)
                } else {
                    val kilometers = distance / 1000
                    context.getString(R.string.dashboard_distance_kilometers, kilometers)
                }
            }
        }
    }

    /**
     * Equal start and end padding with clipToPadding off lets neighbouring pages show inside the
     * padding, with half that spacing between pages.
     */
    private fun applyPagerPadding() {
        val spacing = itemView.resources.getDimensionPixelSize(R.dimen.dimen20)
        binding.pager.setPaddingRelative(spacing, 0, spacing, 0)
        binding.pager.pageMargin = spacing / 2
        binding.pager.clipToPadding = false
    }

    private fun bindDistanceText(
        data: DashboardListItem,
        userLocation: Location?,
        isImperialSystem: Boolean
    ) {
        // Distance needs both a user location and the group flag, and it reads items[0], so the
        // group must be non-empty in that case. The distance goes into titleText and the group
        // name into subtitleText.
        val groupLocation = if (userLocation != null && data.showDistanceForGroup == true) {
            data.items[0].venueLocation
        } else {
            null
        }

        val distanceText = if (userLocation != null && groupLocation != null) {
            val distance = userLocation.distanceTo(groupLocation)
            formatDistance(itemView.context, distance, isImperialSystem)
        } else {
            ""
        }

        binding.subtitleText.text = data.groupName
        binding.titleText.text = distanceText
    }

    fun bind(
        displayType: DashboardTabType,
        groupByField: String?,
        data: DashboardListItem,
        clickHandler: ((View, DashboardListItemCarouselItem) -> Unit)?,
        userLocation: Location?,
        payloads: MutableList<Any>,
        position: Int,
        isImperialSystem: Boolean,
    ) {
        // Only the first Boolean payload counts; payloads of other types are ignored.
        val isDistanceUpdate = payloads.isNotEmpty() && payloads.filterIsInstance<Boolean>().firstOrNull() == true

        if(isDistanceUpdate) {
            bindDistanceText(data, userLocation, isImperialSystem)

        } else {
            // A full bind replaces the adapter, so the pager's pages are rebuilt from data.items.
            binding.pager.adapter =
                DashboardTabCarouselAdapter(data.items, clickHandler, groupByField)

            when (displayType) {
                // List rows hide both headers and get only bottom padding, with no side padding on
                // the pager.
                DashboardTabType.LIST -> {
                    binding.subtitleText.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    itemView.setPaddingRelative(
                        0,
                        0,
                        0,
                        itemView.resources.getDimensionPixelSize(R.dimen.dimen16)
                    )
                }

                DashboardTabType.CAROUSEL -> {
                    binding.subtitleText.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    applyPagerPadding()
                }

                DashboardTabType.GROUPED_CAROUSEL -> {
                    binding.pager.currentItem = position

                    bindDistanceText(data, userLocation, isImperialSystem)

                    applyPagerPadding()
                }
            }
        }
    }
}
