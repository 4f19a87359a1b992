/*
 * Defines the two analytics events for the PayPal connect bar. Each one reports the same screen
 * name, a fixed event name and an empty property map.
 */
package com.obletix.feature.feed.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class FeedPayPalAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {

    override fun getScreen(): String = "Connect PayPal Bar"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    object Display : FeedPayPalAnalyticsEvent("Displayed")

    object Click : FeedPayPalAnalyticsEvent("Submit")
}
