/*
 * Prepares notification delivery: init registers three channels on Android O and above,
 * refreshToken sends the current Firebase instance token to the notification API, and isEnabled
 * reports whether the user allows notifications for the app. Each channel takes its id from the
 * matching Channel entry, and its title and description from the injected translations.
 * Notifications built with those ids therefore appear under these localized channels.
 */
package com.obletix.notification.firebase

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.iid.FirebaseInstanceId
import com.obletix.api.feature.NotificationApi
import com.obletix.notification.Channel
import com.obletix.notification.NotificationConfig
import com.obletix.translation.NotificationTranslations

class FirebaseNotificationConfig(
    private val api: NotificationApi,
    private val application: Application,
    private val translations: NotificationTranslations
) : NotificationConfig {

    override fun init() {
        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26 (O), so older versions register nothing and ignore the
        // channel ids passed to builders.
        if (SDK_INT >= O) {
            manager.apply {
                createNotificationChannels(
                    listOf(
                        getGeneralChannel(),
                        getUploadChannel(),
                        getSubmissionChannel()
                    )
                )
            }
        }
    }

    override suspend fun refreshToken() {
        // The token can be null before Firebase has issued one; in that case nothing is sent.
        FirebaseInstanceId.getInstance().token?.let { token ->
            api.setNotificationToken(token)
        }
    }

    /**
     * NotificationManagerCompat answers on every API level and reflects the user's app-wide
     * notification switch.
     */
    override fun isEnabled(): Boolean =
        NotificationManagerCompat.from(application).areNotificationsEnabled()

    @RequiresApi(O)
    private fun getGeneralChannel(): NotificationChannel =
        NotificationChannel(
            Channel.GENERAL.value,
            translations.generalChannelTitle,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = translations.generalChannelDescription
        }

    @RequiresApi(O)
    private fun getUploadChannel(): NotificationChannel =
        NotificationChannel(
            Channel.UPLOAD.value,
            translations.uploadChannelTitle,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = translations.uploadChannelDescription
        }

    /**
     * Only the submission channel uses high importance, so its notifications can pop up, while
     * general and upload stay at default.
     */
    @RequiresApi(O)
    private fun getSubmissionChannel(): NotificationChannel =
        NotificationChannel(
            Channel.SUBMISSION.value,
            translations.submissionChannelTitle,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = translations.submissionChannelDescription
        }
}
