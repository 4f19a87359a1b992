package com.obletix.submission.view.helper

import android.widget.TextView
import com.obletix.submission.view.adapter.data.MultiSelectOptionModel
import com.obletix.survey.ResponseRestrictions

/**
 * Sets the TextView's text to the multi-select header prompt that getFormattedText builds for this
 * type and these restrictions.
 */
fun TextView.setCheckboxHeader(
    restrictionType: MultiSelectOptionModel.Type,
    restrictions: ResponseRestrictions
) {
    text = context.getFormattedText(restrictionType, restrictions)
}
