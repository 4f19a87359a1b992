/*
 * Defines the analytics events for the parental consent screen. Each subclass supplies an event
 * name and optional properties, and every event reports the screen name taken from
 * AnalyticsScreen.Auth.ParentalConsent.
 */
package com.obletix.feature.auth.consent.parental.domain.analytics

import com.obletix.analytics.AnalyticsEvent
import com.obletix.analytics.AnalyticsScreen

sealed class AnalyticsEvents(private val event: String, private val properties: Map<String, Any> = emptyMap<String, Any>()) : AnalyticsEvent {
    private val category: String = AnalyticsScreen.Auth.ParentalConsent.name

    override fun getScreen(): String = category

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    data object AcceptClicked: AnalyticsEvents("Tap Accept")
}
