/*
 * Lists the side effects the marketing consent logic can request: navigation, user identification,
 * analytics tracking, and submitting whether marketing was accepted.
 */
package com.obletix.feature.auth.consent.marketing.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserProfile

sealed class Effect {
    object NavigateToTerms : Effect()
    object NavigateToPrivacyPolicy : Effect()
    object NavigateToNextStep : Effect()

    data class Identify(val user: UserProfile) : Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Effect()

    data class Submit(val isMarketingAccepted: Boolean) : Effect()
}
