/*
 * Converts a REST response into a survey response option, taking the id from value and the label
 * from label, with an empty string for either when missing.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.ResponseRestModel
import com.obletix.survey.ResponseOption

internal class ResponseOptionConverter : Converter<ResponseRestModel, ResponseOption> {

    override fun convert(value: ResponseRestModel) = ResponseOption(
        id = value.value ?: "",
        label = value.label ?: ""
    )
}
