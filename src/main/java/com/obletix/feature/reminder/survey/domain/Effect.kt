/*
 * Effects the reminder sheet asks for: the instructions, the notification permission, reading,
 * setting and deleting the survey's reminder, and closing.
 */
package com.obletix.feature.reminder.survey.domain

import com.obletix.survey.SurveyKey

internal sealed class Effect {

    sealed class Instructions : Effect() {
        object Get : Instructions()
        object Complete : Instructions()
    }

    sealed class Permission : Effect() {
        sealed class Push : Permission() {
            object Get : Push()
            object Request : Push()
        }
    }

    sealed class Reminder : Effect() {
        data class Get(val key: SurveyKey) : Reminder()
        /**
         * Names the survey reminder type in full because the nested Reminder class shadows it
         * here.
         */
        data class Set(val reminder: com.obletix.survey.reminder.Reminder) : Reminder()
        data class Delete(val key: SurveyKey) : Reminder()
    }

    object Dismiss : Effect()
}
