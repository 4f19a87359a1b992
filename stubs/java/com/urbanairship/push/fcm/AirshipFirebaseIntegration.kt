// Part of the Airship SDK stand-in (push through FCM): a push that the Airship server sent carries
// its text under the "airship_alert" key and is shown as a notification; the FCM token registers
// this device's channel with the Airship server.
package com.urbanairship.push.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.AirshipServer
import org.json.JSONObject

object AirshipFirebaseIntegration {

    private const val ALERT = "airship_alert"

    @JvmStatic
    fun isAirshipPush(message: RemoteMessage): Boolean = message.data.containsKey(ALERT)

    @JvmStatic
    fun processMessageSync(context: Context, message: RemoteMessage) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("airship", "Airship", NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(message.messageId.hashCode(), NotificationCompat.Builder(context, "airship")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentText(message.data[ALERT])
            .setAutoCancel(true)
            .build())
    }

    @JvmStatic
    fun processNewToken(context: Context, token: String) = AirshipServer.send("channels", JSONObject().put("token", token))
}
