package com.obletix.database.room.feed.entry

import com.obletix.database.room.post.entry.PostRoomEntry

/**
 * A post card row with the post rows joined on its post id.
 */
class FeedPostCardResult(
    val entry: FeedPostCardRoomEntry,
    val post: List<PostRoomEntry>
)
