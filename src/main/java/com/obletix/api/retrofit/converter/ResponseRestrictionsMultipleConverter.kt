/*
 * Maps multiple-choice restriction REST data to ResponseRestrictions.Multiple: a missing min or
 * max becomes 0, and missing exclusive answers become an empty list.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.MultipleRestrictionsRestModel
import com.obletix.survey.ResponseRestrictions

internal class ResponseRestrictionsMultipleConverter: Converter<MultipleRestrictionsRestModel, ResponseRestrictions.Multiple> {

    override fun convert(value: MultipleRestrictionsRestModel) = ResponseRestrictions.Multiple(
        min = value.min ?: 0,
        max = value.max ?: 0,
        exclusiveAnswers = value.exclusive_answers ?: emptyList()
    )
}
