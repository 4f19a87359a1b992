/*
 * Sealed outcome: either a legacy survey or a location error.
 */
package com.obletix.submission

import com.obletix.survey.legacy.Survey

sealed class SurveyResult {
    data class Success(val survey: Survey) : SurveyResult()
    object ErrorLocation : SurveyResult()
}
