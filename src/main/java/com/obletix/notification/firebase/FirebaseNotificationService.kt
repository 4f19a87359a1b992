/*
 * Receives Firebase Cloud Messaging callbacks and forwards them. Incoming messages become
 * on-screen notifications through the NotificationDisplay, and new registration tokens are sent to
 * the notification API. Dependencies are fetched lazily from the application's component, so they
 * are resolved on the first callback rather than at construction. Token uploads run on the IO
 * dispatcher inside a job that onDestroy cancels, which ties their lifetime to the service.
 */
package com.obletix.notification.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obletix.api.ApiTokenState.NORMAL_BEE
import com.obletix.api.ApiTokenState.SUPER_BEE
import com.obletix.api.feature.NotificationApi
import com.obletix.dependency.ApplicationComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.log.LogService
import com.obletix.notification.NotificationDisplay
import com.obletix.preferences.feature.ApiTokenPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FirebaseNotificationService : FirebaseMessagingService(), CoroutineScope {

    /**
     * The application must implement ApplicationComponentHolder; otherwise the cast throws on
     * first access.
     */
    private val component: ApplicationComponent by lazy {
        (application as ApplicationComponentHolder).component
    }

    private val api: NotificationApi by lazy { component.notificationApi }
    private val log: LogService by lazy { component.logService }
    private val render: NotificationDisplay by lazy { component.notificationDisplay }
    private val storage: ApiTokenPreferences by lazy { component.apiTokenPreferences }

    private var job: Job = Job()

    override val coroutineContext: CoroutineContext get() = IO + job

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        log.debug("message $message")

        // A message whose data lacks deep_link, or holds an empty one, gets the launcher intent.
        // Any other value, even whitespace, takes the URL path, where the display checks it again.
        if (message.data["deep_link"].isNullOrEmpty()) {
            onGenericNotification(message.messageId.orEmpty(), message.notification)
        } else {
            onUrlNotification(message.messageId.orEmpty(), message.notification, message.data)
        }
    }

    private fun onGenericNotification(id: String, notification: RemoteMessage.Notification?) {
        // A missing notification payload or missing fields become empty strings, so the
        // notification is still shown.
        val title: String = notification?.title ?: ""
        val content: String = notification?.body ?: ""

        render.showNotification(id, title, content)
    }

    private fun onUrlNotification(id: String, notification: RemoteMessage.Notification?, map: Map<String, String>) {
        val title: String = notification?.title ?: ""
        val content: String = notification?.body ?: ""
        val url: String = map["deep_link"] ?: ""

        render.showNotification(id, title, content, url)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        log.debug("FCM token received")

        // The token is uploaded only while the stored API token status is NORMAL_BEE or SUPER_BEE;
        // in any other state it is not sent.
        if (storage.apiTokenStatus in listOf(NORMAL_BEE, SUPER_BEE)) {
            launch(IO + job) { api.setNotificationToken(token) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any token upload still in flight once the service is destroyed.
        job.cancel()
    }
}
