package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.survey.ResponseType

internal class ResponseTypeConverter : Converter<String, ResponseType> {

    override fun convert(value: String): ResponseType =
        ResponseType.values().firstOrNull { it.type == value } ?: ResponseType.NONE
}
