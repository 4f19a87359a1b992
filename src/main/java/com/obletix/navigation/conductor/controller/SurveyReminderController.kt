/*
 * Compose controller for the survey reminder sheet, run as a Mobius loop by FlowComposeController.
 * The survey id travels through the arguments into the starting model. That model seeds the loop
 * when nothing is saved and also gives the view its first render. The task handler takes
 * navigation and permissions from the activity component. It takes the reminder config, storage
 * and scheduler from the application component.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.feature.reminder.survey.SurveyReminderEffect
import com.obletix.feature.reminder.survey.SurveyReminderInit
import com.obletix.feature.reminder.survey.SurveyReminderReducer
import com.obletix.feature.reminder.survey.SurveyReminderUpdate
import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.feature.reminder.survey.domain.Model
import com.obletix.feature.reminder.survey.domain.Render
import com.obletix.feature.reminder.survey.ui.SurveyReminderScreen
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

/**
 * The sheet that sets a survey's reminder, over the screen it was opened from.
 */
internal class SurveyReminderController(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    /**
     * The id is stored under KEY_SURVEY so that the Bundle constructor, which is used on
     * recreation, builds the same model.
     */
    constructor(survey: Long) : this(Bundle().apply { putLong(KEY_SURVEY, survey) })

    /**
     * Only the survey id is set; every other field keeps Model's default.
     */
    private val model = Model(survey = args.getLong(KEY_SURVEY))

    override val bundler: ModelBundler<*> = SerializableModelBundler(KEY_MODEL, Model.serializer(), model)

    override val init: FlowInit<*, *>
        get() = SurveyReminderInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = SurveyReminderUpdate()

    /**
     * FlowComposeController calls this from onContextAvailable, once for each loop it builds.
     */
    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> {
        // This cast throws ClassCastException if the application does not implement
        // ApplicationComponentHolder.
        val application = (applicationContext as ApplicationComponentHolder).component
        return SurveyReminderEffect(
            navigator = component.navigator,
            permissions = component.permissionManager,
            config = application.reminderConfigStorage,
            storage = application.reminderStorage,
            scheduler = application.reminderScheduler
        )
    }

    /**
     * The reducer turns each model into the Render that the sheet draws.
     */
    override fun getView(context: Context): FlowComposeView<*, *, *> = FlowComposeView(
        context = context,
        model = model,
        reducer = SurveyReminderReducer(),
        content = surveyReminderScreen
    )
}

private const val KEY_SURVEY = "survey"
private const val KEY_MODEL = "survey_reminder_model"

/**
 * The screen receives the plain Modifier, so no layout modifiers are added from here.
 */
private val surveyReminderScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> SurveyReminderScreen(Modifier, render, events) }
