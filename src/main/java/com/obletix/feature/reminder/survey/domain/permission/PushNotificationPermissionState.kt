/*
 * The reducer shows loading while the state is Unknown and the permission request while it is
 * Denied; Granted lets the sheet go on.
 */
package com.obletix.feature.reminder.survey.domain.permission

import kotlinx.serialization.Serializable

/**
 * Whether the app may show the reminder's notification.
 */
@Serializable
sealed class PushNotificationPermissionState {
    @Serializable
    object Unknown : PushNotificationPermissionState()

    @Serializable
    object Granted : PushNotificationPermissionState()

    @Serializable
    object Denied : PushNotificationPermissionState()
}
