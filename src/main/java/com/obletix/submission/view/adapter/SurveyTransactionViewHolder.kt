package com.obletix.submission.view.adapter

import com.obletix.survey.SurveyTransaction

/**
 * A row of the answering list: a question is drawn as it stands, as it comes in, or as its answer goes out.
 */
interface SurveyTransactionViewHolder {
    fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?)

    fun onRenderEnter(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?)

    fun onRenderExit(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?)

    fun onAttach()

    fun onDetach()
}
