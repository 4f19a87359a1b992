/*
 * Converts survey feed cards to and from Room rows. parse rebuilds the survey and an optional
 * submission from a joined result that also carries the submission's answers and media. compose
 * writes back only the survey id and the submission id.
 */
package com.obletix.database.room.feed.parser

import com.obletix.database.room.feed.entry.FeedSurveyCardResult
import com.obletix.database.room.feed.entry.FeedSurveyCardRoomEntry
import com.obletix.database.room.submission.SubmissionParser
import com.obletix.database.room.survey.parser.SurveyParser
import com.obletix.feed.FeedCard
import com.obletix.submission.Submission
import com.obletix.survey.legacy.Survey
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class SurveyFeedCardParser {

    private val survey: SurveyParser = SurveyParser()
    private val submission: SubmissionParser = SubmissionParser()

    /**
     * The card's submission is null when the join found no submission row.
     */
    fun parse(
        entry: FeedSurveyCardResult
    ): FeedCard.SurveyCard = FeedCard.SurveyCard(
        id = entry.entry.id,
        created = OffsetDateTime.parse(entry.entry.created, DateTimeFormatter.ISO_DATE_TIME),
        // Placeholder survey with id -1 when no survey row is joined
        survey = entry.survey.firstOrNull()?.run(survey::parse) ?: Survey(-1L),
        submission = entry.submission.firstOrNull()?.run {
            // The submission is rebuilt from its own row together with the answer and media lists
            // that come with the whole joined result.
            submission.parse(this, entry.answers, entry.media)
        }
    )

    /**
     * submissionId stays null for cards without a submission. The survey id is written as is, so a
     * placeholder survey stores -1.
     */
    fun compose(
        value: FeedCard.SurveyCard
    ): FeedSurveyCardRoomEntry = FeedSurveyCardRoomEntry(
        id = value.id,
        created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
        surveyId = value.survey.id,
        submissionId = value.submission?.id
    )
}
