/*
 * Maps a question config to QuestionConfig; an absent chart_question_id becomes Long.MIN_VALUE,
 * the same missing-id value PollConverter uses.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.QuestionConfigRestModel
import com.obletix.survey.QuestionConfig

class QuestionConfigConverter: Converter<QuestionConfigRestModel, QuestionConfig> {

    override fun convert(value: QuestionConfigRestModel) = QuestionConfig(
        chartId = value.chart_question_id ?: Long.MIN_VALUE
    )
}
