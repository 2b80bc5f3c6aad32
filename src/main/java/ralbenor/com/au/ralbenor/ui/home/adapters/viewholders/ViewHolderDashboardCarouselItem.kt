/*
 * Binds one event card inside a carousel page: the title and image are always set, while the two
 * detail lines change content and visibility with the field the list is grouped by. A tap reports
 * the image view and the item to an optional handler.
 */
package ralbenor.com.au.ralbenor.ui.home.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ralbenor.com.au.ralbenor.databinding.ItemCarouselEventBinding
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem
import ralbenor.com.au.ralbenor.util.DateTimeUtils
import ralbenor.com.au.ralbenor.util.loadImage

class ViewHolderDashboardCarouselItem(
    private val binding: ItemCarouselEventBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: DashboardListItemCarouselItem, clickHandler: ((View, DashboardListItemCarouselItem) -> Unit)?, groupedByField: String?) {
        binding.thirdText.text = data.eventTitle
        binding.image.loadImage(data.imageUrl)

        // When grouped by "date", both detail lines are always shown, holding venue plus city and
        // then time plus the part of `when` after its dash. Other groupings show raw venue and
        // `when`, and hide whichever is blank.
        if (groupedByField == "date") {
            var firstTextValue = data.venueName ?: ""
            if (!data.venueCity.isNullOrBlank()) {
                firstTextValue = "$firstTextValue, ${data.venueCity}"
            }
            binding.firstText.text = firstTextValue

            var secondTextValue = DateTimeUtils.formatTime(data.date, data.venueTimeZone)
            // The empty default means a `when` with no dash adds nothing; "8pm-late" yields
            // "late", so the line reads "<time> -late".
            val formattedWhen = data.`when`?.substringAfter('-', "")
            if(!formattedWhen.isNullOrBlank()) {
                secondTextValue = "$secondTextValue -$formattedWhen"
            }
            binding.secondText.text = secondTextValue

            binding.firstText.visibility = View.VISIBLE
            binding.secondText.visibility = View.VISIBLE
        } else {
            binding.firstText.text = data.venueName
            binding.secondText.text = data.`when`

            // The venue line is also hidden under "venue_name" grouping, even when the name is
            // present.
            binding.firstText.visibility =
                if (data.venueName.isNullOrBlank() || groupedByField == "venue_name") {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.secondText.visibility =
                if (data.`when`.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        binding.root.setOnClickListener { clickHandler?.invoke(binding.image, data) }
    }
}
