// Part of the Airship SDK stand-in (Message Center): the inbox of this device's Message Center user,
// kept by the Airship server. The user is created there on first use; its id and password sign the
// inbox calls and the message pages.
package com.urbanairship.messagecenter

import android.util.Base64
import com.urbanairship.AirshipServer
import org.json.JSONArray
import org.json.JSONObject

class MessageCenter private constructor() {

    val user = User()

    val inbox = Inbox(user)

    class User internal constructor() {
        /** The user that the server created, with the address of that server. */
        private var created: Pair<String, JSONObject>? = null

        private val credentials: JSONObject?
            @Synchronized get() {
                val server = AirshipServer.url
                if (created?.first != server) created = server?.let { AirshipServer.call("POST", "users")?.let { user -> server to user } }
                return created?.second
            }

        val id: String? get() = credentials?.getString("user_id")

        val password: String? get() = credentials?.getString("password")

        internal val auth: String?
            get() = id?.let { id -> "Basic " + Base64.encodeToString("$id:$password".toByteArray(), Base64.NO_WRAP) }
    }

    class Inbox internal constructor(private val user: User) {

        /** The user's messages, as the server holds them now. */
        val messages: List<Message>
            get() {
                val id = user.id ?: return emptyList()
                val list = AirshipServer.call("GET", "users/$id/messages", auth = user.auth)?.getJSONArray("messages")
                    ?: return emptyList()
                return (0 until list.length()).map { Message(list.getJSONObject(it)) }
            }

        fun getMessage(id: String): Message? = messages.firstOrNull { it.messageId == id }

        fun markMessagesRead(ids: Set<String>) {
            val id = user.id ?: return
            AirshipServer.call("POST", "users/$id/messages/read", JSONObject().put("messages", JSONArray(ids)), user.auth)
        }
    }

    companion object {
        private val instance by lazy { MessageCenter() }

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
