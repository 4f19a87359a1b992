package com.obletix.user.profile.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * The private constructor limits events to the objects below; none passes properties, so each
 * sends an empty map.
 */
sealed class UserProfileAnalyticsEvents private constructor(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    /**
     * Every event reports the same screen.
     */
    override val screen: String = "Profile"

    object NameChanged : UserProfileAnalyticsEvents("Name Changed")
    object AvatarChanged : UserProfileAnalyticsEvents("Profile Picture Changed")
    object EmailChanged : UserProfileAnalyticsEvents("Email Changed")
    object GenderChanged : UserProfileAnalyticsEvents("Gender Changed")
    object ReferralChanged : UserProfileAnalyticsEvents("Referral Changed")
    object PaymentOperatorChanged : UserProfileAnalyticsEvents("Payment Operator Changed")
    object PaymentAccountChanged : UserProfileAnalyticsEvents("Payment Account Changed")
}
