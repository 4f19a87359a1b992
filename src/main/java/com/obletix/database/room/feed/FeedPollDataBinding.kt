/*
 * Room data access for feed poll card rows, whose upsert follows the same prune, insert, then
 * update-on-minus-one steps within one transaction.
 */
package com.obletix.database.room.feed

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.feed.entry.FeedPollCardResult
import com.obletix.database.room.feed.entry.FeedPollCardRoomEntry

import androidx.room.Transaction
import io.reactivex.Flowable

interface FeedPollDataBinding : EntityDataBinding<FeedPollCardRoomEntry> {

    /**
     * Emits FeedPollCardResult values, a different type from the FeedPollCardRoomEntry rows that
     * upsert writes.
     */
    fun changes() : Flowable<List<FeedPollCardResult>>

    /**
     * upsert calls this with the ids of every incoming entry before inserting, so it runs in the
     * same transaction as the writes.
     */
    suspend fun prune(ids: List<String>)

    suspend fun delete(id: String)

    // Entries whose insert returned -1 already exist and are updated instead.
    @Transaction
    suspend fun upsert(list: List<FeedPollCardRoomEntry>) : Unit =
        list.map { it.id }
            .also { prune(it) }
            .run { insert(list) }
            .foldIndexed(mutableListOf<FeedPollCardRoomEntry>()) { index, acc, identity ->
                if (identity == -1L) acc.apply { add(list[index]) } else acc
            }
            .forEach { update(it) }

}
