/*
 * Room DAO that streams all achievement rows ordered by type ascending, as a Flow that is emitted
 * again when the table changes.
 */
package com.obletix.database.room.achievement

import androidx.room.Dao
import androidx.room.Query

import com.obletix.database.room.achievement.entity.AchievementRoomEntry

import kotlinx.coroutines.flow.Flow

@Dao
interface AchievementDataBinding {

    @Query("SELECT * FROM achievement ORDER BY type ASC")
    fun changes(): Flow<List<AchievementRoomEntry>>

}
