package com.obletix.feature.reminder.survey

import com.obletix.architecture.FlowInit
import com.obletix.feature.reminder.survey.domain.Effect
import com.obletix.feature.reminder.survey.domain.Model
import com.obletix.survey.SurveyKey

/**
 * Reads what the sheet shows: whether the instructions were read, whether notifications may be
 * shown, and the survey's reminder.
 */
internal class SurveyReminderInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(
        model.copy(isInProgress = false, isInNavigation = false),
        Effect.Instructions.Get,
        Effect.Permission.Push.Get,
        Effect.Reminder.Get(SurveyKey(model.survey))
    )
}
