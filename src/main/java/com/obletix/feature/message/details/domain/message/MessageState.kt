/*
 * Models one message's details as loading, loaded with headers, or not found; each state exposes
 * the message id and is serializable.
 */
package com.obletix.feature.message.details.domain.message

import com.obletix.message.UserMessage
import kotlinx.serialization.Serializable

@Serializable
sealed class MessageState {
    abstract val id: String

    @Serializable
    data class Loading(override val id: String) : MessageState()

    @Serializable
    data class Message(val message: UserMessage, val headers: Map<String, String>) : MessageState() {
        /**
         * Read from the wrapped message rather than stored, so the two always match.
         */
        override val id: String
            get() = message.id
    }

    @Serializable
    data class NotFound(override val id: String) : MessageState()
}
