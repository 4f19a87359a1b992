/*
 * Renders an image-question entry of a survey transaction list and wires its media input to the
 * holder's event stream. onRender runs the shared rendering first. For an unfinished transaction
 * it binds the input and routes submit, camera and library actions out as TransactionEvent values.
 * For a finished one it clears those handlers so the input stops emitting.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.navigation.MediaScreenConfig
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionMediaAnswerView
import com.obletix.submission.view.SurveyTransactionMediaView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import io.reactivex.Observable

class ImageViewHolder(parent: ViewGroup,
                      onHeightChanged: Observable<Int>
                     ) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_image, onHeightChanged) {

  override val viewQuestion by bindView<SurveyTransactionQuestionView>(this, R.id.survey_transaction_entry_image_question)
  override val viewAnswer by bindView<SurveyTransactionMediaAnswerView>(this, R.id.survey_transaction_entry_image_answer)
  /**
   * This must stay lazy: inflating removes the stub from the layout, so a second inflate on the
   * same stub would fail.
   */
  override val viewInput by lazy { viewInputStub.inflate() as SurveyTransactionMediaView}
  override val viewSpacer by bindView<View>(this, R.id.survey_transaction_entry_image_spacer)
  override val viewOverlay by bindView<View>(this, R.id.survey_transaction_entry_image_overlay)

  private val viewInputStub by bindView<ViewStub>(this, R.id.survey_transaction_entry_image_content_stub)

  override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
    super.onRender(value, previous, next)
    if(!value.isComplete) {
      // One config, built from the question's media restrictions and hint, is captured by both the
      // camera and library handlers, which differ only in MediaSource.
      val config = MediaScreenConfig(
        value.question.response.restrictions.media.orientation,
        value.question.response.hint,
        value.question.response.restrictions.media.isGalleryEnabled
      )
      viewInput.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
      viewInput.onCameraClick = {
        events.accept(TransactionEvent.OnGetMedia(value.question.id, TransactionEvent.MediaType.IMAGE, config, TransactionEvent.MediaSource.CAMERA))
      }
      viewInput.onLibraryClick = {
        events.accept(TransactionEvent.OnGetMedia(value.question.id, TransactionEvent.MediaType.IMAGE, config, TransactionEvent.MediaSource.LIBRARY))
      }
      // With no saved answer yet, an empty one is made from the submission and question id, so the
      // input always has an answer to bind.
      viewInput.bind(value.answer ?: SubmissionAnswer(value.submission, value.question.id), value.question.response, value.isInEditMode)
    }
    else {
      // Reading viewInput here still inflates the stub if this holder has never rendered an
      // unfinished transaction.
      viewInput.onSubmit = { }
      viewInput.onCameraClick = null
      viewInput.onLibraryClick = null
    }
  }

}
