package com.obletix.submission.data

import com.obletix.survey.SurveyTransaction

/**
 * Which kind of row of the answering list shows a transaction, as a view type that the list can keep.
 */
interface SurveyTransactionMap {

    fun getIdentifier(transaction: SurveyTransaction): Int

    fun getType(identifier: Int): Type

    enum class Type {
        ACTION,
        SUBMIT,
        TEXT,
        CHECKBOX,
        RADIO,
        SELECT,
        IMAGE_CHECKBOX,
        IMAGE_RADIO,
        BARCODE,
        IMAGE,
        VIDEO,
        SLIDER,
        EMPTY,
        NONE
    }
}
