/*
 * Renders an image-selection question on top of the base holder's shared views. The base class
 * renders first. Then, for an incomplete transaction, the image checkbox input is bound to the
 * current or a new empty answer plus the question's response data. Each selection is forwarded as
 * an OnUpdate event. A completed transaction replaces the submit hook with a no-op.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionImageCheckboxAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.input.SurveyTransactionImageCheckboxView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import io.reactivex.Observable

internal class ImageCheckboxViewHolder(
        parent: ViewGroup,
        onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(
        parent,
        R.layout.view_survey_transaction_entry_image_checkbox,
        onHeightChanged
) {
    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_image_select_question)
    override val viewAnswer: SurveyTransactionImageCheckboxAnswerView by bindView(R.id.survey_transaction_entry_image_select_answer)
    /**
     * Inflated from the stub on first access; the cast fails if the stub's layout root is not a
     * SurveyTransactionImageCheckboxView.
     */
    override val viewInput: SurveyTransactionImageCheckboxView by lazy { viewInputStub.inflate() as SurveyTransactionImageCheckboxView }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_image_select_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_image_select_overlay)
    val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_image_select_content_stub)

    override fun onRender(
            value: SurveyTransaction,
            previous: SurveyTransaction?,
            next: SurveyTransaction?
    ) {
        super.onRender(value, previous, next)

        if (!value.isComplete) {
            // Rebinding the hook on every render keeps a recycled holder from reporting answers
            // through a previous value's lambda.
            viewInput.onSubmit = { answer: SubmissionAnswer ->
                events.accept(TransactionEvent.OnUpdate(answer))
            }

            // When value.answer is null, a new SubmissionAnswer for this submission and question
            // is bound instead; unlike the barcode input, no edit-mode flag is passed.
            viewInput.bind(
                    value.answer
                    ?: SubmissionAnswer(value.submission, value.question.id),
                    value.question.response
            )
        } else {
            // Only onSubmit is reset here, and touching viewInput inflates the stub if it has not
            // been inflated yet.
            viewInput.onSubmit = {}
        }
    }
}
