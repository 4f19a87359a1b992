/*
 * Orders feed cards by a rank from 1 to 8, then by creation time. The rank checks run in a fixed
 * order, and a card takes the first one it matches. Survey-only checks cast to SurveyCard and
 * yield false for any other card type.
 */
package com.obletix.feature.feed.data

import com.obletix.feed.FeedCard
import com.obletix.submission.SubmissionStatus
import com.obletix.survey.SurveyType

import java.util.Comparator

class FeedCardComparator : Comparator<FeedCard> {

    override fun compare(card: FeedCard, other: FeedCard): Int {
        return if (card.getPriority() == other.getPriority()) {
            // For example, two rank-8 cards are ordered only by created, ascending.
            card.created.compareTo(other.created)
        } else {
            card.getPriority().compareTo(other.getPriority())
        }
    }

    // Lower values sort first; equal priorities fall back to creation time.
    private fun FeedCard.getPriority(): Int {
        // Branch order matters. A welcome survey that is also paid and priority still gets 1, and
        // a paid priority survey gets 5 only because that branch precedes 6.
        return when {
            isWelcomeSurvey() -> 1
            isCompletedSubmission() -> 2
            isResubmitSubmission() -> 3
            isInProgressSubmission() -> 4
            isPaidSurvey() && isPriority() -> 5
            isPaidSurvey() -> 6
            isPriority() -> 7
            else -> 8
        }
    }

    private fun FeedCard.isWelcomeSurvey(): Boolean {
        return (this as? FeedCard.SurveyCard)?.survey?.type == SurveyType.WELCOME
    }

    private fun FeedCard.isCompletedSubmission(): Boolean {
        return (this as? FeedCard.SurveyCard)?.submission?.status == SubmissionStatus.COMPLETED
    }

    private fun FeedCard.isResubmitSubmission(): Boolean {
        return (this as? FeedCard.SurveyCard)?.submission?.status == SubmissionStatus.RESUBMIT
    }

    private fun FeedCard.isInProgressSubmission(): Boolean {
        return (this as? FeedCard.SurveyCard)?.submission?.status == SubmissionStatus.PROGRESS
    }

    /**
     * A FeedCard subtype other than these three is never priority, so it always ranks 8.
     */
    private fun FeedCard.isPriority(): Boolean {
        return when (this) {
            is FeedCard.SurveyCard -> survey.config.isPriority
            is FeedCard.PollCard -> poll.highPriority
            is FeedCard.PostCard -> post.isPriorityPost()
            else -> false
        }
    }

    private fun FeedCard.isPaidSurvey(): Boolean {
        // A null payout gives null, and comparing null with true counts the survey as unpaid.
        return (this as? FeedCard.SurveyCard)?.survey?.payout?.isPayout == true
    }
}
