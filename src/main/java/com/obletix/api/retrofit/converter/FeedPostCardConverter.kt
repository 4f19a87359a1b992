/*
 * Turns a REST feed card into a feed post card and chooses the kind of post from its content type
 * string.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.api.retrofit.obletix.model.MediaImageRestModel
import com.obletix.feed.FeedCard
import com.obletix.media.MediaImage
import com.obletix.media.PreviewMediaImage
import com.obletix.post.Post
import org.threeten.bp.OffsetDateTime

class FeedPostCardConverter: Converter<CardRestModel, FeedCard> {

    /**
     * Converts the thumbnail and full versions of each image.
     */
    private val image: Converter<MediaImageRestModel, MediaImage> = MediaImageConverter()

    /**
     * A card with no post maps to UnknownCard. The REST post has no date, likes or share url, so
     * the card is created at OffsetDateTime.MIN and the post starts unliked.
     */
    override fun convert(value: CardRestModel): FeedCard {
        val post = value.post ?: return FeedCard.UnknownCard
        // A missing post id becomes Long.MIN_VALUE, and both the image and text branches share it.
        val id = post.id ?: Long.MIN_VALUE
        // "image" yields an image post with at most one preview, because the single content_image
        // is wrapped by listOfNotNull, and a missing thumbnail or full is converted from an empty
        // MediaImageRestModel. "text" defaults name and text to empty strings. Any other type
        // still gives a PostCard, but one holding Post.Unknown, and a missing uid becomes an empty
        // string.
        return FeedCard.PostCard(
            id = value.uid ?: "",
            created = OffsetDateTime.MIN,
            post = when (post.content_type) {
                "image" -> Post.Image(
                    id = id,
                    isPriority = post.high_priority ?: false,
                    message = post.content_text,
                    images = listOfNotNull(post.content_image).map { content -> PreviewMediaImage(
                        thumbnail = image.convert(content.thumbnail ?: MediaImageRestModel()),
                        full = image.convert(content.full ?: MediaImageRestModel())
                    ) }
                )
                "text" -> Post.TextPost(
                    id = id,
                    isPriority = post.high_priority ?: false,
                    name = post.name ?: "",
                    text = post.content_text ?: ""
                )
                else -> Post.Unknown
            }
        )
    }
}
