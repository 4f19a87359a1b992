/*
 * Builds an image post card from one feed post, copying its text, like state, priority flag, share
 * URL and each image's thumbnail and full-size data.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetFeedQuery
import com.obletix.api.retrofit.Converter
import com.obletix.feed.FeedCard
import com.obletix.media.MediaImage
import com.obletix.media.PreviewMediaImage
import com.obletix.post.Post

class PostFeedCardConverted : Converter<GetFeedQuery.Post, FeedCard.PostCard> {

    /**
     * The card id prefixes the raw server id, so "42" gives "post_42", and it stays text even when
     * the id isn't numeric.
     */
    override fun convert(value: GetFeedQuery.Post): FeedCard.PostCard = FeedCard.PostCard(
        id = "post_${value.id}",
        created = value.createdAt,
        post = Post.Image(
            id = value.id.toLongOrNull() ?: Long.MIN_VALUE,
            isPriority = value.isPriority,
            isLiked = value.isLiked,
            message = value.message,
            likes = value.likes,
            url = value.shareUrl,
            images = value.images.map { image -> PreviewMediaImage(
                thumbnail = MediaImage(
                    url = image.thumbnail.url,
                    width = image.thumbnail.width,
                    height = image.thumbnail.height
                ),
                full = MediaImage(
                    url = image.full.url,
                    width = image.full.width,
                    height = image.full.height
                )
            ) }
        )
    )

}
