/*
 * Presents the four card-type delegates as one feed store. It offers a combined change stream, a
 * replace that splits cards by type, and a delete that reaches every type.
 */
package com.obletix.database.room.feed

import com.obletix.database.FeedDatabase
import com.obletix.database.room.feed.delegate.ChartFeedCardDelegate
import com.obletix.database.room.feed.delegate.PollFeedCardDelegate
import com.obletix.database.room.feed.delegate.PostFeedCardDelegate
import com.obletix.database.room.feed.delegate.SurveyFeedCardDelegate
import com.obletix.feed.FeedCard

import io.reactivex.Flowable
import io.reactivex.functions.Function4

internal class RoomFeedDatabase(
    private val chart: ChartFeedCardDelegate,
    private val poll: PollFeedCardDelegate,
    private val post: PostFeedCardDelegate,
    private val survey: SurveyFeedCardDelegate
) : FeedDatabase {

    /**
     * combineLatest emits once each delegate has emitted, then again on any later change. The
     * cards come in chart, poll, post, survey order, not sorted by date.
     */
    override fun changes(): Flowable<List<FeedCard>> = Flowable.combineLatest(
        chart.changes(),
        poll.changes(),
        post.changes(),
        survey.changes(),
        Function4 { charts, polls, posts, surveys -> charts + polls + posts + surveys }
    )

    override suspend fun replace(cards: List<FeedCard>) {
        // Each delegate gets only its own card type, or an empty list when there are none, and the
        // four calls run one after another.
        chart.replace(cards.filterIsInstance<FeedCard.ChartCard>())
        poll.replace(cards.filterIsInstance<FeedCard.PollCard>())
        post.replace(cards.filterIsInstance<FeedCard.PostCard>())
        survey.replace(cards.filterIsInstance<FeedCard.SurveyCard>())
    }

    override suspend fun delete(id: String) {
        chart.delete(id)
        poll.delete(id)
        post.delete(id)
        survey.delete(id)
    }

}
