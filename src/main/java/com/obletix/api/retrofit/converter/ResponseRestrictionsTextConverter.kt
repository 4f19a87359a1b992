/*
 * Maps text restriction REST data to ResponseRestrictions.Text, with a missing min or max becoming
 * 0, so a model with neither gives min 0 and max 0.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.TextRestrictionsRestModel
import com.obletix.survey.ResponseRestrictions

internal class ResponseRestrictionsTextConverter: Converter<TextRestrictionsRestModel, ResponseRestrictions.Text> {

    override fun convert(value: TextRestrictionsRestModel) = ResponseRestrictions.Text(
        min = value.min ?: 0,
        max = value.max ?: 0
    )
}
