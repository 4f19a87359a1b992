package com.obletix.database.room.post.entry

/**
 * One post per row; data holds the post as JSON.
 */
class PostRoomEntry(
    val id: Long,
    val data: String
)
