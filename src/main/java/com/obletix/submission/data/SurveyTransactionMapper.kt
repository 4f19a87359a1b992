package com.obletix.submission.data

import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction

/**
 * Maps each response type to its row: the typed answers share the text row, the submit action has its own row,
 * the other actions share the action row. The view type is the row's ordinal.
 */
class SurveyTransactionMapper : SurveyTransactionMap {

    override fun getIdentifier(transaction: SurveyTransaction): Int = when (transaction.question.response.type) {
        ResponseType.TEXT, ResponseType.TEXTAREA, ResponseType.PASSWORD, ResponseType.NUMERIC -> SurveyTransactionMap.Type.TEXT
        ResponseType.ACTION, ResponseType.ACTION_ACCEPT, ResponseType.ACTION_CANCEL,
        ResponseType.ACTION_CANCEL_RATIONALE -> SurveyTransactionMap.Type.ACTION
        ResponseType.ACTION_SUBMIT -> SurveyTransactionMap.Type.SUBMIT
        ResponseType.CHECKBOX -> SurveyTransactionMap.Type.CHECKBOX
        ResponseType.RADIO -> SurveyTransactionMap.Type.RADIO
        ResponseType.SELECT -> SurveyTransactionMap.Type.SELECT
        ResponseType.IMAGE_CHECKBOX -> SurveyTransactionMap.Type.IMAGE_CHECKBOX
        ResponseType.IMAGE_RADIO -> SurveyTransactionMap.Type.IMAGE_RADIO
        ResponseType.BARCODE -> SurveyTransactionMap.Type.BARCODE
        ResponseType.IMAGE -> SurveyTransactionMap.Type.IMAGE
        ResponseType.VIDEO -> SurveyTransactionMap.Type.VIDEO
        ResponseType.SLIDER -> SurveyTransactionMap.Type.SLIDER
        ResponseType.NONE -> SurveyTransactionMap.Type.NONE
    }.ordinal

    override fun getType(identifier: Int): SurveyTransactionMap.Type = SurveyTransactionMap.Type.values()[identifier]
}
