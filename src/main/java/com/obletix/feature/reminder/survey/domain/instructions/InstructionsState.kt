package com.obletix.feature.reminder.survey.domain.instructions

import kotlinx.serialization.Serializable

/**
 * Whether the user still has to read how reminders work.
 */
@Serializable
sealed class InstructionsState {
    @Serializable
    object Unknown : InstructionsState()

    @Serializable
    object Required : InstructionsState()

    @Serializable
    object Complete : InstructionsState()
}
