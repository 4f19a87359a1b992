/*
 * Room DAO that makes the poll table match a given list: polls absent from it are deleted, new
 * ones inserted, existing ones updated.
 */
package com.obletix.database.room.poll

import androidx.room.Dao
import androidx.room.Query
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.poll.entry.PollRoomEntry

@Dao
interface PollDataBinding : EntityDataBinding<PollRoomEntry> {

    @Query("DELETE FROM poll WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<Long>)

    suspend fun upsert(
        value: List<PollRoomEntry>
    ) {
        // Pruning runs first so that the insert and update that follow only touch polls kept in
        // the list.
        prune(value.map { it.id })
        // Rows whose insert was ignored (-1) already exist and are updated instead
        insert(value)
            .mapIndexed { idx, id -> if (id == -1L) value[idx] else null }
            .filterNotNull()
            .onEach { update(it) }
    }
}
