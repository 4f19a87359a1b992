/*
 * A closed set of render cases: three steps that each carry a progress flag, plus a Loading case
 * that holds no data.
 */
package com.obletix.feature.reminder.survey.domain

import com.obletix.ui.reminder.ReminderState
import java.time.OffsetDateTime

sealed class Render {
    data class Instructions(
        val isInProgress: Boolean
    ) : Render()

    data class PushPermission(
        val isInProgress: Boolean
    ) : Render()

    /**
     * state here is the ui ReminderState, not the domain ReminderState that Model holds.
     */
    data class Reminder(
        val isInProgress: Boolean,
        val state: ReminderState,
        val isEvening: Boolean,
        val time: OffsetDateTime
    ) : Render()

    object Loading : Render()
}
