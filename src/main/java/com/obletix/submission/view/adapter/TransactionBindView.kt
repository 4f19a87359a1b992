package com.obletix.submission.view.adapter

import com.obletix.survey.SurveyTransaction

/**
 * Shows the answer of a question in the answering list; [onRender] runs once it is shown.
 */
interface TransactionBindView {
    fun bind(value: SurveyTransaction, onRender: () -> Unit)
}
