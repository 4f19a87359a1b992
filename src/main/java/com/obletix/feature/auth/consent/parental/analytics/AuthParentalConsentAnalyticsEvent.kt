/*
 * Defines the parental consent screen's analytics events, each reporting the screen name, its own
 * event name and a property map that defaults to empty.
 */
package com.obletix.feature.auth.consent.parental.analytics

import com.obletix.analytics.AnalyticsEvent

internal sealed class AuthParentalConsentAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any> = mapOf()
) : AnalyticsEvent {
    override fun getScreen(): String = "Parental Consent"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    object AcceptClicked: AuthParentalConsentAnalyticsEvent(
        event = "Tap Accept"
    )
}
