/*
 * Turns a feed card that carries a project into a SurveyCard. The project goes through
 * SurveyConverter, and user_submission goes through SubmissionConverter only when it is present,
 * otherwise submission stays null. A card without a project becomes UnknownCard. A missing uid
 * yields an empty id and a missing created_at yields OffsetDateTime.MIN.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.api.retrofit.obletix.model.SurveyRestModel
import com.obletix.feed.FeedCard
import com.obletix.submission.Submission
import com.obletix.survey.legacy.Survey
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class FeedSurveyCardConverter: Converter<CardRestModel, FeedCard> {

    private val project: Converter<SurveyRestModel, Survey> = SurveyConverter()
    private val submission: Converter<SubmissionRestModel, Submission> = SubmissionConverter()

    override fun convert(value: CardRestModel): FeedCard {
        val project = value.project ?: return FeedCard.UnknownCard

        return FeedCard.SurveyCard(
            id = value.uid ?: "",
            created = project.created_at?.toOffsetDateTime() ?: OffsetDateTime.MIN,
            survey = this.project.convert(project),
            submission = project.user_submission?.let { submission.convert(it) }
        )
    }

    /**
     * This does not catch parse errors, so a malformed created_at makes convert throw
     * DateTimeParseException.
     */
    private fun String.toOffsetDateTime(): OffsetDateTime = OffsetDateTime.parse(
        this, DateTimeFormatter.ISO_OFFSET_DATE_TIME
    )
}
