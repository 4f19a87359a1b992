package com.obletix.ui.reminder

import kotlinx.serialization.Serializable

/**
 * A survey's reminder as the screens show it: none, one to come, one that went off, or one whose
 * survey can no longer be answered.
 */
@Serializable
sealed class ReminderState {
    @Serializable
    object NotSet : ReminderState()

    @Serializable
    object Pending : ReminderState()

    @Serializable
    object Triggered : ReminderState()

    @Serializable
    object Expired : ReminderState()
}
