package ralbenor.com.au.ralbenor.braze

import androidx.recyclerview.widget.RecyclerView
import com.dynatrace.android.callback.Callback
import ralbenor.com.au.ralbenor.databinding.ItemContentCardImageOnlyBinding
import ralbenor.com.au.ralbenor.util.loadImage

class ViewHolderContentCardImageOnlyItem(
    private val binding: ItemContentCardImageOnlyBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        card: ContentCardItem.CardImageOnly,
        includeMargin: Boolean,
        cardClickHandler: ((ContentCardItem.CardImageOnly) -> Unit)?,
    ) {
        // Margins are applied only when includeMargin is true. Nothing here resets them when it is
        // false.
        if (includeMargin) {
            applyContainerMargins(binding.root.context, binding.contentLayout)
        }

        // Load image
        binding.image.loadImage(card.imageUrl)

        // Set click listener on image
        binding.image.setOnClickListener { view ->
            Callback.onClick_enter(view)
            // The listener sits on the image, not the container. The finally block keeps
            // onClick_enter and onClick_exit paired if either call throws.
            try {
                card.logClick()
                cardClickHandler?.invoke(card)
            } finally {
                Callback.onClick_exit()
            }
        }
    }
}
