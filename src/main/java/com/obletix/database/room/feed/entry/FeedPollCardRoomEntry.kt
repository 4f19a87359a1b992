/*
 * Row of feed_poll: the card id, its created text and the id of the poll it joins.
 */
package com.obletix.database.room.feed.entry

class FeedPollCardRoomEntry(
    val id: String,
    val created: String,
    val pollId: Long
)
