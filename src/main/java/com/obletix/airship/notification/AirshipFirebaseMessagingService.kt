/*
 * Receives Firebase Cloud Messaging callbacks and shares them with Airship. Messages that Airship
 * recognises are handed to its integration synchronously. Any other message becomes a notification
 * on the general channel, and tapping it opens the deep_link URL or else launches the app. New
 * tokens are always forwarded to Airship, and they are also uploaded through NotificationApi on an
 * IO coroutine tied to the service's Job when the stored token state allows it. Dependencies come
 * lazily from the application's component.
 */
package com.obletix.airship.notification

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obletix.airship.R
import com.obletix.api.ApiTokenState
import com.obletix.api.feature.NotificationApi
import com.obletix.config.PackageConfig
import com.obletix.dependency.ApplicationComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.log.LogService
import com.obletix.notification.Channel
import com.obletix.preferences.feature.ApiTokenPreferences
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AirshipFirebaseMessagingService : FirebaseMessagingService(), CoroutineScope {

    /**
     * Resolved lazily so the application exists before first use; the cast throws if the
     * application class is not an ApplicationComponentHolder.
     */
    private val component: ApplicationComponent by lazy {
        (application as ApplicationComponentHolder).component
    }
    private val api: NotificationApi by lazy { component.notificationApi }
    private val config: PackageConfig by lazy { component.packageConfig }
    private val log: LogService by lazy { component.logService }
    private val storage: ApiTokenPreferences by lazy { component.apiTokenPreferences }
    private val manager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(application) }

    /**
     * Parent of every coroutine this service launches; cancelling it in onDestroy stops any token
     * upload still running.
     */
    private var job = Job()

    override val coroutineContext: CoroutineContext get() = Dispatchers.IO + job

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        log.debug("Received message: ${message}")
        when {
            AirshipFirebaseIntegration.isAirshipPush(message) -> {
                AirshipFirebaseIntegration.processMessageSync(applicationContext, message)
            }

            else -> {
                val title = message.notification?.title ?: ""
                val detail = message.notification?.body ?: ""
                val intentUrl = message.data["deep_link"] ?: ""

                // The fixed tag "generic" with id 0 makes each new non-Airship message replace the
                // previous one instead of stacking.
                manager.notify(
                    "generic", 0, NotificationCompat.Builder(application, Channel.GENERAL.value)
                        .setSmallIcon(R.drawable.ic_notification_bee)
                        .setContentTitle(title)
                        .setContentText(detail)
                        .setContentIntent(
                            getUrlIntent(
                                id = message.messageId ?: "",
                                url = intentUrl
                            )
                        )
                        .setStyle(NotificationCompat.BigTextStyle().bigText(detail))
                        .setAutoCancel(true)
                        .build()
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        log.debug("Received new notification token")
        // The backend upload happens only for the NORMAL_BEE or SUPER_BEE states; any other state
        // skips it, yet Airship still receives the token below.
        if (listOf(ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE).contains(storage.apiTokenStatus)) {
            launch(Dispatchers.IO + job) {
                api.setNotificationToken(token)
            }
        }
        AirshipFirebaseIntegration.processNewToken(applicationContext, token)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * A non-blank deep_link opens with ACTION_VIEW, and a blank one falls back to the launch
     * intent; both carry the message id as notification_id.
     */
    private fun getUrlIntent(id: String, url: String): PendingIntent {
        return if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.putExtra("notification_id", id)
            // FLAG_CANCEL_CURRENT drops a matching earlier PendingIntent so the new
            // notification_id extra is used instead of a cached one.
            PendingIntent.getActivity(
                application,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        } else {
            getDefaultIntent(id)
        }
    }

    private fun getDefaultIntent(id: String): PendingIntent {
        // Uses an empty Intent when the configured package has no launch activity.
        val intent = application.packageManager
            .getLaunchIntentForPackage(config.packageName) ?: Intent()
        intent.putExtra("notification_id", id)
        return PendingIntent.getActivity(
            application,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
    }
}
