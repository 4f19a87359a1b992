/*
 * Supplies the action entry's views from its layout and reuses the base holder's rendering, adding
 * one event: when the rendered transaction is complete, it reports a render of that question's id
 * on the shared events relay.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

/**
 * Uses the base constructor without a height stream, unlike the other entry holders, which forward
 * onHeightChanged.
 */
internal class ActionViewHolder(parent: ViewGroup) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_action) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_action_question)
    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_action_answer)
    override val viewInput: View by bindView(R.id.survey_transaction_entry_action_input)
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_action_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_action_overlay)

    override fun onRender(
            value: SurveyTransaction,
            previous: SurveyTransaction?,
            next: SurveyTransaction?
    ) {
        super.onRender(value, previous, next)

        // Only complete transactions emit OnRender, so an unanswered action entry sends nothing
        // however often it is rebound.
        if (value.isComplete) {
            events.accept(TransactionEvent.OnRender(value.question.id))
        }
    }
}
