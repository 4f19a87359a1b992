package com.obletix.database.room.reminder.entry

/**
 * One reminder per survey; time is ISO-8601 text with its offset.
 */
class ReminderRoomEntry(
    val survey: Long,
    val time: String
)
