/*
 * Compose controller for the submission success flow. The survey id given to the secondary
 * constructor is stored in the arguments and becomes a Loading model. FlowComposeController seeds
 * the loop with that model unless a saved one exists. The same model is also the first thing the
 * FlowComposeView draws through the reducer. The task handler navigates and reads the survey
 * database, both taken from the activity component.
 */
package com.obletix.navigation.conductor.controller

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.submission.success.SubmissionSuccessEffect
import com.obletix.feature.submission.success.SubmissionSuccessInit
import com.obletix.feature.submission.success.SubmissionSuccessReducer
import com.obletix.feature.submission.success.SubmissionSuccessUpdate
import com.obletix.feature.submission.success.domain.Event
import com.obletix.feature.submission.success.domain.Model
import com.obletix.feature.submission.success.domain.Render
import com.obletix.feature.submission.success.domain.SurveyState
import com.obletix.feature.submission.success.ui.SubmissionSuccessScreen
import com.obletix.navigation.conductor.mobius.FlowComposeController
import com.obletix.navigation.conductor.mobius.FlowComposeView
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

/**
 * The screen after a submission is sent; Conductor uses the Bundle constructor when it recreates it.
 */
internal class SubmissionSuccessController(
    bundle: Bundle? = null
) : FlowComposeController(bundle) {

    /**
     * The id is stored under KEY_SURVEY so that the Bundle constructor, which is used on
     * recreation, rebuilds the same model.
     */
    constructor(survey: Long) : this(Bundle().apply { putLong(KEY_SURVEY, survey) })

    /**
     * The model is built once per instance from the arguments. With no survey key, Bundle.getLong
     * returns 0, so a controller made without arguments starts as Loading(0).
     */
    private val model = Model(SurveyState.Loading(args.getLong(KEY_SURVEY)))

    /**
     * This model is only the fallback: a model saved under KEY_MODEL takes its place when the loop
     * is built.
     */
    override val bundler: ModelBundler<*> = SerializableModelBundler(KEY_MODEL, Model.serializer(), model)

    override val init: FlowInit<*, *>
        get() = SubmissionSuccessInit()
    override val eventHandler: FlowEventHandler<*, *, *>
        get() = SubmissionSuccessUpdate()

    override fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *> =
        SubmissionSuccessEffect(component.navigator, component.surveyDatabase)

    /**
     * A new view is made on each view creation. It draws the argument model until the loop's
     * models reach render.
     */
    override fun getView(context: Context): FlowComposeView<*, *, *> = FlowComposeView(
        context = context,
        model = model,
        reducer = SubmissionSuccessReducer(),
        content = submissionSuccessScreen
    )
}

private const val KEY_SURVEY = "survey"
private const val KEY_MODEL = "submission_success_model"

/**
 * Because this is a top-level value, every view of this screen gets the same lambda instance.
 */
private val submissionSuccessScreen: @Composable (Render, (Event) -> Unit) -> Unit =
    { render, events -> SubmissionSuccessScreen(render, events) }
