/*
 * Defines the analytics events sent from the marketing consent screen. Every event reports the
 * same screen name, and each subclass supplies only its event name and, for errors, one property.
 */
package com.obletix.feature.auth.consent.marketing.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class AuthMarketingConsentAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {

    override fun getScreen(): String = "Marketing Consent"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    object EnableMarketingConsent : AuthMarketingConsentAnalyticsEvent(
        event = "Enable Marketing Consent"
    )

    object DisableMarketingConsent : AuthMarketingConsentAnalyticsEvent(
        event = "Disable Marketing Consent"
    )

    object CompletedSubmit : AuthMarketingConsentAnalyticsEvent(
        event = "Submit Success"
    )

    /**
     * Error is a class rather than an object because each instance carries its own message under
     * the "error" key. The other events send an empty property map.
     */
    class Error(error: String) : AuthMarketingConsentAnalyticsEvent(
        event = "Error",
        properties = mapOf("error" to error)
    )

    object SubmitClicked : AuthMarketingConsentAnalyticsEvent(
        event = "Tap Submit"
    )

    object PrivacyClicked : AuthMarketingConsentAnalyticsEvent(
        event = "Tap Privacy Policy"
    )

    object TermsClicked : AuthMarketingConsentAnalyticsEvent(
        event = "Tap Terms of Service"
    )
}
