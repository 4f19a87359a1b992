package com.obletix.feature.auth.landing.domain.data

import com.obletix.analytics.AnalyticsEvent

/**
 * Every event here reports the screen "Landing", and properties default to empty.
 */
sealed class AuthLandingAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
): AnalyticsEvent {

    override val screen = "Landing"

    object GetStartedClicked: AuthLandingAnalyticsEvent(event = "Tap Get Started")
}
