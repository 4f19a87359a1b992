package com.obletix.preferences.communication.domain.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Every subclass reports under the same screen name; properties default to empty, so none of the
 * objects below attach extra data.
 */
sealed class CommunicationAnalyticsEvents(
        override val event: String,
        override val properties : Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    override val screen: String = "Communication Preferences"

    object Viewed : CommunicationAnalyticsEvents(event = "Viewed")
    object EmailEnable : CommunicationAnalyticsEvents(event = "Enable Email")
    object EmailDisable : CommunicationAnalyticsEvents(event = "Disable Email")
    object PhoneEnable : CommunicationAnalyticsEvents(event = "Enable SMS & Calls")
    object PhoneDisable : CommunicationAnalyticsEvents(event = "Disable SMS & Calls")
}
