package com.obletix.data

import com.obletix.analytics.AnalyticsEvent

sealed class PushNotificationAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap())
    : AnalyticsEvent {
    override val screen = "Push Notification"

    object Enabled : PushNotificationAnalyticsEvent("Enabled")

    object Disabled : PushNotificationAnalyticsEvent("Disabled")
}
