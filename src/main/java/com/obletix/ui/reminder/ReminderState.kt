package com.obletix.ui.reminder

import kotlinx.serialization.Serializable

@Serializable
sealed class ReminderState {
    @Serializable
    object NotSet : ReminderState()
}
