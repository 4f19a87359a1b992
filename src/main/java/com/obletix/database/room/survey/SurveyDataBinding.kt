/*
 * Declares row access for surveys and builds upsert on top of insert and update: each row is tried
 * as an insert first, and rows the insert rejects are then written with update.
 */
package com.obletix.database.room.survey

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.survey.entity.SurveyRoomEntry
import kotlinx.coroutines.flow.Flow

interface SurveyDataBinding : EntityDataBinding<SurveyRoomEntry> {
    suspend fun get(id: Long): SurveyRoomEntry?
    fun changes(id: Long): Flow<SurveyRoomEntry>
    suspend fun delete(id: Long)

    suspend fun prune(ids: List<Long>)

    suspend fun upsert(entry: SurveyRoomEntry) {
        val result = insert(entry)
        // -1 marks a row that was not inserted, so it is updated instead
        if (result == -1L) {
            update(entry)
        }
    }

    suspend fun upsert(entries: List<SurveyRoomEntry>) {
        // Runs before the insert with the id of every entry, even when the list is empty.
        prune(entries.map { it.id })
        val result = insert(entries)
        // Results are matched to entries by position, so insert(entries) must return exactly one
        // result per entry, in the same order.
        result.mapIndexedNotNull { index, id ->
            val index = if (id == -1L) index else null
            index?.let { entries[it] }
        }.forEach { update(it) }
    }
}
