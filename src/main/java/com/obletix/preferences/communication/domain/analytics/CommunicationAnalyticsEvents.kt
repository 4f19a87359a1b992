/*
 * Defines the fixed set of analytics events for the communication preferences screen. Each object
 * passes its event name to the sealed base class, which reports every event under one shared
 * screen name.
 */
package com.obletix.preferences.communication.domain.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class CommunicationAnalyticsEvents(
        private val event: String,
        private val properties : Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    override fun getScreen(): String = "Communication Preferences"

    override fun getEvent(): String = event

    /**
     * Every object here leaves properties at the default empty map, so each event carries only its
     * name.
     */
    override fun getProperties(): Map<String, Any> = properties

    object Viewed : CommunicationAnalyticsEvents(event = "Viewed")
    object EmailEnable : CommunicationAnalyticsEvents(event = "Enable Email")
    object EmailDisable : CommunicationAnalyticsEvents(event = "Disable Email")
    object PhoneEnable : CommunicationAnalyticsEvents(event = "Enable SMS & Calls")
    object PhoneDisable : CommunicationAnalyticsEvents(event = "Disable SMS & Calls")
}
