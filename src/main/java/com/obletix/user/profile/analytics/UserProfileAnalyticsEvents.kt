/*
 * Defines a closed set of profile-edit analytics events, each a singleton holding one fixed event
 * name. Every event reports the screen as "Profile", and since no object passes properties, each
 * returns an empty map.
 */
package com.obletix.user.profile.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * The private constructor lets only the objects declared inside this class become events, so
 * adding an event means adding an object here with its name string.
 */
sealed class UserProfileAnalyticsEvents private constructor(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    override fun getScreen(): String = "Profile"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    object NameChanged : UserProfileAnalyticsEvents("Name Changed")
    object AvatarChanged : UserProfileAnalyticsEvents("Profile Picture Changed")
    object EmailChanged : UserProfileAnalyticsEvents("Email Changed")
    object GenderChanged : UserProfileAnalyticsEvents("Gender Changed")
    object ReferralChanged : UserProfileAnalyticsEvents("Referral Changed")
    object PaymentOperatorChanged : UserProfileAnalyticsEvents("Payment Operator Changed")
    object PaymentAccountChanged : UserProfileAnalyticsEvents("Payment Account Changed")
}
