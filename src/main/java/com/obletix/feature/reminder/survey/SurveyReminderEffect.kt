/*
 * Carries out the survey reminder screen's tasks, reporting each result as one event. Instruction
 * completion lives in the reminder config. The push permission is checked or requested through the
 * permission manager. Reminders are read from and written to the reminder storage. Only the
 * permission check and Dismiss are pinned to the main dispatcher; the other flows run where they
 * are collected.
 */
package com.obletix.feature.reminder.survey

import android.Manifest
import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.reminder.survey.domain.Effect
import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.feature.reminder.survey.domain.instructions.InstructionsState
import com.obletix.feature.reminder.survey.domain.permission.PushNotificationPermissionState
import com.obletix.navigation.Navigator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.survey.reminder.ReminderConfigStorage
import com.obletix.survey.reminder.ReminderScheduler
import com.obletix.survey.reminder.ReminderStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A reminder is kept on the device and handed to the scheduler, which has the device notify the
 * user at its time; a deleted one is taken back from both.
 */
internal class SurveyReminderEffect(
    private val navigator: Navigator,
    private val permissions: PermissionManager,
    private val config: ReminderConfigStorage,
    private val storage: ReminderStorage,
    private val scheduler: ReminderScheduler
) : FlowTaskHandler<Effect, Event> {

    override fun take(task: Effect): Flow<Event> = when (task) {
        Effect.Instructions.Get -> flow {
            // Reports the stored flag as Complete or Required.
            emit(Event.Instructions.Update(if (config.isInstructionsComplete()) InstructionsState.Complete else InstructionsState.Required))
        }
        Effect.Instructions.Complete -> flow {
            // The completion is stored before the update is emitted, so a later Get also reports
            // Complete.
            config.setInstructionsComplete()
            emit(Event.Instructions.Update(InstructionsState.Complete))
        }
        Effect.Permission.Push.Get -> flow {
            // Both the check and the request yield a RequestPermissionResult, which toState maps
            // to the screen's state.
            emit(Event.Permission.Push.Update(permissions.check(Manifest.permission.POST_NOTIFICATIONS).toState()))
        }.flowOn(Dispatchers.Main)
        // Unlike the check, the request carries no flowOn and runs in the collector's context.
        Effect.Permission.Push.Request -> flow {
            emit(Event.Permission.Push.Update(permissions.request(listOf(Manifest.permission.POST_NOTIFICATIONS)).toState()))
        }
        is Effect.Reminder.Get -> flow { emit(Event.Reminder.Update(storage.changes(task.key).first())) }
        is Effect.Reminder.Set -> flow {
            // Storage is written before scheduling, and Complete is emitted only after both calls
            // return.
            storage.set(task.reminder)
            scheduler.schedule(task.reminder)
            emit(Event.Reminder.Complete)
        }
        is Effect.Reminder.Delete -> flow {
            // Deletion follows the same order: storage first, then the scheduler, then Complete.
            storage.delete(task.key)
            scheduler.cancel(task.key)
            emit(Event.Reminder.Complete)
        }
        // Dismiss emits no event; it only pops the navigator.
        Effect.Dismiss -> flow<Event> { navigator.pop() }.flowOn(Dispatchers.Main)
    }

    /**
     * Every Denied result, whatever it carries, maps to the single Denied state.
     */
    private fun RequestPermissionResult.toState(): PushNotificationPermissionState = when (this) {
        RequestPermissionResult.Granted -> PushNotificationPermissionState.Granted
        is RequestPermissionResult.Denied -> PushNotificationPermissionState.Denied
    }
}
