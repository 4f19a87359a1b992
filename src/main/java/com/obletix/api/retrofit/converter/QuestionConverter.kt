/*
 * Assembles a SurveyQuestion from its REST model by handing parts to four sub-converters: type
 * string, config, response settings and rules. Each absent nested field is replaced by an empty
 * string or a default-constructed model before conversion, so no sub-converter receives null. A
 * missing id or order becomes 0.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.QuestionConfigRestModel
import com.obletix.api.retrofit.obletix.model.QuestionRestModel
import com.obletix.api.retrofit.obletix.model.RuleListRestModel
import com.obletix.survey.QuestionConfig
import com.obletix.survey.QuestionRules
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseConfig
import com.obletix.survey.SurveyQuestion

class QuestionConverter: Converter<QuestionRestModel, SurveyQuestion> {

    /**
     * When question_type is missing, this receives an empty string, and QuestionTypeConverter
     * decides what that maps to.
     */
    private val type: Converter<String, QuestionType> = QuestionTypeConverter()
    private val config: Converter<QuestionConfigRestModel, QuestionConfig> = QuestionConfigConverter()
    /**
     * This takes the whole question model rather than a single field.
     */
    private val response: Converter<QuestionRestModel, ResponseConfig> = ResponseConfigConverter()
    private val rules: Converter<RuleListRestModel, QuestionRules> = QuestionRulesConverter()

    override fun convert(value: QuestionRestModel): SurveyQuestion = SurveyQuestion(
        id = value.id ?: 0,
        order = value.order ?: 0,
        type = type.convert(value.question_type ?: ""),
        label = value.question ?: "",
        config = config.convert(value.question_config ?: QuestionConfigRestModel()),
        response = response.convert(value),
        rules = rules.convert(value.rules ?: RuleListRestModel())
    )
}
