package com.obletix.feature.feed.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class FeedPayPalAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {

    /**
     * Shared by both events, which send only the empty default properties.
     */
    override val screen: String = "Connect PayPal Bar"

    object Display : FeedPayPalAnalyticsEvent("Displayed")

    object Click : FeedPayPalAnalyticsEvent("Submit")
}
