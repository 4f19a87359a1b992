package com.obletix.preferences.feature.notifications

import kotlinx.coroutines.flow.Flow

/**
 * The notification preferences: the subscription lists, each with a switch per channel, and the
 * change of one channel of one list.
 */
interface NotificationPreferences {
    fun getPreferences(): Flow<NotificationPreferencesData>

    fun setPreference(subscriptionId: String, channel: NotificationPreferencesData.Channel)
}
