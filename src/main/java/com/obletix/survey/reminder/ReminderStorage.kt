package com.obletix.survey.reminder

import com.obletix.survey.SurveyKey
import kotlinx.coroutines.flow.Flow

/**
 * The reminders kept on the device, one per survey.
 */
interface ReminderStorage {

    fun changes(key: SurveyKey): Flow<Reminder?>

    suspend fun set(reminder: Reminder)

    suspend fun delete(key: SurveyKey)
}
