/*
 * Room DAO that streams feed_post rows as FeedPostCardResult lists and replaces the table's
 * contents with a given card list. upsert prunes ids missing from the list, inserts the list, then
 * updates the rows that the insert reported as already present.
 */
package com.obletix.database.room.feed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.feed.entry.FeedPostCardResult
import com.obletix.database.room.feed.entry.FeedPostCardRoomEntry

import io.reactivex.Flowable

@Dao
interface FeedPostDataBinding : EntityDataBinding<FeedPostCardRoomEntry> {

  @Transaction
  @Query(value = "SELECT * FROM feed_post")
  fun changes(): Flowable<List<FeedPostCardResult>>

  @Query(value = "DELETE FROM feed_post WHERE id_cos NOT IN(:ids)")
  suspend fun prune(ids: List<String>)

  @Query(value = "DELETE FROM feed_post WHERE id_cos=:id")
  suspend fun delete(id: String)

  @Transaction
  suspend fun upsert(list: List<FeedPostCardRoomEntry>) {
    // With an empty list, NOT IN matches every row, so the table is emptied.
    prune(list.map { it.id })
    // rows whose insert was ignored (-1) already exist and are updated instead
    insert(list)
      .mapIndexed { index, l ->
        if (l == -1L) list[index] else null
      }
      .filterNotNull()
      .run { forEach { update(it) } }
  }

}
