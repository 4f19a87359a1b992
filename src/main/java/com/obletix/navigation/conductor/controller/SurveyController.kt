/*
 * Hosts the survey screen for one survey id kept in the controller's arguments, plugging the
 * survey init, update and effect handlers into the FlowController base. The starting model pairs
 * that id with a loading survey state, and the bundler holds it with the model's serializer under
 * a fixed key. The effect handler gets logging, navigation and the submission and survey
 * repositories from the activity component.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.survey.SurveyEffect
import com.obletix.feature.survey.SurveyInit
import com.obletix.feature.survey.SurveyUpdate
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyState
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

class SurveyController(args: Bundle? = null) : FlowController<Model, Event, Effect>(args) {
    constructor(id: Long) : this(Bundle().also { args ->
       args.putLong("id", id)
    })

    /**
     * If the arguments have no "id" entry, Bundle.getLong yields 0L, so the model would be built
     * for id 0.
     */
    private val id: Long get() = args.getLong("id")
    override val layout: Int = R.layout.screen_survey

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): FlowView<Model, Event> = view.findViewById<View>(R.id.screen_survey) as FlowView<Model, Event>

    /**
     * Both the model and its loading state read the same id from the arguments.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler("survey_model", Model.serializer(), Model(id, SurveyState.Loading(id)))

    override fun getInit(): FlowInit<Model, Effect> = SurveyInit()
    override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SurveyUpdate()
    override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
        return SurveyEffect(
            logs = component.logService,
            navigator = component.navigator,
            submission = component.submissionRepository,
            survey = component.surveyRepository
        )
    }
}
