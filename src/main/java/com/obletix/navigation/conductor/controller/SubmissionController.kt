package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.feature.submission.SubmissionEffect
import com.obletix.feature.submission.SubmissionInit
import com.obletix.feature.submission.SubmissionUpdate
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.domain.survey.submission.SubmissionState
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.FlowController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler

/**
 * Conductor uses the Bundle constructor when it recreates the controller from saved state.
 */
class SubmissionController(
   bundle: Bundle? = null
): FlowController<Model, Event, Effect>(bundle) {

   override val layout: Int = R.layout.screen_submission

   /**
    * The model is saved under "submission_model"; a default Model() is used when nothing was
    * saved.
    */
   override val bundler: ModelBundler<Model> = SerializableModelBundler(
      "submission_model",
      Model.serializer(),
      Model(
         submission = SubmissionState.Init(args.getLong("submission")),
         survey = SurveyState.Init(args.getLong("survey"))
      )
   )

   /**
    * The survey and submission ids are kept in the Bundle under "survey" and "submission".
    */
   constructor(
      survey: Long,
      submission: Long
   ): this(Bundle().apply {
      putLong("survey", survey)
      putLong("submission", submission)
   })
   override fun getInit(): FlowInit<Model, Effect> = SubmissionInit()

   override fun getUpdate(): FlowUpdate<Model, Event, Effect> = SubmissionUpdate()

   override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> = SubmissionEffect(
      navigator = component.navigator,
      survey = component.surveyDatabase,
      answers = component.answerDatabase,
      api = component.submissionApi
   )

   override fun getView(view: View): FlowView<Model, Event> = view.findViewById(R.id.screen_submission)
}
