/*
 * Analytics events for the date-of-birth screen; each singleton case supplies only its event name,
 * and properties stay empty.
 */
package com.obletix.auth.age.input.domain.data

import com.obletix.analytics.AnalyticsEvent

sealed class AuthAgeInputAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    /**
     * Shared by every case, so all three events report the same screen.
     */
    override fun getScreen(): String = "Date of Birth"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    object ConfirmationShow : AuthAgeInputAnalyticsEvent(event = "Show Confirmation")
    object ConfirmationAccept : AuthAgeInputAnalyticsEvent(event = "Accept Confirmation")
    object SubmitClicked : AuthAgeInputAnalyticsEvent(event = "Tap Submit")
}
