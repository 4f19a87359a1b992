/*
 * Applies the reminder-editing events of a survey flow to the model's reminder time. take
 * dispatches each Modify event to a handler. Quick choices (plus one hour, tomorrow, tonight,
 * tomorrow night) build a LocalDateTime and go through onDateTime, while date, hour, meridiem and
 * minute edits each change one field. Every handler starts from the current
 * ReminderState.Reminder, or from a new one at the current time, and clamps the result with
 * atLeast so it is never before now. It returns empty() when the reminder is unchanged and
 * next(...) with the copied model otherwise.
 */
package com.obletix.feature.reminder.survey.reminder.modify

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.reminder.survey.domain.Effect
import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.feature.reminder.survey.domain.Model
import com.obletix.feature.reminder.survey.domain.reminder.ReminderState
import com.obletix.time.Meridiem
import java.time.LocalDateTime
import java.time.OffsetDateTime

internal class SurveyReminderReminderModifyUpdate : FlowEventHandler<Model, Event.Reminder.Modify, Effect> {

    /**
     * The when has no else branch, so adding a Modify subtype will not compile until it gets a
     * branch here.
     */
    override fun take(model: Model, event: Event.Reminder.Modify): Result<Model, Effect> = when (event) {
        Event.Reminder.Modify.Plus1Hour -> onPlus1Hour(model)
        Event.Reminder.Modify.Tomorrow -> onTomorrow(model)
        Event.Reminder.Modify.Tonight -> onTonight(model)
        Event.Reminder.Modify.TomorrowNight -> onTomorrowNight(model)

        is Event.Reminder.Modify.Date -> onDate(model, event)
        is Event.Reminder.Modify.Hour -> onHour(model, event)
        is Event.Reminder.Modify.Meridiem -> onMeridiem(model, event)
        is Event.Reminder.Modify.Minute -> onMinute(model, event)
    }

    private fun onPlus1Hour(model: Model): Result<Model, Effect> = onDateTime(
        model = model,
        time = LocalDateTime.now().plusHours(1)
    )

    private fun onTomorrow(model: Model): Result<Model, Effect> = onDateTime(
        model = model,
        time = LocalDateTime.now().plusDays(1)
    )

    /**
     * Takes tomorrow's date at 20:00 and keeps the seconds and nanoseconds of now, because only
     * hour and minute are replaced.
     */
    private fun onTomorrowNight(model: Model): Result<Model, Effect> = onDateTime(
        model = model,
        time = LocalDateTime.now()
            .plusDays(1)
            .withHour(20)
            .withMinute(0)
    )

    /**
     * Used after 20:00, this gives a time earlier today. For example, at 21:30 it yields 20:00,
     * and atLeast turns that into the current time.
     */
    private fun onTonight(model: Model): Result<Model, Effect> = onDateTime(
        model = model,
        time = LocalDateTime.now()
            .withHour(20)
            .withMinute(0)
    )

    private fun onDate(
        model: Model,
        date: Event.Reminder.Modify.Date
    ): Result<Model, Effect> {
        // A model whose reminder is not a ReminderState.Reminder starts from Reminder(null, now),
        // so the first edit always produces a reminder. The event's date is applied as an adjuster
        // to the stored time.
        val state = (model.reminder as? ReminderState.Reminder ?: ReminderState.Reminder(null, OffsetDateTime.now())).let { reason ->
            reason.copy(time = atLeast(reason.time.with(date.date), OffsetDateTime.now()))
        }
        // Comparing with the old reminder avoids emitting a model that has not changed.
        return if (model.reminder == state) empty() else next(model.copy(reminder = state))
    }

    private fun onHour(
        model: Model,
        hour: Event.Reminder.Modify.Hour
    ): Result<Model, Effect> {
        val state = (model.reminder as? ReminderState.Reminder ?: ReminderState.Reminder(null, OffsetDateTime.now())).let { state ->
            val updated = when (hour.is24HourFormat()) {
                true -> hour.hour
                // In 12-hour mode the picked hour keeps the current half of the day. A pick of 12
                // while the time is 09:xx gives 12 % 12 + 0 = 0, and a pick of 3 while it is 15:xx
                // gives 3 + 12 = 15.
                false -> hour.hour % 12 + if (state.time.hour < 12) 0 else 12
            }
            state.copy(
                time = atLeast(
                    time = state.time.withHour(updated),
                    now = OffsetDateTime.now()
                )
            )
        }
        return if (model.reminder == state) empty() else next(model.copy(reminder = state))
    }

    private fun onMeridiem(
        model: Model,
        meridiem: Event.Reminder.Modify.Meridiem
    ): Result<Model, Effect> {
        val state = (model.reminder as? ReminderState.Reminder ?: ReminderState.Reminder(null, OffsetDateTime.now())).let { state ->
            val withTime = when (meridiem.median) {
                // Switching to AM moves a PM hour back 12 hours, so 12 becomes 0 and 15 becomes 3.
                // An hour that is already AM leaves the reminder as it is.
                Meridiem.Am -> when (state.time.hour >= 12) {
                    true -> when (state.time.hour == 12) {
                        true -> 0
                        false -> state.time.hour % 12
                    }
                    // Because let is inline, this return exits onMeridiem itself, not just the
                    // lambda.
                    false -> return empty()
                }
                Meridiem.Pm -> when (state.time.hour < 12) {
                    // Switching to PM moves 0 to 12 and, for example, 9 to 21. An hour already at
                    // 12 or later yields empty().
                    true -> when (state.time.hour == 0) {
                        true -> 12
                        false -> 12 + state.time.hour
                    }
                    false -> return empty()
                }
                // Meridiem.None never changes the reminder.
                Meridiem.None -> return empty()
            }
            state.copy(
                time = atLeast(
                    time = state.time.withHour(withTime),
                    now = OffsetDateTime.now()
                )
            )
        }
        return if (model.reminder == state) empty() else next(model.copy(reminder = state))
    }

    private fun onMinute(
        model: Model,
        minute: Event.Reminder.Modify.Minute
    ): Result<Model, Effect> {
        val state = (model.reminder as? ReminderState.Reminder ?: ReminderState.Reminder(null, OffsetDateTime.now())).let { reason ->
            reason.copy(
                time = atLeast(
                    time = reason.time.withMinute(minute.minute),
                    now = OffsetDateTime.now()
                )
            )
        }
        return if (model.reminder == state) empty() else next(model.copy(reminder = state))
    }

    private fun onDateTime(
        model: Model,
        time: LocalDateTime
    ): Result<Model, Effect> {
        val state = (model.reminder as? ReminderState.Reminder ?: ReminderState.Reminder(null, OffsetDateTime.now())).let { reason ->
            reason.copy(
                time = atLeast(
                    time = reason.time.with(time),
                    now = OffsetDateTime.now()
                )
            )
        }
        return if (model.reminder == state) empty() else next(model.copy(reminder = state))
    }

    // Keeps the reminder from being set in the past.
    private fun atLeast(
        time: OffsetDateTime,
        now: OffsetDateTime
    ): OffsetDateTime = when (now.isAfter(time)) {
        // If time equals now, isAfter is false and time is kept.
        true -> now
        false -> time
    }
}
