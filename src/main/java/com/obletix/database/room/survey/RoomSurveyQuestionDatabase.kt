/*
 * Adapts the survey question binding to SurveyQuestionDatabase. Reads turn each stored row into a
 * SurveyQuestion through the parser. Writes compose each question into a row for surveyId and pass
 * the whole list to binding.upsert.
 */
package com.obletix.database.room.survey

import com.obletix.database.SurveyQuestionDatabase
import com.obletix.database.room.survey.entity.SurveyQuestionRoomEntry
import com.obletix.database.room.survey.parser.SurveyQuestionParser
import com.obletix.survey.SurveyQuestion

class RoomSurveyQuestionDatabase(
    private val binding: SurveyQuestionDataBinding
) : SurveyQuestionDatabase {

    private val parser: SurveyQuestionParser by lazy { SurveyQuestionParser() }

    override suspend fun getAll(surveyId: Long): List<SurveyQuestion> {
        return binding.getAll(surveyId).map { parser.parse(it) }
    }

    override suspend fun replace(surveyId: Long, questions: List<SurveyQuestion>) {
        val entries = questions.map { parser.compose(surveyId, it) }
        // Because upsert prunes first, replace also deletes any stored question of this survey
        // that is missing from the list, and an empty list clears them all.
        binding.upsert(surveyId, entries)
    }
}
