/*
 * Survey analytics events, all reported under the screen name "Story"; each subclass passes its
 * own event name and property map to the base constructor.
 */
package com.obletix.submission.data

import com.obletix.analytics.AnalyticsEvent

sealed class SurveyAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any>
) : AnalyticsEvent {
    override fun getScreen(): String = "Story"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    /**
     * Reports "Story Abandoned" with the submission id as its only property.
     */
    data class DeleteSubmission(
        val submission: Long
    ) : SurveyAnalyticsEvent(
        event = "Story Abandoned",
        properties = mapOf(
            "submission" to submission
        )
    )
}
