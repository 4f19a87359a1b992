package com.obletix.conversation

import arrow.core.Either
import com.obletix.conversation.conversation.ConversationError
import com.obletix.conversation.input.ConversationInput
import com.obletix.conversation.message.ConversationMessage
import com.obletix.conversation.prompt.ConversationPrompt
import com.obletix.conversation.status.ConversationStatus

/**
 * The back end's side of a conversation: what it holds, the answer sent to it, and its removal.
 */
interface ConversationApi {

    suspend fun get(key: String): Either<ConversationError, Result>

    suspend fun input(key: String, input: ConversationInput): Either<ConversationError, Result>

    suspend fun delete(key: String): ConversationError?

    /**
     * The messages already exchanged (history), those still to come before the next prompt (queue), and that prompt.
     */
    data class Result(
        val status: ConversationStatus,
        val history: List<ConversationMessage>,
        val queue: List<ConversationMessage>,
        val prompt: ConversationPrompt?
    )
}
