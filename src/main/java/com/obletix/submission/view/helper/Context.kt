/*
 * Turns a multi-select restriction type into the localized header prompt, putting the min and max
 * counts from the restrictions into the matching format string.
 */
package com.obletix.submission.view.helper

import android.content.Context
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.MultiSelectOptionModel
import com.obletix.survey.ResponseRestrictions

fun Context.getFormattedText(
    type: MultiSelectOptionModel.Type,
    restrictions: ResponseRestrictions
): String {
    // The when is used as a value with no else, so each new Type needs a branch here.
    return when (type) {
        MultiSelectOptionModel.Type.NONE -> getString(R.string.survey_checkbox_select)
        MultiSelectOptionModel.Type.MIN -> String.format(getString(R.string.survey_checkbox_select_min), restrictions.multiple.min)
        MultiSelectOptionModel.Type.MAX -> String.format(getString(R.string.survey_checkbox_select_max), restrictions.multiple.max)
        MultiSelectOptionModel.Type.MIN_MAX -> String.format(getString(R.string.survey_checkbox_select_min_max), restrictions.multiple.min, restrictions.multiple.max)
        // EXACT reads its count from min: with min = 3, the single placeholder gets 3.
        MultiSelectOptionModel.Type.EXACT -> String.format(getString(R.string.survey_checkbox_select_exactly), restrictions.multiple.min)
    }
}
