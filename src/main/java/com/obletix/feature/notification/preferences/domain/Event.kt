/*
 * Inputs to the preferences logic: loaded preference data, a user's toggle of one channel for a
 * subscription, and a back request.
 */
package com.obletix.feature.notification.preferences.domain

import com.obletix.preferences.feature.notifications.NotificationPreferencesData

sealed class Event {
    data class Loaded(
        val preferences: NotificationPreferencesData
    ) : Event()

    /**
     * Holds the new target state rather than a flip instruction.
     */
    data class TogglePreference(
        val subscriptionId: String,
        val channel: NotificationPreferencesData.ChannelType,
        val enabled: Boolean
    ) : Event()

    object NavigateBack : Event()
}
