/*
 * Room data access for feed chart card rows, where upsert runs prune, insert and the follow-up
 * updates inside one transaction.
 */
package com.obletix.database.room.feed

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.feed.entry.FeedChartCardRoomEntry

import androidx.room.Transaction
import io.reactivex.Flowable

/**
 * In upsert, insert ids [5, -1, 7] for three entries send only the second entry to update, and an
 * empty list still calls prune and insert with empty lists.
 */
interface FeedChartDataBinding : EntityDataBinding<FeedChartCardRoomEntry> {

    fun changes() : Flowable<List<FeedChartCardRoomEntry>>

    suspend fun prune(ids: List<String>)

    suspend fun delete(id: String)

    // Entries whose insert returned -1 already exist and are updated instead.
    @Transaction
    suspend fun upsert(list: List<FeedChartCardRoomEntry>) : Unit =
        list.map { it.id }
            .also { prune(it) }
            .run { insert(list) }
            .foldIndexed(mutableListOf<FeedChartCardRoomEntry>()) { index, acc, identity ->
                if (identity == -1L) acc.apply { add(list[index]) } else acc
            }
            .forEach { update(it) }

}
