/*
 * Holds an entry whose question takes no input. It reuses the shared transaction rendering but
 * supplies no exit animation. When it leaves a finished transaction, it reports that question as
 * rendered through the event stream.
 */
package com.obletix.submission.view.adapter.viewholder

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

class NoneViewHolder(parent: ViewGroup) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_action_none) {

  override val viewQuestion by bindView<SurveyTransactionQuestionView>(this, R.id.survey_transaction_entry_none_question)
  override val viewAnswer by bindView<View>(this, R.id.survey_transaction_entry_none_answer)
  override val viewInput by bindView<View>(this, R.id.survey_transaction_entry_none_input)
  override val viewSpacer by bindView<View>(this, R.id.survey_transaction_entry_none_spacer)
  override val viewOverlay by bindView<View>(this, R.id.survey_transaction_entry_none_overlay)

  /**
   * Runs the shared exit first, then emits OnRender with the question id, but only when the
   * transaction is complete.
   */
  override fun onRenderExit(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
    super.onRenderExit(value, previous, next)
    if(value.isComplete) events.accept(TransactionEvent.OnRender(value.question.id))
  }

  override fun getExitAnimation(): AnimatorSet? = null

}
