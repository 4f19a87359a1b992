/*
 * Turns a survey and the user's optional submission into at most one feed card. The public convert
 * checks its cases in order. With no submission, a locked survey becomes a Locked card, a
 * background-logged survey becomes a Background card, and any other survey becomes an Available
 * card. A Background card wraps an Available card and adds one Locked card for each child survey.
 * With a submission, the PROGRESS and RESUBMIT statuses give InProgress and Resubmit cards. Every
 * branch copies the same display fields by hand, so a new card field must be added to each one.
 */
package com.obletix.feature.feed.cards.delegate

import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.survey.LogType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyType
import com.obletix.survey.category.SurveyCategory
import com.obletix.survey.question.PayoutConfig
import com.obletix.survey.submission.Submission
import com.obletix.submission.SubmissionStatus
import java.time.OffsetDateTime

class SurveyCardConverter {

    /**
     * Returns null for a submission in any other status, so such a survey produces no card.
     */
    fun convert(
        survey: Survey,
        submission: Submission?
    ): FeedCard? {
        // Branch order matters: the lock check runs before the background check, so a locked
        // background survey becomes a plain Locked card and its child surveys are not converted.
        return when {
            // unlocks is nullable; when it is missing, the lock shows as expiring one day after
            // the moment of conversion, so each new conversion pushes that time forward.
            submission == null && survey.visibility.isLocked -> FeedCard.Survey.Locked(
                id = survey.id,
                created = survey.created,
                priority = survey.priority,
                type = survey.type,
                category = survey.category,
                isFeatured = survey.isFeatured,
                isImageRequired = survey.question.isImageRequired,
                isVideoRequired = survey.question.isVideoRequired,
                duration = survey.question.duration,
                payout = survey.payout,
                title = survey.title,
                summary = survey.summary,
                image = survey.image,
                quota = survey.quota.available,
                lockExpires = survey.visibility.unlocks ?: OffsetDateTime.now().plusDays(1)
            )
            submission == null && survey.logType == LogType.BACKGROUND -> {
                // next keeps the order of childSurveys. It uses the private one-argument overload,
                // so every child becomes Locked whatever its own visibility or submission.
                FeedCard.Background(
                    current = FeedCard.Survey.Available(
                        id = survey.id,
                        created = survey.created,
                        priority = survey.priority,
                        type = survey.type,
                        category = survey.category,
                        isFeatured = survey.isFeatured,
                        isImageRequired = survey.question.isImageRequired,
                        isVideoRequired = survey.question.isVideoRequired,
                        duration = survey.question.duration,
                        payout = survey.payout,
                        title = survey.title,
                        summary = survey.summary,
                        image = survey.image,
                        quota = survey.quota.available
                    ),
                    next = survey.childSurveys.map { convert(it) }
                )
            }
            // Reached only when there is no submission and the survey is neither locked nor
            // background-logged.
            submission == null -> FeedCard.Survey.Available(
                id = survey.id,
                created = survey.created,
                priority = survey.priority,
                type = survey.type,
                category = survey.category,
                isFeatured = survey.isFeatured,
                isImageRequired = survey.question.isImageRequired,
                isVideoRequired = survey.question.isVideoRequired,
                duration = survey.question.duration,
                payout = survey.payout,
                title = survey.title,
                summary = survey.summary,
                image = survey.image,
                quota = survey.quota.available
            )
            // Once a submission exists, the lock and background checks no longer apply. id and
            // created are taken from the submission instead of the survey.
            submission.status == SubmissionStatus.PROGRESS -> FeedCard.Survey.InProgress(
                id = submission.survey,
                created = submission.created,
                priority = survey.priority,
                type = survey.type,
                category = survey.category,
                isFeatured = survey.isFeatured,
                isImageRequired = survey.question.isImageRequired,
                isVideoRequired = survey.question.isVideoRequired,
                duration = survey.question.duration,
                payout = survey.payout,
                submission = submission.id,
                title = survey.title,
                summary = survey.summary,
                image = survey.image,
                quota = survey.quota.available
            )
            // A null message becomes an empty rejectReason, so the card never carries a null
            // reason.
            submission.status == SubmissionStatus.RESUBMIT -> FeedCard.Survey.Resubmit(
                id = submission.survey,
                created = submission.created,
                priority = survey.priority,
                type = survey.type,
                category = survey.category,
                isFeatured = survey.isFeatured,
                isImageRequired = survey.question.isImageRequired,
                isVideoRequired = survey.question.isVideoRequired,
                duration = survey.question.duration,
                payout = survey.payout,
                submission = submission.id,
                title = survey.title,
                summary = survey.summary,
                image = survey.image,
                quota = survey.quota.available,
                rejectReason = submission.message.orEmpty()
            )
            else -> null
        }
    }

    /**
     * Used only for child surveys. Unlike the public Locked branch, it ignores visibility.unlocks
     * and sets lockExpires to the current instant.
     */
    private fun convert(survey: Survey): FeedCard.Survey.Locked = FeedCard.Survey.Locked(
        id = survey.id,
        created = survey.created,
        priority = survey.priority,
        type = survey.type,
        category = survey.category,
        isFeatured = survey.isFeatured,
        isImageRequired = survey.question.isImageRequired,
        isVideoRequired = survey.question.isVideoRequired,
        duration = survey.question.duration,
        payout = survey.payout,
        title = survey.title,
        summary = survey.summary,
        image = survey.image,
        quota = survey.quota.available,
        lockExpires = OffsetDateTime.now()
    )
}
