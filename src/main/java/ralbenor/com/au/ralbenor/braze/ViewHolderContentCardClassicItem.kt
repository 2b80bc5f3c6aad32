package ralbenor.com.au.ralbenor.braze

import androidx.recyclerview.widget.RecyclerView
import com.dynatrace.android.callback.Callback
import ralbenor.com.au.ralbenor.databinding.ItemContentCardClassicBinding
import ralbenor.com.au.ralbenor.util.loadImage

class ViewHolderContentCardClassicItem(
    private val binding: ItemContentCardClassicBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        card: ContentCardItem.CardClassic,
        includeMargin: Boolean,
        cardClickHandler: ((ContentCardItem.CardClassic) -> Unit)?,
    ) {
        // Margins are applied only when includeMargin is true. Nothing here resets them when it is
        // false.
        if (includeMargin) {
            applyContainerMargins(binding.root.context, binding.contentLayout)
        }

        // Load image
        binding.image.loadImage(card.imageUrl)

        // Set text content
        binding.captionText.text = card.title
        // Same view mapping as the captioned card: title to captionText, linkText to titleText.
        binding.subtitleText.text = card.description
        binding.titleText.text = card.linkText

        // Set click listener on card container
        binding.contentLayout.setOnClickListener { view ->
            Callback.onClick_enter(view)
            // The finally block keeps every onClick_enter paired with onClick_exit, even if logClick or
            // the handler throws. The click is logged before the handler runs.
            try {
                card.logClick()
                cardClickHandler?.invoke(card)
            } finally {
                Callback.onClick_exit()
            }
        }
    }
}
