package ralbenor.com.au.ralbenor.braze

import com.braze.enums.CardType
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard

/**
 * Resolves the position for a content card.
 *
 * Precedence order:
 * 01) Pinned cards are always treated as position 0.
 * 02) Otherwise, reads a "position" value from card extras.
 *     Parsed as [Int] via [String.toIntOrNull], defaulting to 0 if absent or not an integer.
 *
 * @return The resolved position, or 0 if no position key is found in extras.
 */
private fun Card.resolvePosition(): Int = when {
    // Pinned cards ignore any position extra. A non-integer extra such as "1.5" falls back to 0.
    isPinned -> 0
    else -> extras["position"]?.toIntOrNull() ?: 0
}

/**
 * Maps a [CaptionedImageCard] from Braze to [ContentCardItem.CardCaptionedImage].
 */
private fun CaptionedImageCard.toCaptionedImageItem(position: Int) =
    ContentCardItem.CardCaptionedImage(
        title = title,
        description = description,
        imageUrl = imageUrl,
        linkText = domain,
        brazeLinkType = BrazeLinkType.fromValue(url ?: ""),
        position = position,
        webLink = url,
        logClick = { logClick() },
    )

/**
 * Maps a [ShortNewsCard] from Braze to [ContentCardItem.CardClassic].
 */
private fun ShortNewsCard.toClassicItem(position: Int) =
    ContentCardItem.CardClassic(
        title = title ?: "",
        description = description,
        imageUrl = imageUrl,
        linkText = domain,
        brazeLinkType = BrazeLinkType.fromValue(url ?: ""),
        position = position,
        webLink = url,
        logClick = { logClick() },
    )

/**
 * Maps a [ImageOnlyCard] from Braze to [ContentCardItem.CardImageOnly].
 */
private fun ImageOnlyCard.toImageOnlyItem(position: Int) =
    ContentCardItem.CardImageOnly(
        imageUrl = imageUrl,
        brazeLinkType = BrazeLinkType.fromValue(url ?: ""),
        position = position,
        webLink = url,
        logClick = { logClick() },
    )

/**
 * Converts a Braze [Card] to a custom [ContentCardItem].
 * Returns `null` for unsupported card types.
 */
fun Card.toContentCardItem(): ContentCardItem? {
    // Each cast relies on cardType matching the Braze model class, and a mismatch throws
    // ClassCastException. Every other card type maps to null, so results need nulls dropped.
    return when (cardType) {
        CardType.IMAGE -> (this as ImageOnlyCard).toImageOnlyItem(resolvePosition())
        CardType.CAPTIONED_IMAGE -> (this as CaptionedImageCard).toCaptionedImageItem(resolvePosition())
        // A null short-news title becomes "" because CardClassic.title is non-null. In all three
        // mappers, domain is shown as linkText and a null url is passed to fromValue as "".
        CardType.SHORT_NEWS -> (this as ShortNewsCard).toClassicItem(resolvePosition())
        else -> null
    }
}
