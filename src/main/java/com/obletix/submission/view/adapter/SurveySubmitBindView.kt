package com.obletix.submission.view.adapter

import com.obletix.submission.SubmissionAnswer

/**
 * An input that hands on the answer that the user submits.
 */
interface SurveySubmitBindView {
    var onSubmit: (SubmissionAnswer) -> Unit
}
