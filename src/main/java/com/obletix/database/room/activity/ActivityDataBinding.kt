/*
 * Room access for the activity table: a Flow of all rows with the newest first, and a
 * transactional sync that makes the table match a given list.
 */
package com.obletix.database.room.activity

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.activity.entity.ActivityRoomEntry

import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityDataBinding : EntityDataBinding<ActivityRoomEntry> {

    /**
     * Newest created first.
     */
    @Query("SELECT * FROM activity ORDER BY datetime(created) DESC")
    fun changes(): Flow<List<ActivityRoomEntry>>

    /**
     * Removes every row whose id is missing from the given ids.
     */
    @Query("DELETE FROM activity WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<String>)

    /**
     * Runs prune, insert and updates as one transaction, so observers of changes() see only the
     * fully synced table.
     */
    @Transaction
    suspend fun upsert(list: List<ActivityRoomEntry>) {
        // Pruning first leaves only ids from the list, so rows absent from the new list are
        // dropped.
        prune(list.map(ActivityRoomEntry::id))
        val result = insert(list)
        // rows whose insert returned -1 already exist and are updated instead
        val exists = result
            .mapIndexed { index, rowId ->
                if (rowId == -1L) {
                    // For example, insert results [5, -1] select only the second entry for update.
                    list[index]
                } else {
                    null
                }
            }
            .filterNotNull()
        for (entity in exists) {
            update(entity)
        }
    }

}
