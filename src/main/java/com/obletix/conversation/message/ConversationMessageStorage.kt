package com.obletix.conversation.message

import kotlinx.coroutines.flow.Flow

/**
 * The messages of each conversation kept on the device: set replaces them, upsert adds or updates.
 */
interface ConversationMessageStorage {

    suspend fun set(key: String, messages: List<ConversationMessage>)

    suspend fun upsert(key: String, messages: List<ConversationMessage>)

    suspend fun upsert(key: String, message: ConversationMessage?)

    fun get(key: String): Flow<ConversationMessage?>
}
