/*
 * Builds and posts notifications on the general channel for messages that arrive from Firebase.
 * Both showNotification overloads share getBuilder for the title, expandable text and auto-cancel.
 * They differ only in the tap action: one opens the launcher activity, and the other opens a view
 * of the given URL, falling back to the launcher when the URL is blank. Each pending intent
 * carries the notification id as an extra.
 */
package com.obletix.notification.firebase

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationManagerCompat
import com.obletix.notification.Channel
import com.obletix.notification.NotificationDisplay

class FirebaseNotificationDisplay(
    private val application: Application
) : NotificationDisplay {

    private val manager: NotificationManagerCompat = NotificationManagerCompat.from(application)

    override fun showNotification(id: String, title: String, content: String) {
        val note: Notification = getBuilder(title, content).apply {
            setContentIntent(getDefaultIntent(id))
        }.build()

        // Every notification is posted under the same fixed tag and id, so a new message replaces
        // the one currently shown instead of stacking.
        manager.notify(NOTIFICATION_RENDERER, R.id.notification_generic, note)
    }

    override fun showNotification(id: String, title: String, content: String, url: String) {
        val note: Notification = getBuilder(title, content).apply {
            setContentIntent(getUrlIntent(id, url))
        }.build()

        manager.notify(NOTIFICATION_RENDERER, R.id.notification_generic, note)
    }

    private fun getBuilder(title: String, content: String): Builder =
        Builder(application, Channel.GENERAL.value).apply {
            setSmallIcon(R.drawable.ic_bee_primary)
            setContentTitle(title)
            setContentText(content)
            // BigTextStyle lets long content expand beyond the single collapsed line set by
            // setContentText.
            setStyle(NotificationCompat.BigTextStyle().bigText(content))
            setAutoCancel(true)
        }

    private fun getUrlIntent(id: String, url: String): PendingIntent =
        if (url.isNotBlank()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                putExtra(INTENT_NOTIFICATION_ID, id)
            }.let { intent ->
                PendingIntent.getActivity(
                    application,
                    0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
        } else {
            getDefaultIntent(id)
        }

    private fun getDefaultIntent(id: String): PendingIntent =
        (application.packageManager.getLaunchIntentForPackage("com.obletix")
            ?: Intent()).apply {
            putExtra(INTENT_NOTIFICATION_ID, id)
        }.let { intent ->
            PendingIntent.getActivity(
                application,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

    private companion object {
        const val NOTIFICATION_RENDERER = "generic_notification"
        const val INTENT_NOTIFICATION_ID = "notification_id"
    }
}
