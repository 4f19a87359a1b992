/*
 * Maps the sheet's model to what it shows. It shows a loading state until the permission, the
 * instructions and the reminder are all read, then picks one screen by priority. The reminder
 * screen's state comes from the kept reminder's time and the clock.
 */
package com.obletix.feature.reminder.survey

import com.obletix.architecture.FlowReducer
import com.obletix.feature.reminder.survey.domain.Model
import com.obletix.feature.reminder.survey.domain.Render
import com.obletix.feature.reminder.survey.domain.instructions.InstructionsState
import com.obletix.feature.reminder.survey.domain.permission.PushNotificationPermissionState
import com.obletix.feature.reminder.survey.domain.reminder.ReminderState
import com.obletix.ui.reminder.ReminderState as UiReminderState
import java.time.LocalTime
import java.time.OffsetDateTime

/**
 * Without the notification permission the sheet asks for it, then the instructions are read once,
 * then the reminder is set. "Tonight" (20:00) is no longer offered from 20:00 on.
 */
internal class SurveyReminderReducer : FlowReducer<Model, Render> {
    override fun reduce(model: Model): Render {
        // Held in a local so the compiler can smart-cast it to ReminderState.Reminder in the else
        // branch.
        val reminder = model.reminder
        return when {
            model.push == PushNotificationPermissionState.Unknown ||
                model.instructions == InstructionsState.Unknown ||
                reminder !is ReminderState.Reminder -> Render.Loading
            // Checked before the instructions, so a denied permission is asked for even while the
            // instructions are still required.
            model.push == PushNotificationPermissionState.Denied -> Render.PushPermission(model.isInProgress)
            model.instructions == InstructionsState.Required -> Render.Instructions(model.isInProgress)
            else -> Render.Reminder(
                isInProgress = model.isInProgress,
                state = when {
                    reminder.reminder == null -> UiReminderState.NotSet
                    // A kept reminder whose time is later than now is pending; one at or before
                    // now counts as triggered.
                    reminder.reminder?.time?.isAfter(OffsetDateTime.now()) == true -> UiReminderState.Pending
                    else -> UiReminderState.Triggered
                },
                isEvening = LocalTime.now().hour >= 20,
                time = reminder.time
            )
        }
    }
}
