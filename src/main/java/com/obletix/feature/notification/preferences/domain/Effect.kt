/*
 * Effects the preferences logic can request: saving one channel's on or off state for a
 * subscription, navigating back, or opening the center.
 */
package com.obletix.feature.notification.preferences.domain

import com.obletix.preferences.feature.notifications.NotificationPreferencesData

sealed class Effect {

    data class SetPreference(
        val subscriptionId: String,
        val channel: NotificationPreferencesData.ChannelType,
        val enable: Boolean
    ) : Effect()
    object NavigateBack : Effect()
    object OpenCenter : Effect()
}
