/*
 * Room queries for the survey_reminder table, keyed by survey id: changes watches a survey's row,
 * delete removes it, and upsert writes it by trying an insert and then updating.
 */
package com.obletix.database.room.reminder

import androidx.room.Dao
import androidx.room.Query
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.reminder.entry.ReminderRoomEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDataBinding : EntityDataBinding<ReminderRoomEntry> {

    @Query("SELECT * FROM survey_reminder WHERE survey = :survey")
    fun changes(survey: Long): Flow<ReminderRoomEntry?>

    @Query("DELETE FROM survey_reminder WHERE survey = :survey")
    suspend fun delete(survey: Long)

    suspend fun upsert(entry: ReminderRoomEntry) {
        // -1 marks a row that was not inserted, so it is updated instead
        if (insert(entry) == -1L) update(entry)
    }
}
