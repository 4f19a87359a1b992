package com.obletix.room.survey.conversation

import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * The conversation of each submission: one row per question, in the order it is asked.
 */
interface ConversationDataBinding {

    suspend fun insert(value: ConversationRoomEntry): Long

    suspend fun insert(values: List<ConversationRoomEntry>): List<Long>

    suspend fun update(value: ConversationRoomEntry)

    /**
     * A row that is already there (insert answers -1) is updated instead.
     */
    @Transaction
    suspend fun upsert(value: ConversationRoomEntry) {
        if (insert(value) == -1L) update(value)
    }

    @Transaction
    suspend fun upsert(value: List<ConversationRoomEntry>) {
        insert(value).forEachIndexed { index, id -> if (id == -1L) update(value[index]) }
    }

    suspend fun delete(submission: Long)

    suspend fun setInEdit(submission: Long, isInEdit: Boolean)

    suspend fun setLocked(submission: Long, isLocked: Boolean)

    fun changes(submission: Long): Flow<List<ConversationRoomEntry>>

    suspend fun get(submission: Long): List<ConversationRoomEntry>

    suspend fun get(submission: Long, question: Long): ConversationRoomEntry?

    suspend fun setEnabled(submission: Long, questions: List<Long>, isEnabled: Boolean)

    suspend fun setInEdit(submission: Long, questions: List<Long>, isInEdit: Boolean)
}
