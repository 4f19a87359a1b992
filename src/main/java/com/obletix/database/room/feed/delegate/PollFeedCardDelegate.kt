/*
 * Stores poll cards by writing each card's poll to the poll database and the composed card to the
 * feed binding, while reads parse only the binding's entries.
 */
package com.obletix.database.room.feed.delegate

import com.obletix.database.PollDatabase
import com.obletix.database.room.feed.FeedPollDataBinding
import com.obletix.database.room.feed.parser.PollFeedCardParser
import com.obletix.feed.FeedCard

import io.reactivex.Flowable

internal class PollFeedCardDelegate(
    private val binding: FeedPollDataBinding,
    private val poll: PollDatabase
) {

    private val parser = PollFeedCardParser()

    fun changes(): Flowable<List<FeedCard.PollCard>> = binding.changes()
        .distinctUntilChanged()
        .onBackpressureLatest()
        .map { entries -> entries.map(parser::parse) }

    /**
     * Polls are written first; if that call throws, no card entries are upserted.
     */
    suspend fun replace(cards: List<FeedCard.PollCard>) {
        cards.map(FeedCard.PollCard::poll)
            .also { entries -> poll.replace(entries) }

        cards.map(parser::compose)
            .also { entries -> binding.upsert(entries) }
    }

    suspend fun delete(id: String) = binding.delete(id)

}
