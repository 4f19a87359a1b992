package com.obletix.room.cytatro

import com.obletix.database.room.EntityDataBinding
import kotlinx.coroutines.flow.Flow

interface CytaTroSurveyDataBinding : EntityDataBinding<CytaTroSurveyRoomEntry> {

    fun get(): Flow<List<CytaTroSurveyRoomResult>>

    suspend fun get(id: String): CytaTroSurveyRoomResult?

    suspend fun prune(ids: List<String>)

    suspend fun delete()

    /**
     * Surveys missing from the new list go (with their categories); the others are inserted, or
     * updated where insert reports -1 for an existing row.
     */
    suspend fun set(data: List<CytaTroSurveyRoomEntry>) {
        prune(data.map { it.id })

        data.forEach { survey -> if (insert(survey) == -1L) update(survey) }
    }
}
