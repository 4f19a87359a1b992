/*
 * Effects that settings updates can emit: an Init marker, analytics tracking, or navigation to a
 * destination.
 */
package com.obletix.settings.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.navigation.Destination

sealed class Effect {
    object Init : Effect()
    data class TrackEvent(val event: AnalyticsEvent) : Effect()
    data class Navigate(val destination: Destination) : Effect()
}
