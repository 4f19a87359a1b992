/*
 * Shows an answer as one of two tap targets, chosen by the response type. A tap sends the answer
 * to onSubmit with the hint as its value and shows a progress indicator. bind always hides the
 * progress first. The chosen branch then shows its own button, hides the other one and detaches
 * the other's listener, so a reused view rebound with a different type keeps no stale handler.
 * Content dimensions come from the main action button.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible

class SurveyTransactionActionView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    private val viewProgress by bindView<View>(R.id.survey_transaction_action_progress)
    private val viewAction by bindView<TextView>(R.id.survey_transaction_action_action)
    private val viewAlternativeHolder by bindView<View>(R.id.survey_transaction_action_alternative_holder)
    private val viewAlternative by bindView<TextView>(R.id.survey_transaction_action_alternative)

    override var onSubmit: ((SubmissionAnswer) -> Unit) = { }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean) {
        viewProgress.gone()
        when (config.type) {
            // ACTION_ACCEPT uses the alternative button inside its holder; every other type uses
            // the main action button.
            ResponseType.ACTION_ACCEPT -> onBindAlternative(value, config)
            else -> onBindDefault(value, config)
        }
    }

    private fun onBindAlternative(value: SubmissionAnswer, config: ResponseConfig) {
        viewAction.gone()
        viewAction.setOnClickListener(null)
        viewAlternative.visible()
        viewAlternativeHolder.visible()
        viewAlternative.text = config.hint
        viewAlternative.isEnabled = true
        viewAlternative.setOnClickListener {
            // Disabled before submitting so a second tap cannot send the answer twice; it stays
            // disabled until the next bind.
            viewAlternative.isEnabled = false
            viewProgress.visible()
            onSubmit(value.copy(value = config.hint))
        }
    }

    private fun onBindDefault(value: SubmissionAnswer, config: ResponseConfig) {
        viewAlternativeHolder.gone()
        viewAlternative.setOnClickListener(null)
        viewAction.visible()
        viewAction.text = config.hint
        viewAction.isEnabled = true
        viewAction.setOnClickListener {
            // The label is cleared while the progress indicator shows; the next bind restores it
            // from the hint.
            viewAction.text = ""
            viewAction.isEnabled = false
            viewProgress.visible()
            onSubmit(value.copy(value = config.hint))
        }
    }

    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(
            width = viewAction.width,
            height = viewAction.height,
            top = viewAction.top,
            left = viewAction.left
        )
    }
}
