package com.obletix.ui.reminder

import kotlinx.serialization.Serializable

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
