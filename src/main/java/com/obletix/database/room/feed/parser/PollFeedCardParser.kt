/*
 * Converts poll feed cards to and from Room rows. parse reads a joined result whose poll list
 * supplies the full poll, while compose stores only that poll's id as a reference.
 */
package com.obletix.database.room.feed.parser

import com.obletix.database.room.feed.entry.FeedPollCardResult
import com.obletix.database.room.feed.entry.FeedPollCardRoomEntry
import com.obletix.database.room.poll.PollParser
import com.obletix.feed.FeedCard
import com.obletix.poll.Poll
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class PollFeedCardParser {

    private val poll: PollParser = PollParser()

    /**
     * Only the first joined poll row is used. When the join found no poll, the card gets
     * Poll.EMPTY, so a card with a missing poll row still loads.
     */
    fun parse(
        entry: FeedPollCardResult
    ): FeedCard.PollCard = FeedCard.PollCard(
        id = entry.entry.id,
        created = OffsetDateTime.parse(entry.entry.created, DateTimeFormatter.ISO_DATE_TIME),
        poll = entry.poll.firstOrNull()?.run(poll::parse)?: Poll.EMPTY
    )

    fun compose(
        value: FeedCard.PollCard
    ): FeedPollCardRoomEntry = FeedPollCardRoomEntry(
        id = value.id,
        created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
        pollId = value.poll.id
    )
}
