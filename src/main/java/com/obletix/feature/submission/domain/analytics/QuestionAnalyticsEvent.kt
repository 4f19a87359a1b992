package com.obletix.feature.submission.domain.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Events about the questions of a submission, reported for the "Story" screen.
 */
sealed class QuestionAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any>
) : AnalyticsEvent {

    override fun getScreen(): String = "Story"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    /**
     * A question was shown to the user.
     */
    data class Render(private val survey: Long, private val submission: Long, private val question: Long) : QuestionAnalyticsEvent(
        event = "Question Shown",
        properties = mapOf("survey" to survey, "submission" to submission, "question" to question)
    )
}
