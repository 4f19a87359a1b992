/*
 * Sealed set of profile-screen analytics events: each nested singleton supplies only its event
 * name, and the base answers the AnalyticsEvent getters with that name, the fixed screen and the
 * properties map.
 */
package com.obletix.user.profile.domain.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class UserProfileAnalyticsEvents(
    private val event: String,
    private val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    private val screen: String = "Profile"

    override fun getScreen(): String = screen

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    /**
     * None of these objects passes properties, so each reports an empty map.
     */
    object NameChanged : UserProfileAnalyticsEvents("Name Changed")
    object AvatarChanged : UserProfileAnalyticsEvents("Profile Picture Changed")
    object PaypalChanged : UserProfileAnalyticsEvents("Paypal Changed")
    object EmailChanged : UserProfileAnalyticsEvents("Email Changed")
}
