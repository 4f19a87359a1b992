/*
 * Closed set of requests for the home screen; the parameterless cases are singleton objects, while
 * badge dismissal and analytics tracking carry data.
 */
package com.obletix.home.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.navigation.HomeTab

sealed class Effect {
    object Init : Effect()
    object GetBadgeChanges : Effect()
    data class DismissBadge(val tab: HomeTab) : Effect()

    object GetFeedbackRequests : Effect()
    object ScheduleFeedback : Effect()
    object DisplayFeedback : Effect()

    data class TrackEvent(val event: AnalyticsEvent) : Effect()
}
