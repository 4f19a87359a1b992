/*
 * Renders a barcode question. The base holder draws the shared question, answer, spacer and
 * overlay views first. This holder then drives the barcode input view. While the transaction is
 * incomplete, the input forwards typed answers as OnUpdate and camera taps as OnGetBarcode for the
 * question's id. Once the transaction is complete, both hooks are disarmed.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionBarcodeAnswerView
import com.obletix.submission.view.SurveyTransactionBarcodeView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import io.reactivex.Observable

internal class BarcodeViewHolder(
        parent: ViewGroup,
        onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(
        parent,
        R.layout.view_survey_transaction_entry_barcode,
        onHeightChanged
) {
    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_barcode_question)
    override val viewAnswer: SurveyTransactionBarcodeAnswerView by bindView(R.id.survey_transaction_entry_barcode_answer)
    /**
     * The input view is inflated from the stub on first access; lazy keeps it to one inflate,
     * since a ViewStub that has already inflated cannot be inflated again.
     */
    override val viewInput: SurveyTransactionBarcodeView by lazy { viewInputStub.inflate() as SurveyTransactionBarcodeView }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_barcode_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_barcode_overlay)
    private val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_barcode_content_stub)

    override fun onRender(
            value: SurveyTransaction,
            previous: SurveyTransaction?,
            next: SurveyTransaction?
    ) {
        super.onRender(value, previous, next)

        if (!value.isComplete) {
            // Callbacks are reassigned on every render, so a recycled holder always reports
            // against the current value rather than one captured on an earlier bind.
            viewInput.onSubmit = { answer: SubmissionAnswer ->
                events.accept(TransactionEvent.OnUpdate(answer))
            }

            viewInput.onCameraClick = {
                events.accept(TransactionEvent.OnGetBarcode(value.question.id))
            }

            viewInput.bind(
                    value.answer
                            ?: SubmissionAnswer(value.submission, value.question.id),
                    value.question.response,
                    value.isInEditMode
            )
        } else {
            // Reading viewInput here still inflates the stub on first access; the callbacks are
            // cleared so a completed entry cannot emit further updates or barcode requests.
            viewInput.onSubmit = {}
            viewInput.onCameraClick = null
        }
    }
}
