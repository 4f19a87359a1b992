/*
 * The submit row of the answering list, built on the shared entry layout with the action input
 * inflated into its stub on first read. While the step is open, the action's answer goes out as an
 * update event, like the other input rows. Once the step is complete, the handler is emptied. The
 * row also sends a render event with the question's id, which none of the select, slider or text
 * rows do. The event fires on every render of the completed row, so a rebind sends it again.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveySubmissionSettings
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.input.SurveyTransactionActionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

/**
 * The closing row of the answering list: its action sends the submission. Like the action row, a completed
 * submit reports that it is shown.
 */
internal class SubmitViewHolder(
    parent: ViewGroup,
    @Suppress("UNUSED_PARAMETER") settings: SurveySubmissionSettings
) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_input) {
    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_input_question)
    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_input_answer)
    /**
     * Lazy, as a ViewStub inflates only once; the action view is made on first read.
     */
    override val viewInput: SurveyTransactionActionView by lazy {
        viewInputStub.layoutResource = R.layout.view_survey_transaction_input_action
        viewInputStub.inflate() as SurveyTransactionActionView
    }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_input_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_input_overlay)
    private val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_input_content_stub)

    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)
        if (!value.isComplete) {
            viewInput.onSubmit = { answer: SubmissionAnswer -> events.accept(TransactionEvent.OnUpdate(answer)) }
            // A missing answer is replaced by a new one holding the submission and question ids,
            // so the action always binds a value.
            viewInput.bind(value.answer ?: SubmissionAnswer(value.submission, value.question.id), value.question.response, value.isInEditMode)
        } else {
            viewInput.onSubmit = {}
            // Tells listeners the completed submit step has been drawn, naming it by its question
            // id.
            events.accept(TransactionEvent.OnRender(value.question.id))
        }
    }
}
