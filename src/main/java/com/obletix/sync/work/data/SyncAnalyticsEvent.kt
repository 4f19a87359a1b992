/*
 * Analytics events that report the outcome of a submission upload. Each one is tagged with the
 * screen "Story" and carries the submission id in its properties.
 */
package com.obletix.sync.work.data

import com.obletix.analytics.AnalyticsEvent

internal sealed class SyncAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any>
) : AnalyticsEvent {
    override fun getScreen(): String = "Story"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    data class Complete(private val submission: Long)
        : SyncAnalyticsEvent(
            event = "Uploaded Story",
            properties = mapOf("submission" to submission)
        )

    /**
     * A null error is stored as an empty string, because the property map holds only non-null
     * values.
     */
    data class Error(
        private val submission: Long,
        private val error: String?
    ) : SyncAnalyticsEvent(
        event = "Upload Fail",
        properties = mapOf("submission" to submission, "error" to (error ?: ""))
    )

}
