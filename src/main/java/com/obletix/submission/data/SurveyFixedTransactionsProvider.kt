package com.obletix.submission.data

import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.SurveyTranslations

/**
 * The steps that every submission ends with, after its own questions: submit, or screen out and its rationale.
 * They take the fixed ids that the queue and its rules look for.
 */
class SurveyFixedTransactionsProvider(
    private val submission: Long,
    private val translations: SurveyTranslations
) {

    fun getSubmitSurveyTransaction(): SurveyTransaction = transaction(
        -9223372036854775807L, translations.surveySubmitQuestion, ResponseType.ACTION_SUBMIT, translations.surveySubmitAction
    )

    fun getScreenOutTransaction(): SurveyTransaction = transaction(
        -9223372036854775806L, translations.surveyScreenOutQuestion, ResponseType.ACTION_CANCEL, translations.surveyScreenOutAction
    )

    fun getScreenOutRationaleTransaction(): SurveyTransaction = transaction(
        -9223372036854775805L,
        translations.surveyScreenOutRationaleQuestion,
        ResponseType.ACTION_CANCEL_RATIONALE,
        translations.surveyScreenOutRationaleAction
    )

    /**
     * Ordered after every question of the survey, in the order of their ids.
     */
    private fun transaction(id: Long, label: String, type: ResponseType, action: String) = SurveyTransaction(
        submission,
        SurveyQuestion(
            id = id,
            order = (Int.MAX_VALUE + (id - Long.MIN_VALUE) - 3).toInt(),
            label = label,
            response = ResponseConfig(type = type, hint = action, isMandatory = true)
        )
    )
}
