/*
 * Keeps survey feed cards in sync across three stores. Reads go from the binding store through the
 * parser into cards, then merge with the submission stream. Writes reduce each card, save its
 * survey and submission, and have the parser compose binding entries from the reduced cards.
 */
package com.obletix.database.room.feed.delegate

import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.database.room.feed.FeedSurveyDataBinding
import com.obletix.database.room.feed.parser.SurveyFeedCardParser
import com.obletix.feed.FeedCard
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionStatus
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

internal class SurveyFeedCardDelegate(
        private val binding: FeedSurveyDataBinding,
        private val survey: SurveyDatabase,
        private val submission: SubmissionDatabase
) {

    private val combiner = SubmissionCombiner()
    private val parser = SurveyFeedCardParser()

    /**
     * Nothing is emitted until both the parsed binding stream and submission.changes() have
     * emitted once; after that, a new emission from either source produces a new combined list.
     * onBackpressureLatest keeps only the newest entry list while downstream is busy.
     */
    fun changes(): Flowable<List<FeedCard.SurveyCard>> {
        return binding
                .changes()
                .distinctUntilChanged()
                .onBackpressureLatest()
                .map { entries ->
                    entries.map { entry ->
                        parser.parse(entry)
                    }
                }
                .let {
                    Flowable.combineLatest(it, submission.changes(), combiner)
                }
    }

    /**
     * Surveys are replaced from the cards as given, but submissions and binding entries come from
     * the reduced cards. A dropped submission is therefore neither upserted nor composed into its
     * entry.
     */
    suspend fun replace(list: List<FeedCard.SurveyCard>) {
        survey.replace(list.map { it.survey })
        list
                .map { it.reduce() }
                .also { reduced ->
                    reduced
                        .map { it.submission }
                        .filterNotNull()
                        .forEach {
                            submission.upsert(it)
                        }
                }
                .also { reduced ->
                    binding.upsert(reduced.map { parser.compose(it) })
                }
    }

    /**
     * Only binding entries for the deck are removed; survey and submission stores are left as they
     * are.
     */
    suspend fun delete(deck: String) {
        binding.delete(deck)
    }

    // Drops submissions that are not in progress; for in-progress ones, prefers the stored
    // submission once it has reached a final state
    private suspend fun FeedCard.SurveyCard.reduce(): FeedCard.SurveyCard {
        val sub = submission ?: return this
        val accept = listOf(
                SubmissionStatus.PROGRESS,
                SubmissionStatus.INCOMPLETE,
                SubmissionStatus.RESUBMIT
        )

        // For example, a card whose submission is DRAFT loses it here, before any store lookup.
        if(!accept.contains(sub.status)) return copy(submission = null)
        val submitted = this@SurveyFeedCardDelegate.submission.get(sub.id)


        val block =listOf(
                SubmissionStatus.INELIGIBLE,
                SubmissionStatus.NOT_APPROVED,
                SubmissionStatus.DRAFT,
                SubmissionStatus.COMPLETED
        )

        // A PROGRESS card whose stored copy is COMPLETED takes the stored copy; if no stored copy
        // exists or it is still RESUBMIT, the card keeps its own.
        return if(submitted != null && block.contains(submitted.status)) this.copy(submission = submitted)
        else this
    }

    // Swaps each card's submission for the latest stored version with the same id, if any
    private class SubmissionCombiner : BiFunction<List<FeedCard.SurveyCard>, List<Submission>, List<FeedCard.SurveyCard>> {
        override fun apply(cards: List<FeedCard.SurveyCard>, submissions: List<Submission>): List<FeedCard.SurveyCard> {

            return cards.map { card ->
                val id = card.submission?.id
                // A card whose submission id has no match in the list keeps its own submission.
                val found = submissions.find { it.id == id }
                card.copy(submission = found ?:card.submission)
            }
        }
    }
}
