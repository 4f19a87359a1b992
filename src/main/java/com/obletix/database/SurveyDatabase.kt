/*
 * Keeps surveys by Long id: a Flow of one survey or null, suspending get, set and delete, and
 * replace for a full list.
 */
package com.obletix.database

import com.obletix.survey.legacy.Survey

import kotlinx.coroutines.flow.Flow

interface SurveyDatabase {

    fun changes(id: Long): Flow<Survey?>

    suspend fun get(id: Long): Survey?

    suspend fun set(id: Long, survey: Survey)

    suspend fun delete(id: Long)

    suspend fun replace(surveys: List<Survey>)

}
