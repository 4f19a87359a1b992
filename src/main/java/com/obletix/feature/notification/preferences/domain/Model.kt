/*
 * Serializable state for the preferences screen, made of a progress flag and the current
 * preference data.
 */
package com.obletix.feature.notification.preferences.domain

import com.obletix.preferences.feature.notifications.NotificationPreferencesData
import kotlinx.serialization.Serializable

/**
 * With the defaults, Model() is an idle state holding an empty preference list.
 */
@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val preferences: NotificationPreferencesData = NotificationPreferencesData(emptyList())
)
