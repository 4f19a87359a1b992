/*
 * Presents an agree/disagree choice as two buttons whose labels and submitted ids come from the
 * first two response options. Each tap sends the answer to onSubmit with the chosen option's id as
 * its value. The bounds of the content list are reported as the content dimensions.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.ui.bindView

class SurveyTransactionAppUsageView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    private val viewContent by bindView<RecyclerView>(R.id.survey_transaction_app_usage)
    private val viewAgree by bindView<MaterialButton>(R.id.survey_transaction_app_usage_agree)
    private val viewDisagree by bindView<MaterialButton>(R.id.survey_transaction_app_usage_disagree)

    override var onSubmit: ((SubmissionAnswer) -> Unit) = { }

    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(
            width = viewContent.width,
            height = viewContent.height,
            top = viewContent.top,
            left = viewContent.left)
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean) {
        // getOrNull avoids an out-of-range error when fewer options are configured. For example,
        // with one option the agree button uses it, while the disagree button falls back to id
        // "disagree" labelled "-".
        config.options.getOrNull(0).let { agree ->
            val option = agree ?: ResponseOption("agree", "-")
            viewAgree.text = option.label
            viewAgree.setOnClickListener {
                onSubmit(value.copy(value = option.id))
            }
        }

        config.options.getOrNull(1).let { disagree ->
            val option = disagree ?: ResponseOption("disagree", "-")
            viewDisagree.text = option.label
            viewDisagree.setOnClickListener {
                onSubmit(value.copy(value = option.id))
            }
        }
    }
}
