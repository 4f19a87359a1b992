/*
 * Side effects the landing flow can request: initialisation, analytics tracking and navigation to
 * get-started.
 */
package com.obletix.feature.auth.landing.domain

import com.obletix.analytics.AnalyticsEvent

sealed class Effect {
    object Init: Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent): Effect()
    object NavigateToGetStarted: Effect()
}
