/*
 * Serves the app's message repository from Airship's Message Center: inbox messages are converted
 * one by one through a single MessageConverter, and request auth is built from the Message Center
 * user's credentials.
 */
package com.obletix.airship.notification.messagecenter

import android.util.Base64
import com.obletix.message.MessageRepository
import com.obletix.message.UserMessage
import com.urbanairship.messagecenter.MessageCenter
import kotlin.text.Charsets

class AirshipMessageRepository: MessageRepository {

    private val converter = MessageConverter()

    override fun getMessage(id: String): UserMessage? {
        return MessageCenter.shared().inbox.getMessage(id)?.let(converter::convert)
    }

    override fun getMessages(): List<UserMessage> {
        return MessageCenter.shared().inbox.messages.map(converter::convert)
    }

    override fun hasUnreadMessages(): Boolean = getMessages().any { !it.isRead }

    override fun getAuth(): Map<String, String> {
        val user = MessageCenter.shared().user
        val id = user.id ?: return emptyMap()
        val password = user.password ?: return emptyMap()

        // This is an HTTP Basic value: the UTF-8 bytes of "id:password" are Base64-encoded with
        // NO_WRAP so that no line break lands inside the header; if either credential is null, the
        // map is empty.
        return mapOf("Authorization" to "Basic ${Base64.encodeToString("$id:$password".toByteArray(Charsets.UTF_8), Base64.NO_WRAP)}")
    }

    override fun markAsRead(id: String) {
        MessageCenter.shared().inbox.markMessagesRead(listOf(id).toSet())
    }
}
