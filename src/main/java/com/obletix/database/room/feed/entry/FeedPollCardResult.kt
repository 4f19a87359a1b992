package com.obletix.database.room.feed.entry

import com.obletix.database.room.poll.entry.PollRoomEntry

/**
 * A poll card row with the poll rows joined on its poll id.
 */
class FeedPollCardResult(
    val entry: FeedPollCardRoomEntry,
    val poll: List<PollRoomEntry>
)
