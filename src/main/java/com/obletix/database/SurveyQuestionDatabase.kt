/*
 * Reads and replaces a list of survey questions together, keyed by a Long id.
 */
package com.obletix.database

import com.obletix.survey.SurveyQuestion

interface SurveyQuestionDatabase {

    suspend fun getAll(id: Long): List<SurveyQuestion>

    suspend fun replace(id: Long, questions: List<SurveyQuestion>)

}
