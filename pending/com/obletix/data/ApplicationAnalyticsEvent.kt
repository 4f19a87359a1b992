package com.obletix.data

import com.obletix.analytics.AnalyticsEvent

sealed class ApplicationAnalyticsEvent(
        override val event: String,
        override val properties: Map<String, Any> = mapOf()
) : AnalyticsEvent {
    /**
     * Shared by every subclass, and each event here carries no properties.
     */
    override val screen: String = "Application"

    object Opened : ApplicationAnalyticsEvent(event = "Opened")
}
