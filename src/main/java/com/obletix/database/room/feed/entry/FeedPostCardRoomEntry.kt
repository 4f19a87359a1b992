/*
 * Row of feed_post: the card id, its created text and the id of the post it joins.
 */
package com.obletix.database.room.feed.entry

class FeedPostCardRoomEntry(
    val id: String,
    val created: String,
    val postId: Long
)
