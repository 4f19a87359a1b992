/*
 * Maps survey question rows to SurveyQuestion models and back. The type column is matched against
 * QuestionType.type, and the config, response and rules columns are held as JSON text through the
 * default Json instance.
 */
package com.obletix.database.room.survey.parser

import com.obletix.database.room.survey.entity.SurveyQuestionRoomEntry
import com.obletix.survey.QuestionConfig
import com.obletix.survey.QuestionRules
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseConfig
import com.obletix.survey.SurveyQuestion
import kotlinx.serialization.json.Json

class SurveyQuestionParser {
    /**
     * A type with no match falls back to QuestionType.TEXT. Malformed JSON in any of the three
     * JSON columns throws instead.
     */
    fun parse(entry: SurveyQuestionRoomEntry): SurveyQuestion =
        SurveyQuestion(
            id = entry.id,
            order = entry.order,
            type = QuestionType
                .values()
                .firstOrNull { it.type == entry.type }
                ?: QuestionType.TEXT,
            label = entry.label,
            config = Json.decodeFromString(QuestionConfig.serializer(), entry.config),
            response = Json.decodeFromString(ResponseConfig.serializer(), entry.response),
            rules = Json.decodeFromString(QuestionRules.serializer(), entry.rules)
        )

    /**
     * SurveyQuestion carries no survey id, so the caller supplies surveyId as the row's survey
     * link. parse does not read that column back.
     */
    fun compose(surveyId: Long, value: SurveyQuestion): SurveyQuestionRoomEntry =
        SurveyQuestionRoomEntry(
            id = value.id,
            survey = surveyId,
            order = value.order,
            type = value.type.type,
            label = value.label,
            config = Json.encodeToString(QuestionConfig.serializer(), value.config),
            response = Json.encodeToString(ResponseConfig.serializer(), value.response),
            rules = Json.encodeToString(QuestionRules.serializer(), value.rules)
        )
}
