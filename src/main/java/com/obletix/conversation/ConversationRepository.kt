/*
 * Declares the conversation operations that callers go through, each addressed by the
 * conversation's key string. Fetch, input and delete suspend. The messages and the survey arrive
 * as streams.
 */
package com.obletix.conversation

import arrow.core.Either
import com.obletix.conversation.conversation.Conversation
import com.obletix.conversation.conversation.ConversationError
import com.obletix.conversation.input.ConversationInput
import com.obletix.conversation.message.ConversationMessage
import com.obletix.survey.legacy.Survey
import kotlinx.coroutines.flow.Flow

/**
 * A conversation, its messages and its survey, fetched from the back end and kept on the device.
 */
interface ConversationRepository {

    suspend fun fetch(key: String): Either<ConversationError, Conversation>

    suspend fun input(key: String, input: ConversationInput): Either<ConversationError, Conversation>

    /**
     * Get does not suspend, so it answers at once with what is at hand, and a failure comes back
     * on the left side.
     */
    fun get(key: String): Either<ConversationError, Conversation>

    suspend fun delete(key: String): ConversationError?

    fun messages(key: String): Flow<ConversationMessage?>

    suspend fun update(key: String, message: ConversationMessage?)

    fun survey(key: String): Flow<Survey>
}
