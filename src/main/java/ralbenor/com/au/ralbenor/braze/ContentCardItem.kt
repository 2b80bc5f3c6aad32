package ralbenor.com.au.ralbenor.braze

/**
 * Sealed class for all content card item types.
 */
sealed class ContentCardItem {

    /**
     * All three subclasses override these four through their constructors, so a mapped card never
     * carries these base defaults.
     */
    open val position: Int = 0
    open val brazeLinkType: BrazeLinkType = BrazeLinkType.VIEW_WEB
    open val webLink: String? = null
    /**
     * Data-class equality compares this lambda by reference, so two mappings of the same card are
     * never equal to each other.
     */
    open val logClick: () -> Unit = {}

    /**
     * Content card with an image and caption text.
     */
    data class CardCaptionedImage(
        val title: String,
        val description: String?,
        val imageUrl: String?,
        val linkText: String?,
        override val brazeLinkType: BrazeLinkType,
        override val position: Int,
        override val webLink: String?,
        override val logClick: () -> Unit,
    ) : ContentCardItem()

    /**
     * Classic content card with title, description, image and link text.
     */
    data class CardClassic(
        val title: String,
        val description: String?,
        val imageUrl: String?,
        val linkText: String?,
        override val brazeLinkType: BrazeLinkType,
        override val position: Int,
        override val webLink: String?,
        override val logClick: () -> Unit,
    ) : ContentCardItem()

    /**
     * Image-only content card.
     */
    data class CardImageOnly(
        val imageUrl: String?,
        override val brazeLinkType: BrazeLinkType,
        override val position: Int,
        override val webLink: String?,
        override val logClick: () -> Unit,
    ) : ContentCardItem()
}
