package com.obletix.submission.data

import com.obletix.analytics.AnalyticsEvent

sealed class SurveyAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any>
) : AnalyticsEvent {
    /**
     * Shared by every subclass, so all these events report the same screen.
     */
    override val screen: String = "Story"

    data class DeleteSubmission(
        val submission: Long
    ) : SurveyAnalyticsEvent(
        event = "Story Abandoned",
        properties = mapOf(
            "submission" to submission
        )
    )
}
