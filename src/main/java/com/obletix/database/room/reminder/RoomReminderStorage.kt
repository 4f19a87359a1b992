/*
 * Converts between Reminder and its row for ReminderStorage. The time is written with
 * OffsetDateTime.toString and read back with OffsetDateTime.parse, so the offset survives the
 * round trip; a survey without a row maps to null.
 */
package com.obletix.database.room.reminder

import com.obletix.database.room.reminder.entry.ReminderRoomEntry
import com.obletix.survey.SurveyKey
import com.obletix.survey.reminder.Reminder
import com.obletix.survey.reminder.ReminderStorage
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomReminderStorage(
    private val binding: ReminderDataBinding
) : ReminderStorage {

    override fun changes(key: SurveyKey): Flow<Reminder?> =
        binding.changes(key.id).map { entry -> entry?.let { Reminder(it.survey, OffsetDateTime.parse(it.time)) } }

    override suspend fun set(reminder: Reminder) =
        binding.upsert(ReminderRoomEntry(reminder.survey, reminder.time.toString()))

    override suspend fun delete(key: SurveyKey) = binding.delete(key.id)
}
