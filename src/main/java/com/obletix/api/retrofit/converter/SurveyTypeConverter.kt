/*
 * Finds the survey type whose value matches the string exactly, or UNKNOWN when none does.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.survey.SurveyType

internal class SurveyTypeConverter : Converter<String, SurveyType> {

    override fun convert(value: String): SurveyType =
        SurveyType.values().firstOrNull { it.value == value } ?: SurveyType.UNKNOWN
}
