/*
 * Maps a multiple-choice restriction's min and max to a restriction type, where a zero bound
 * counts as unset.
 */
package com.obletix.submission.view.adapter.data

import com.obletix.survey.ResponseRestrictions

fun ResponseRestrictions.Multiple.getRestrictionType(): MultiSelectOptionModel.Type = when {
    min == 0 && max == 0 -> MultiSelectOptionModel.Type.NONE
    min == 0 -> MultiSelectOptionModel.Type.MAX
    max == 0 -> MultiSelectOptionModel.Type.MIN
    min != max -> MultiSelectOptionModel.Type.MIN_MAX
    else -> MultiSelectOptionModel.Type.EXACT
}
