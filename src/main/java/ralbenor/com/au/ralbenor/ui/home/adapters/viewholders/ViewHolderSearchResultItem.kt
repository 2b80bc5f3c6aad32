package ralbenor.com.au.ralbenor.ui.home.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ralbenor.com.au.ralbenor.databinding.ItemSearchResultBinding
import ralbenor.com.au.ralbenor.ui.home.model.DashboardListItemCarouselItem
import ralbenor.com.au.ralbenor.util.loadImage

class ViewHolderSearchResultItem(
    private val binding: ItemSearchResultBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: DashboardListItemCarouselItem, clickHandler: ((View, DashboardListItemCarouselItem) -> Unit)?) {
        with(itemView) {
            binding.detailText.text = data.eventTitle
            binding.image.loadImage(data.thumbnailImageUrl)
            // Name, city and state are joined with ", " placed only between non-empty parts, so a
            // null name with "Perth" and "WA" gives "Perth, WA".
            var title = data.venueName ?: ""
            if(!data.venueCity.isNullOrEmpty()){
                title += ((if(!title.isNullOrEmpty()) ", " else "")) + data.venueCity
            }
            if(!data.venueState.isNullOrEmpty()){
                title += ((if(!title.isNullOrEmpty()) ", " else "")) + data.venueState
            }
            binding.titleText.text = title
            binding.subtitleText.text = data.`when`
            setOnClickListener {
                clickHandler?.invoke(binding.image, data)
            }
        }
    }
}
