/*
 * Events of the reminder sheet: user actions, answers to its effects, and edits of the chosen
 * reminder time.
 */
package com.obletix.feature.reminder.survey.domain

import com.obletix.feature.reminder.survey.domain.instructions.InstructionsState
import com.obletix.feature.reminder.survey.domain.permission.PushNotificationPermissionState
import java.time.LocalDate

sealed class Event {

    object Dismiss : Event()

    sealed class Instructions : Event() {
        object Submit : Instructions()
        data class Update(val state: InstructionsState) : Instructions()
    }

    sealed class Permission : Event() {
        sealed class Push : Permission() {
            object Request : Push()
            data class Update(val state: PushNotificationPermissionState) : Push()
        }
    }

    sealed class Reminder : Event() {
        /**
         * Null when the survey has no kept reminder; the update handler then starts the chosen
         * time at now.
         */
        data class Update(val reminder: com.obletix.survey.reminder.Reminder?) : Reminder()
        object Submit : Reminder()
        object Delete : Reminder()
        object Complete : Reminder()

        sealed class Modify : Reminder() {
            object Plus1Hour : Modify()
            object Tonight : Modify()
            object Tomorrow : Modify()
            object TomorrowNight : Modify()
            /**
             * A day picked for the reminder; ReminderRender sends the shown day plus or minus one.
             */
            data class Date(val date: LocalDate) : Modify()

            /**
             * An hour as the clock shows it: 1 to 12 with a meridiem, 0 to 23 without one.
             */
            data class Hour(val hour: Int, val meridiem: com.obletix.time.Meridiem) : Modify() {
                /**
                 * Meridiem.None is what ReminderRender sends when the device uses a 24-hour clock.
                 */
                fun is24HourFormat(): Boolean = meridiem == com.obletix.time.Meridiem.None
            }

            data class Minute(val minute: Int) : Modify()
            /**
             * The type is named in full because this nested Meridiem class shadows
             * com.obletix.time.Meridiem inside Modify.
             */
            data class Meridiem(val median: com.obletix.time.Meridiem) : Modify()
        }
    }
}
