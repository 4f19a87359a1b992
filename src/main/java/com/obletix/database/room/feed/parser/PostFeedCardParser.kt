/*
 * Converts post feed cards to and from Room rows. parse rebuilds the post from the joined post
 * list, and compose keeps only the post's id as a numeric reference.
 */
package com.obletix.database.room.feed.parser

import com.obletix.database.room.feed.entry.FeedPostCardResult
import com.obletix.database.room.feed.entry.FeedPostCardRoomEntry
import com.obletix.database.room.post.PostParser
import com.obletix.feed.FeedCard
import com.obletix.post.Post
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class PostFeedCardParser {

    private val post: PostParser = PostParser()

    /**
     * Only the first joined post row is used. With no joined post the card holds Post.Unknown
     * instead of failing.
     */
    fun parse(
        entry: FeedPostCardResult
    ): FeedCard.PostCard = FeedCard.PostCard(
        id = entry.entry.id,
        created = OffsetDateTime.parse(entry.entry.created, DateTimeFormatter.ISO_DATE_TIME),
        post = entry.post.firstOrNull()?.run(post::parse) ?: Post.Unknown
    )

    /**
     * The post id is converted with toLong() because the row's postId column is a Long.
     */
    fun compose(
        value: FeedCard.PostCard
    ): FeedPostCardRoomEntry = FeedPostCardRoomEntry(
        id = value.id,
        created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
        postId = value.post.id.toLong()
    )
}
