package com.obletix.feature.auth.consent.parental.domain.analytics

import com.obletix.analytics.AnalyticsEvent
import com.obletix.analytics.AnalyticsScreen

/**
 * Every event in this sealed set reports the ParentalConsent screen as its category and defaults
 * to no properties.
 */
sealed class AnalyticsEvents(override val event: String, override val properties: Map<*, *> = emptyMap<Any, Any>()) : AnalyticsEvent {
    override val category: String = AnalyticsScreen.Auth.ParentalConsent.name

    data object AcceptClicked: AnalyticsEvents("Tap Accept")
}
