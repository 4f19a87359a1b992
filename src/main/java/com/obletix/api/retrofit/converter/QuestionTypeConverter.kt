/*
 * Finds the question type whose type string matches exactly; unknown strings fall back to TEXT.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.survey.QuestionType

class QuestionTypeConverter : Converter<String, QuestionType> {

    override fun convert(value: String): QuestionType =
        QuestionType.values().firstOrNull { it.type == value } ?: QuestionType.TEXT
}
