/*
 * Sealed set of analytics events that all report the screen Application; each subtype gives its
 * event name and optional properties.
 */
package com.obletix.data

import com.obletix.analytics.AnalyticsEvent

sealed class ApplicationAnalyticsEvent(
        private val event: String,
        private val properties: Map<String, Any> = mapOf()
) : AnalyticsEvent {
    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    override fun getScreen(): String = "Application"

    /**
     * Passes no properties, so the empty default map is reported.
     */
    object Opened : ApplicationAnalyticsEvent(event = "Opened")
}
