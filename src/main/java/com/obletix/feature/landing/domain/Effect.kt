/*
 * The effects the landing update can emit: opening the phone number step, or tracking an analytics
 * event.
 */
package com.obletix.feature.landing.domain

import com.obletix.analytics.AnalyticsEvent

sealed class Effect {
    object NavigateToGetStarted : Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Effect()
}
