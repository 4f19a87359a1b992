package com.obletix.submission.view.adapter

import com.obletix.survey.SurveyTransaction

/**
 * An answer that the user may open again for editing.
 */
interface TransactionEditView {
    var onEditClicked: (SurveyTransaction) -> Unit

    /**
     * Hints that the answer can be edited.
     */
    fun onShowEdit()
}
