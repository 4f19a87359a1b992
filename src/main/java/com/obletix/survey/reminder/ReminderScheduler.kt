package com.obletix.survey.reminder

import com.obletix.survey.SurveyKey

/**
 * Has the device tell the user at a reminder's time.
 */
interface ReminderScheduler {

    fun schedule(reminder: Reminder)

    fun cancel(key: SurveyKey)
}
