/*
 * Question rows are kept per survey. Upsert makes a survey's stored set match the given entries:
 * it deletes the others, inserts each entry, and updates those the insert rejects.
 */
package com.obletix.database.room.survey

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.survey.entity.SurveyQuestionRoomEntry

interface SurveyQuestionDataBinding : EntityDataBinding<SurveyQuestionRoomEntry> {
    suspend fun getAll(surveyId: Long): List<SurveyQuestionRoomEntry>
    suspend fun delete(id: Long)

    suspend fun prune(surveyId: Long, ids: List<Long>) {
        val all = getAll(surveyId).map { it.id }
        // Any stored id absent from ids is deleted. For example, stored [3, 5] with ids [5, 7]
        // deletes 3, and empty ids deletes every question of the survey.
        all.filter { !ids.contains(it) }.forEach { delete(it) }
    }

    suspend fun upsert(surveyId: Long, entries: List<SurveyQuestionRoomEntry>) {
        prune(surveyId, entries.map { it.id })
        val result = insert(entries)
        // A result of -1 at index i sends entries[i] to update, matching by position as in the
        // survey binding.
        result.mapIndexedNotNull { index, id ->
            val index = if (id == -1L) index else null
            index?.let { entries[it] }
        }.forEach { update(it) }
    }
}
