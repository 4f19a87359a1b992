/*
 * Handles the reminder sheet's events. Each user action that needs work starts its effect and
 * marks the model in progress, and the matching update event stores the result and clears that
 * mark. Reminder time edits go to a separate handler, and leaving sends a single Dismiss effect.
 */
package com.obletix.feature.reminder.survey

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.reminder.survey.domain.Effect
import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.feature.reminder.survey.domain.Model
import com.obletix.feature.reminder.survey.domain.reminder.ReminderState
import com.obletix.feature.reminder.survey.reminder.modify.SurveyReminderReminderModifyUpdate
import com.obletix.survey.SurveyKey
import com.obletix.survey.reminder.Reminder
import java.time.OffsetDateTime

/**
 * One step at a time, each shown until its effect answers: the permission request, the
 * instructions read, the reminder kept (or deleted), after which the sheet closes.
 */
internal class SurveyReminderUpdate : FlowEventHandler<Model, Event, Effect> {

    /**
     * Handles every Event.Reminder.Modify; its result is returned unchanged.
     */
    private val modify = SurveyReminderReminderModifyUpdate()

    override fun take(model: Model, event: Event): FlowEventHandler.Result<Model, Effect> = when (event) {
        Event.Dismiss -> leave(model)
        Event.Instructions.Submit -> start(model, Effect.Instructions.Complete)
        is Event.Instructions.Update -> next(model.copy(instructions = event.state, isInProgress = false))
        Event.Permission.Push.Request -> start(model, Effect.Permission.Push.Request)
        is Event.Permission.Push.Update -> next(model.copy(push = event.state, isInProgress = false))
        is Event.Reminder.Update -> next(
            model.copy(reminder = ReminderState.Reminder(event.reminder, event.reminder?.time ?: OffsetDateTime.now()))
        )
        // Submit sends the chosen time held in the state, not the kept reminder's time. Before the
        // reminder is read there is nothing to set, and the event is dropped.
        Event.Reminder.Submit -> (model.reminder as? ReminderState.Reminder)?.let { state ->
            start(model, Effect.Reminder.Set(Reminder(model.survey, state.time)))
        } ?: empty()
        Event.Reminder.Delete -> start(model, Effect.Reminder.Delete(SurveyKey(model.survey)))
        // Complete clears the progress mark before leaving, so the model is not left busy.
        Event.Reminder.Complete -> leave(model.copy(isInProgress = false))
        is Event.Reminder.Modify -> modify.take(model, event)
    }

    /**
     * Drops the action while another effect is pending or the sheet is closing, so a double tap
     * starts only one effect.
     */
    private fun start(model: Model, effect: Effect): FlowEventHandler.Result<Model, Effect> =
        if (model.isInProgress || model.isInNavigation) empty() else next(model.copy(isInProgress = true), effect)

    private fun leave(model: Model): FlowEventHandler.Result<Model, Effect> =
        if (model.isInNavigation) empty() else next(model.copy(isInNavigation = true), Effect.Dismiss)
}
