/*
 * Analytics events of the newest feed. Each subclass passes its name and properties up to the base
 * constructor, and the AnalyticsEvent getters return them as given, always with "Feed" as the
 * screen.
 */
package com.obletix.feature.feed.analytics

import com.obletix.analytics.AnalyticsEvent
import com.obletix.cytatro.CytaTroSurvey

/**
 * What the newest feed tracks; each event reports the feed screen.
 */
sealed class FeedAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any>
) : AnalyticsEvent {

    override fun getScreen(): String = "Feed"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    sealed class CytaTro(event: String, properties: Map<String, Any>) : FeedAnalyticsEvent(event, properties) {

        /**
         * Reports the opened partner survey's id under "survey_id".
         */
        data class Open(val survey: CytaTroSurvey) : CytaTro(
            event = "Partner survey opened",
            properties = mapOf("survey_id" to survey.id)
        )
    }
}
