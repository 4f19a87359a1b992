/*
 * Shows one button for a survey answer. When tapped, it passes the answer to the onSubmit callback
 * after a short delay, with the configured hint as the value. The button's bounds are reported as
 * the content dimensions.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.ui.bindView

class SurveyTransactionActionNoneView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    private val viewAction by bindView<TextView>(R.id.survey_transaction_action_none_button)

    override var onSubmit: ((SubmissionAnswer) -> Unit) = { }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean) {
        // Re-enabled on every bind, because a tap disables it.
        viewAction.isEnabled = true
        if (config.hint.isNotBlank()) {
            viewAction.text = config.hint
        } else {
            // A blank hint falls back to this label, but the submitted value is still the blank
            // hint.
            viewAction.setText(R.string.survey_none_action)
        }
        viewAction.setOnClickListener {
            // Disabling the button first stops repeated taps from queuing more than one submit
            // before the delayed call runs.
            viewAction.isEnabled = false
            postDelayed({ onSubmit(value.copy(value = config.hint)) }, 150)
        }
    }

    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(
            width = viewAction.width,
            height = viewAction.height,
            top = viewAction.top,
            left = viewAction.left)
    }
}
