package com.obletix.auth.age.input.domain.data

import com.obletix.analytics.AnalyticsEvent

sealed class AuthAgeInputAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    /**
     * All events here report the same screen name, and none of them carry properties.
     */
    override val screen: String = "Date of Birth"

    object ConfirmationShow : AuthAgeInputAnalyticsEvent(event = "Show Confirmation")
    object ConfirmationAccept : AuthAgeInputAnalyticsEvent(event = "Accept Confirmation")
    object SubmitClicked : AuthAgeInputAnalyticsEvent(event = "Tap Submit")
}
