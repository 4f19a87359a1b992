/*
 * Builds analytics events for the media sync, all reported on the screen named Story. Each
 * subclass fixes its event name and puts the submission id in its properties. Retry and Error also
 * add the reason under error, turned into an empty string when null because the map holds only
 * non-null values.
 */
package com.obletix.delegate.sync.analytics

import com.obletix.analytics.AnalyticsEvent
import com.obletix.survey.submission.SubmissionKey

/**
 * The media sync's start, retries and failure, per submission, in the form of `sync.work.data.SyncAnalyticsEvent`.
 */
internal sealed class MediaSyncAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any>
) : AnalyticsEvent {

    override fun getScreen(): String = "Story"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    data class Start(private val submission: SubmissionKey) : MediaSyncAnalyticsEvent(
        event = "Media Sync Start",
        properties = mapOf("submission" to submission.id)
    )

    data class Retry(private val submission: SubmissionKey, private val reason: String?) : MediaSyncAnalyticsEvent(
        event = "Media Sync Retry",
        properties = mapOf("submission" to submission.id, "error" to (reason ?: ""))
    )

    data class Error(private val submission: SubmissionKey, private val reason: String?) : MediaSyncAnalyticsEvent(
        event = "Media Sync Fail",
        properties = mapOf("submission" to submission.id, "error" to (reason ?: ""))
    )
}
