package com.obletix.database.room.poll.entry

/**
 * One poll per row; data holds the poll as JSON.
 */
class PollRoomEntry(
    val id: Long,
    val data: String
)
