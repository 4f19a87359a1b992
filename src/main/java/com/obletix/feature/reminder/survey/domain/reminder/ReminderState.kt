package com.obletix.feature.reminder.survey.domain.reminder

import com.obletix.survey.reminder.ReminderTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * The reminder being edited: the one kept for the survey (null when there is none yet) and the
 * time chosen for it.
 */
@Serializable
internal sealed class ReminderState {
    @Serializable
    object Unknown : ReminderState()

    @Serializable
    data class Reminder(
        val reminder: com.obletix.survey.reminder.Reminder?,
        @Serializable(with = ReminderTimeSerializer::class)
        val time: OffsetDateTime
    ) : ReminderState()
}
