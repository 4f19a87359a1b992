/*
 * Room DAO for feed_survey with the same shape as the feed post DAO: changes streams
 * FeedSurveyCardResult lists, and upsert makes the table match the given survey list within one
 * transaction.
 */
package com.obletix.database.room.feed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.feed.entry.FeedSurveyCardResult
import com.obletix.database.room.feed.entry.FeedSurveyCardRoomEntry

import io.reactivex.Flowable

@Dao
interface FeedSurveyDataBinding : EntityDataBinding<FeedSurveyCardRoomEntry> {

  @Transaction
  @Query(value = "SELECT * FROM feed_survey")
  fun changes(): Flowable<List<FeedSurveyCardResult>>

  @Query(value = "DELETE FROM feed_survey WHERE id_cos NOT IN(:ids)")
  suspend fun prune(ids: List<String>)

  @Query(value = "DELETE FROM feed_survey WHERE id_cos=:id")
  suspend fun delete(id: String)

  @Transaction
  suspend fun upsert(list: List<FeedSurveyCardRoomEntry>) {
    // Pruning first removes ids absent from the list, and an empty list clears the table; a
    // failure later in the transaction rolls this delete back.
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
