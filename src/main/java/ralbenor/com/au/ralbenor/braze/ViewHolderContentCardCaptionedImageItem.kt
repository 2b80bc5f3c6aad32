package ralbenor.com.au.ralbenor.braze

import androidx.recyclerview.widget.RecyclerView
import com.dynatrace.android.callback.Callback
import ralbenor.com.au.ralbenor.databinding.ItemContentCardCaptionedImageBinding
import ralbenor.com.au.ralbenor.util.loadImage

class ViewHolderContentCardCaptionedImageItem(
    private val binding: ItemContentCardCaptionedImageBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        card: ContentCardItem.CardCaptionedImage,
        includeMargin: Boolean,
        cardClickHandler: ((ContentCardItem.CardCaptionedImage) -> Unit)?,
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
        // Title goes to captionText, description to subtitleText, and linkText to titleText.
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
