package com.obletix.user.profile.domain.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Every profile event reports the "Profile" screen. Subclasses pass only a name, so their
 * properties stay empty.
 */
sealed class UserProfileAnalyticsEvents(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    override val screen: String = "Profile"

    object NameChanged : UserProfileAnalyticsEvents("Name Changed")
    object AvatarChanged : UserProfileAnalyticsEvents("Profile Picture Changed")
    object PaypalChanged : UserProfileAnalyticsEvents("Paypal Changed")
    object EmailChanged : UserProfileAnalyticsEvents("Email Changed")
}
