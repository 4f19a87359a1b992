package com.obletix.submission.view.adapter

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.ResponseConfig

/**
 * An input of the answering screen: shows the answer given so far for a question that takes this response.
 */
interface SurveyAnswerBindView {
    fun bind(value: SubmissionAnswer, config: ResponseConfig, editable: Boolean = false)
}
