/*
 * Declares the closed set of side effects the splash domain can request: initialising, running
 * named maintenance tasks, analytics tracking and navigation.
 */
package com.obletix.splash.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.navigation.Destination

internal sealed class Effect {
    data class Init(val destination: Destination?) : Effect()
    data class RunMaintenanceTasks(val tasks: Set<String>) : Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Effect()
    data class Navigate(val destinations: List<Destination>) : Effect()
}
