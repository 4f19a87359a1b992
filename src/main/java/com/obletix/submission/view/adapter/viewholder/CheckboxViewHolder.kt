/*
 * Declares the checkbox entry's views and otherwise relies entirely on the base holder, since it
 * does not override onRender. Its input view comes from a stub that is inflated the first time the
 * base class reads viewInput. It forwards the height stream to the base constructor.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.SurveyTransactionAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.input.SurveyTransactionDummyView
import com.obletix.ui.bindView
import io.reactivex.Observable

internal class CheckboxViewHolder(
        parent: ViewGroup,
        onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(
        parent,
        R.layout.view_survey_transaction_entry_checkbox,
        onHeightChanged
) {
    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_checkbox_question)
    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_checkbox_answer)
    /**
     * The cast requires the stub's layout to inflate a SurveyTransactionDummyView; any other root
     * type throws ClassCastException on first access.
     */
    override val viewInput: SurveyTransactionDummyView by lazy { viewInputStub.inflate() as SurveyTransactionDummyView }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_checkbox_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_checkbox_overlay)
    private val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_checkbox_content_stub)
}
