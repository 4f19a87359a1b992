package com.obletix.androidx.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obletix.dependency.ApplicationComponentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A survey's reminder went off: the user is notified with the survey's name and summary, and a tap
 * opens the survey's link in the app.
 */
class AndroidReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val survey = intent.getLongExtra(EXTRA_SURVEY, -1L).takeIf { it >= 0 } ?: return
        val component = (context.applicationContext as ApplicationComponentHolder).component
        val result = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val item = component.surveyDatabase.get(survey)
                component.notificationDisplay.showNotification(
                    survey.toString(), item?.name.orEmpty(), item?.summary.orEmpty(), "https://$LINK_HOST/survey/$survey"
                )
            } finally {
                result.finish()
            }
        }
    }

    companion object {
        const val EXTRA_SURVEY = "survey"

        /**
         * The host of the app's links, as MainActivity's intent filter takes them.
         */
        private const val LINK_HOST = "obletix.example"
    }
}
