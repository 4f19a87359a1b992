/*
 * Analytics events for the landing screen, where each subclass reports the screen "Landing" and
 * its own event name and properties, with properties empty unless a subclass supplies them.
 */
package com.obletix.feature.auth.landing.domain.data

import com.obletix.analytics.AnalyticsEvent

sealed class AuthLandingAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap()
): AnalyticsEvent {

    override fun getScreen(): String = "Landing"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    object GetStartedClicked: AuthLandingAnalyticsEvent(event = "Tap Get Started")
}
