/*
 * Defines the Enabled and Disabled push-notification analytics events as singletons that share the
 * "Push Notification" screen name and, by default, carry no properties.
 */
package com.obletix.data

import com.obletix.analytics.AnalyticsEvent

sealed class PushNotificationAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap())
    : AnalyticsEvent {
    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    override fun getScreen(): String = "Push Notification"

    object Enabled : PushNotificationAnalyticsEvent("Enabled")

    object Disabled : PushNotificationAnalyticsEvent("Disabled")
}
