/*
 * Copies an inbox Message's id, title, list icon URL, body URL and read flag into the app's
 * UserMessage.
 */
package com.obletix.airship.notification.messagecenter

import com.obletix.message.UserMessage
import com.urbanairship.messagecenter.Message

class MessageConverter {
    
    fun convert(message: Message): UserMessage {
        return UserMessage(
            id = message.messageId,
            title = message.title,
            icon = message.listIconUrl,
            bodyUrl = message.messageBodyUrl,
            isRead = message.isRead,
        )
    }
}
