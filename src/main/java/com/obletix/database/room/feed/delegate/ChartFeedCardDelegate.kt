/*
 * Streams stored chart entries as parsed chart cards and writes cards back as composed entries,
 * with one parser converting both ways.
 */
package com.obletix.database.room.feed.delegate

import com.obletix.database.room.feed.FeedChartDataBinding
import com.obletix.database.room.feed.parser.ChartFeedCardParser
import com.obletix.feed.FeedCard

import io.reactivex.Flowable

internal class ChartFeedCardDelegate(
    private val binding: FeedChartDataBinding
) {

    private val parser = ChartFeedCardParser()

    /**
     * Identical consecutive lists are dropped and only the newest is kept when downstream lags,
     * before parsing.
     */
    fun changes(): Flowable<List<FeedCard.ChartCard>> = binding.changes()
        .distinctUntilChanged()
        .onBackpressureLatest()
        .map { entries -> entries.map(parser::parse) }

    suspend fun replace(cards: List<FeedCard.ChartCard>) = cards.map(parser::compose)
        .let { entries -> binding.upsert(entries) }

    suspend fun delete(id: String) = binding.delete(id)

}
