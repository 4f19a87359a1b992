// Part of the Airship SDK stand-in (Message Center): one inbox message as the Airship server lists it.
package com.urbanairship.messagecenter

import org.json.JSONObject

class Message internal constructor(json: JSONObject) {
    val messageId: String = json.getString("message_id")
    val title: String = json.getString("title")
    val listIconUrl: String? = json.optString("list_icon").ifEmpty { null }
    val messageBodyUrl: String = json.getString("message_body_url")
    val isRead: Boolean = !json.getBoolean("unread")
}
