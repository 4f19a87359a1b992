/*
 * Maps numeric restriction REST data to ResponseRestrictions.Numeric. Min and max pass through
 * unchanged and may stay null, while a missing decimals count becomes 0.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.NumericRestrictionsRestModel
import com.obletix.survey.ResponseRestrictions

internal class ResponseRestrictionsNumericConverter: Converter<NumericRestrictionsRestModel, ResponseRestrictions.Numeric> {

    override fun convert(value: NumericRestrictionsRestModel) = ResponseRestrictions.Numeric(
        min = value.min,
        max = value.max,
        decimals = value.decimals ?: 0
    )
}
