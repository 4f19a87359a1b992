/*
 * Analytics events for the date-of-birth user details step: each object supplies only its event
 * name, while the screen label is fixed and the properties default to an empty map.
 */
package com.obletix.feature.auth.user.details.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class AuthUserDetailsAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any> = mapOf()
) : AnalyticsEvent {

    /**
     * Every subclass reports this same screen label, whatever its event.
     */
    override fun getScreen(): String = "Date of Birth"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    object ConfirmationShow : AuthUserDetailsAnalyticsEvent("Show Confirmation")
    object ConfirmationAccept : AuthUserDetailsAnalyticsEvent("Accept Confirmation")
    object ConfirmationReject : AuthUserDetailsAnalyticsEvent("Reject Confirmation")

    object SubmitClicked : AuthUserDetailsAnalyticsEvent("Tap Submit")

}
