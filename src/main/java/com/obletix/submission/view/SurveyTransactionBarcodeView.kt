/*
 * Offers the capture step for a barcode question: a camera control that calls onCameraClick and,
 * for optional questions, a skip control that submits the answer through onSubmit.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyTransactionBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), SurveyAnswerBindView, SurveySubmitBindView {

    private val viewCamera: View by bindView(R.id.view_survey_transaction_barcode_camera)
    private val viewSkip: TextView by bindView(R.id.view_survey_transaction_barcode_skip)

    /**
     * While null, camera taps do nothing; the listener reads it at tap time, so it may be set
     * after bind.
     */
    var onCameraClick: (() -> Unit)? = null
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean) {
        viewCamera.setOnClickListener { onCameraClick?.invoke() }

        // Mandatory questions cannot be skipped, so the skip control is gone for them.
        viewSkip.gone(config.isMandatory)
        // Skipping submits the answer with its captured content cleared
        viewSkip.setOnClickListener { onSubmit(value.copy(value = null, format = null, imageUrl = null, image = null)) }
    }
}
