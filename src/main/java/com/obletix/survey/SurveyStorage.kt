package com.obletix.survey

import com.obletix.survey.legacy.Survey
import kotlinx.coroutines.flow.Flow

/**
 * The surveys kept on the device, with their questions.
 */
interface SurveyStorage {

    /**
     * The stored survey, again after each change; null while it is not stored.
     */
    fun changes(key: SurveyKey): Flow<Survey?>

    suspend fun upsert(survey: Survey)
}
