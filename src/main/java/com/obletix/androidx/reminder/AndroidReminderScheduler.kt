package com.obletix.androidx.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.obletix.survey.SurveyKey
import com.obletix.survey.reminder.Reminder
import com.obletix.survey.reminder.ReminderScheduler

/**
 * One alarm per survey: at the reminder's time Android hands AndroidReminderReceiver the survey,
 * which notifies the user. A new reminder for the survey replaces its alarm.
 */
class AndroidReminderScheduler(
    private val context: Context
) : ReminderScheduler {

    private val alarms: AlarmManager get() = context.getSystemService(AlarmManager::class.java)

    override fun schedule(reminder: Reminder) {
        alarms.set(AlarmManager.RTC_WAKEUP, reminder.time.toInstant().toEpochMilli(), intent(reminder.survey))
    }

    override fun cancel(key: SurveyKey) {
        alarms.cancel(intent(key.id))
    }

    private fun intent(survey: Long): PendingIntent = PendingIntent.getBroadcast(
        context,
        survey.toInt(),
        Intent(context, AndroidReminderReceiver::class.java).putExtra(AndroidReminderReceiver.EXTRA_SURVEY, survey),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
