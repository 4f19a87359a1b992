/*
 * Adapts a row-level binding plus a separate question store to the SurveyDatabase interface,
 * turning rows into Survey objects through a lazily built parser. Surveys and their questions are
 * stored apart: writes upsert the survey row first, then replace its questions only when the list
 * is non-empty, so saving a survey with no questions leaves its stored ones untouched.
 */
package com.obletix.database.room.survey

import com.obletix.database.SurveyDatabase
import com.obletix.database.SurveyQuestionDatabase
import com.obletix.database.room.survey.parser.SurveyParser
import com.obletix.survey.legacy.Survey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomSurveyDatabase(
    private val binding: SurveyDataBinding,
    private val questions: SurveyQuestionDatabase
) : SurveyDatabase {

    private val parser: SurveyParser by lazy { SurveyParser() }

    override fun changes(id: Long): Flow<Survey?> {
        // Emits parsed rows only, so these surveys carry whatever questions the parser produces
        // rather than those in the question store.
        return binding.changes(id = id).map { survey -> survey?.let { parser.parse(entry = survey) }}
    }

    override suspend fun get(id: Long): Survey? {
        return binding.get(id = id)?.let { entry ->
            parser.parse(entry = entry).copy(questions = questions.getAll(id = id))
        }
    }

    override suspend fun set(id: Long, survey: Survey) {
        binding.upsert(entry = parser.compose(value = survey))
        if(survey.questions.isNotEmpty()) questions.replace(id = id, questions = survey.questions)
    }

    override suspend fun delete(id: Long) {
        binding.delete(id = id)
    }

    /**
     * All rows go in one upsert, then each survey's questions are replaced under that survey's own
     * id.
     */
    override suspend fun replace(surveys: List<Survey>) {
        binding.upsert(entries = surveys.map { parser.compose(value = it) })
        surveys.forEach {
            if(it.questions.isNotEmpty()) questions.replace(id = it.id, questions = it.questions)
        }
    }

}
