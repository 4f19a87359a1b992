/*
 * Analytics events for the verification code screen, as one sealed class that implements
 * AnalyticsEvent by returning the name and properties passed to its constructor.
 */
package com.obletix.feature.auth.verification.code.domain.data

import com.obletix.analytics.AnalyticsEvent

sealed class AuthVerificationCodeAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties
    /**
     * Every subclass reports this same screen name, since none of them overrides it.
     */
    override fun getScreen(): String = "Verification Code"

    object Submit : AuthVerificationCodeAnalyticsEvent("Submit")
    object ClickedResendCode : AuthVerificationCodeAnalyticsEvent("Tap Resend Code")
    object ClickedChangePhoneNumber : AuthVerificationCodeAnalyticsEvent("Tap Change Phone Number")
    object ClickedContactSupport : AuthVerificationCodeAnalyticsEvent("Tap Contact Support")
    object CompleteSubmit : AuthVerificationCodeAnalyticsEvent("Submit Success")

    /**
     * Only Error fills properties, with one "error" entry holding the passed string.
     */
    class Error(error: String) : AuthVerificationCodeAnalyticsEvent(
        event = "Error",
        properties = mapOf(
            "error" to error
        )
    )

}
