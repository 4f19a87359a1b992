/*
 * Side effects the parental consent update can request: storing the consent, moving to the next
 * step, or tracking an analytics event.
 */
package com.obletix.feature.auth.consent.parental.domain

import com.obletix.analytics.AnalyticsEvent

sealed class Effect {
    object SetConsentAccepted : Effect()
    object NavigateToNextStep : Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Effect()
}
