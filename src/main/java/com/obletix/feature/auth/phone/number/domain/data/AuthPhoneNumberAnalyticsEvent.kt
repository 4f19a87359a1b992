/*
 * Defines the analytics events for the phone number screen. Each subclass fixes an event name and,
 * optionally, properties, which the AnalyticsEvent getters return.
 */
package com.obletix.feature.auth.phone.number.domain.data

import com.obletix.analytics.AnalyticsEvent

sealed class AuthPhoneNumberAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any?> = emptyMap()
): AnalyticsEvent {
    /**
     * Every subclass shares this value, so all of these events report the same screen.
     */
    override fun getScreen(): String = "Phone Number"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any?> = properties

    object ClickedChangeCountry : AuthPhoneNumberAnalyticsEvent(
        event = "Tap Change Country",
    )

    object ClickedSubmit : AuthPhoneNumberAnalyticsEvent(
        event = "Tap Submit",
    )

    object UserBlocked : AuthPhoneNumberAnalyticsEvent(
        event = "User Blocked"
    )

    /**
     * The flag is sent as one property, for example isNewUser=true.
     */
    data class CompleteSubmit(
        private val isNewUser: Boolean
    ): AuthPhoneNumberAnalyticsEvent(
        event = "Submit Success",
        properties = mapOf("isNewUser" to isNewUser)
    )

    /**
     * The error text is passed through unchanged under the key "error".
     */
    data class Error(
        private val error: String
    ) : AuthPhoneNumberAnalyticsEvent(
        event = "Error",
        properties = mapOf("error" to error)
    )
}
