/*
 * Hosts the survey submission screen on a flow-based loop. The secondary constructor puts the
 * survey and submission ids into the bundle, and the default model starts both as Init states with
 * those ids. getEffect builds SubmissionEffect from two sources: the activity component and the
 * application-wide component. Camera, gallery and barcode answers arrive through onNewResult and
 * onNewValue and are turned into input events. They are queued in an unbounded channel that
 * getEvents exposes to the loop, so answers that arrive while the screen is covered wait until it
 * collects again.
 */
package com.obletix.navigation.conductor.controller

import android.app.Application
import android.os.Bundle
import android.view.View
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeListener
import com.obletix.compression.transcoder.TranscoderVideoCompressor
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.dependency.dagger.module.CompressionModule
import com.obletix.feature.submission.SubmissionEffect
import com.obletix.feature.submission.conversation.SubmissionConversationEffect
import com.obletix.feature.submission.input.SubmissionInputEffect
import com.obletix.feature.submission.media.image.SubmissionMediaImageEffect
import com.obletix.feature.submission.media.video.SubmissionMediaVideoEffect
import com.obletix.feature.submission.navigation.SubmissionNavigationEffect
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.listener.MediaResultListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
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

class SubmissionController(
   bundle: Bundle? = null
): FlowController<Model, Event, Effect>(bundle), MediaResultListener, BarcodeListener {

   // Kept until the screen collects them again: the camera, gallery and scanner answer while it is covered.
   private val results = Channel<Event>(Channel.UNLIMITED)

   override val layout: Int = R.layout.screen_submission

   /**
    * The ids come from the bundle; Bundle.getLong returns 0 for a missing key, so a controller
    * built without them starts with id 0 for both survey and submission.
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
    * This constructor writes the keys that the default model and getEffect read back as "survey"
    * and "submission".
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

   override fun getEffect(component: ActivityComponent): FlowEffect<Effect, Event> {
      // The media database and the storage, binding and parsing helpers come from the application
      // component. The cast throws ClassCastException if the application context does not
      // implement ApplicationComponentHolder.
      val application = (applicationContext as ApplicationComponentHolder).component
      // The same submission id seeds the image effect and the navigation effect, so media and
      // navigation stay tied to the submission this screen was opened for.
      val submission = args.getLong("submission")
      return SubmissionEffect(
         analytics = component.analytics,
         survey = component.surveyDatabase,
         submissions = component.submissionDatabase,
         answers = component.answerDatabase,
         media = application.submissionMediaDatabase,
         api = component.submissionApi,
         sync = component.submissionSyncService,
         conversation = SubmissionConversationEffect(
            component.surveyDatabase, component.submissionDatabase, application.surveyStorage, application.submissionStorage,
            application.conversationDataBinding, component.answerDatabase, application.ruleParser
         ),
         input = SubmissionInputEffect(component.surveyDatabase, application.conversationDataBinding),
         image = SubmissionMediaImageEffect(component.imageCompressor, application.mediaStorage, component.remoteStorage,
            submission, application.submissionMediaDatabase),
         video = SubmissionMediaVideoEffect(
            CompressionModule.provideVideoCompressor(TranscoderVideoCompressor(applicationContext as Application)),
            application.mediaStorage,
            component.remoteStorage
         ),
         navigation = SubmissionNavigationEffect(component.navigator, submission)
      )
   }

   /**
    * The camera, gallery and scanner answer here; their results become the input's media events.
    */
   override fun getEvents(component: ActivityComponent): Flow<Event> = results.receiveAsFlow()

   /**
    * The uris become strings before entering the events. Because the channel is unlimited and
    * never closed here, trySend does not drop for lack of space. Through receiveAsFlow, each event
    * goes to one collector only and is not replayed.
    */
   override fun onNewResult(id: Long, result: MediaResult) {
      when (result) {
         is MediaResult.Image -> results.trySend(Event.Input.Media.ProcessImage(result.uri.toString()))
         is MediaResult.Video -> results.trySend(Event.Input.Media.ProcessVideo(result.uri.toString()))
         is MediaResult.Barcode -> results.trySend(Event.Input.Answer.Barcode(result.value))
         // An empty result, such as a cancelled capture, produces no event.
         MediaResult.Empty -> Unit
      }
   }

   /**
    * A scan reported directly by the scanner yields the same Answer.Barcode event as a barcode
    * that arrives wrapped in a MediaResult.
    */
   override fun onNewValue(barcode: Barcode) {
      results.trySend(Event.Input.Answer.Barcode(barcode))
   }

   override fun getView(view: View): FlowView<Model, Event> = view.findViewById(R.id.screen_submission)
}
