/*
 * Keeps conversations by key string. Upsert and delete suspend, while get answers without
 * suspending and gives either an error or the conversation.
 */
package com.obletix.conversation

import arrow.core.Either
import com.obletix.conversation.conversation.Conversation
import com.obletix.conversation.conversation.ConversationError

/**
 * The conversations kept on the device.
 */
interface ConversationStorage {

    suspend fun upsert(conversation: Conversation)

    fun get(key: String): Either<ConversationError, Conversation>

    suspend fun delete(key: String)
}
