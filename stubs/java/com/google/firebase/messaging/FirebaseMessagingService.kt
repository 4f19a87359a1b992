// Stand-in for Firebase Cloud Messaging (no push service here): the service base and the message it hands on.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) = Unit

    open fun onNewToken(token: String) = Unit
}

class RemoteMessage(
    val messageId: String?,
    val data: Map<String, String>,
    val notification: Notification?
) {
    class Notification(val title: String?, val body: String?)
}
