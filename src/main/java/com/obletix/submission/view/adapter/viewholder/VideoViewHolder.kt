/*
 * Serves survey entries whose answer is a video. It binds its question, answer, spacer and overlay
 * views from the layout and inflates the media input from a ViewStub on first use. onRender calls
 * the parent render first. For an unfinished transaction it then routes the input's submit, camera
 * and library callbacks into events and binds the current answer. For a completed transaction it
 * clears those callbacks.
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

class VideoViewHolder(parent: ViewGroup, onHeightChanged: Observable<Int>)
    : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_video, onHeightChanged) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_video_question)
    override val viewAnswer: SurveyTransactionMediaAnswerView by bindView(R.id.survey_transaction_entry_video_answer)
    /**
     * ViewStub.inflate may run only once, so lazy keeps the single inflated view; either branch of
     * onRender touches viewInput and so inflates it.
     */
    override val viewInput: SurveyTransactionMediaView by lazy { viewInputStub.inflate() as SurveyTransactionMediaView}
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_video_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_video_overlay)

    val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_video_content_stub)

    override fun onRender(value: SurveyTransaction, previousTransaction: SurveyTransaction?, nextTransaction: SurveyTransaction?) {
        super.onRender(value, previousTransaction, nextTransaction)

        if (!value.isComplete) {
            // The same config goes into both the camera and the library request, so both sources
            // share one orientation and hint.
            val config = MediaScreenConfig(value.question.response.restrictions.media.orientation, value.question.response.hint, true)
            viewInput.apply {
                onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
                onCameraClick = { events.accept(TransactionEvent.OnGetMedia(value.question.id, TransactionEvent.MediaType.VIDEO, config, TransactionEvent.MediaSource.CAMERA)) }
                onLibraryClick = { events.accept(TransactionEvent.OnGetMedia(value.question.id, TransactionEvent.MediaType.VIDEO, config, TransactionEvent.MediaSource.LIBRARY))}
                // With no saved answer yet, a new SubmissionAnswer is built from the submission
                // and the question id, so the input always has an answer to bind.
                bind(value.answer ?: SubmissionAnswer(value.submission, value.question.id), value.question.response)
            }
        }
        else {
            viewInput.apply {
                // The callbacks are replaced because the holder is reused: old lambdas still hold
                // the earlier transaction and would keep sending its events.
                onSubmit = { }
                onCameraClick = null
                onLibraryClick = null
            }
        }
    }
}
