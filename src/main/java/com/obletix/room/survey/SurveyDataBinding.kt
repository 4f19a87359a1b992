package com.obletix.room.survey

import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * The survey table: rows are read with their child surveys.
 */
interface SurveyDataBinding {

    suspend fun insert(values: List<SurveyRoomEntry>): List<Long>

    suspend fun update(value: SurveyRoomEntry)

    /**
     * A survey that is already there (insert answers -1) is updated instead.
     */
    @Transaction
    suspend fun upsert(list: List<SurveyRoomEntry>) {
        insert(list).forEachIndexed { index, id -> if (id == -1L) update(list[index]) }
    }

    suspend fun delete(id: Long)

    fun changes(): Flow<List<SurveyResult>>

    fun changes(id: Long): Flow<SurveyResult?>

    suspend fun get(id: Long): SurveyResult?

    suspend fun prune(ids: List<Long>)
}
