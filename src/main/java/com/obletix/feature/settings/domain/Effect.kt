/*
 * Lists the effects the settings feature can request: Init, opening the license list, navigating
 * to a Destination, and tracking an AnalyticsEvent.
 */
package com.obletix.feature.settings.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.navigation.Destination

sealed class Effect {
    data object Init : Effect()

    data object OpenSourceLicenseList : Effect()
    data class Navigate(val destination: Destination) : Effect()

    data class TrackEvent(val event: AnalyticsEvent) : Effect()
}
