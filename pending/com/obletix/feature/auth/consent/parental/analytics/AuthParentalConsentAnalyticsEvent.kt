package com.obletix.feature.auth.consent.parental.analytics

import com.obletix.analytics.AnalyticsEvent

internal sealed class AuthParentalConsentAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = mapOf()
) : AnalyticsEvent {
    /**
     * Every subclass reports this screen name. Properties default to an empty map.
     */
    override val screen: String = "Parental Consent"

    object AcceptClicked: AuthParentalConsentAnalyticsEvent(
        event = "Tap Accept"
    )
}
