/*
 * Room DAO for submission answers that builds upsert on top of the insert and update inherited
 * from EntityDataBinding.
 */
package com.obletix.database.room.answer

import androidx.room.Dao
import androidx.room.Query
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.answer.entry.AnswerRoomEntry

@Dao
interface AnswerDataBinding : EntityDataBinding<AnswerRoomEntry> {
   @Query("SELECT * FROM submission_answer WHERE submission = :submission")
    suspend fun all(submission: Long): List<AnswerRoomEntry>

    // insert returns -1 when the row already exists, in which case it is updated instead
    suspend fun upsert(entry: AnswerRoomEntry) {
        insert(entry).takeIf { it == -1L }?.let { update(entry) }
    }

    /**
     * Batch variant: insert returns one id per entry in the same order, so each index pairs a -1
     * with its entry; for example, ids [5, -1] update only list[1].
     */
    suspend fun upsert(list: List<AnswerRoomEntry>) = insert(list)
            .mapIndexedNotNull { index, id -> list[index].takeIf { id == -1L } }
            .forEach { update(it) }
}
