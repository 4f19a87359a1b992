package com.obletix.feature.feed.notification

import kotlinx.serialization.Serializable

/**
 * The state of the feed's notification section; a fresh feed starts Loading.
 */
@Serializable
sealed class NotificationState {
    @Serializable
    object Loading : NotificationState()
}
