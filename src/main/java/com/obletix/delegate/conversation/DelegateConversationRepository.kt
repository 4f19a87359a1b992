/*
 * Keeps conversations in sync between the remote API and local storage, and serves reads from
 * local storage. Both fetch and input turn a successful API payload into a Conversation made of
 * key, status and prompt. They store the payload's history followed by its queue as the messages,
 * then upsert the conversation. Errors are passed back unchanged and leave storage alone.
 */
package com.obletix.delegate.conversation

import arrow.core.Either

import com.obletix.conversation.ConversationApi
import com.obletix.conversation.ConversationRepository
import com.obletix.conversation.ConversationStorage
import com.obletix.conversation.conversation.Conversation
import com.obletix.conversation.conversation.ConversationError
import com.obletix.conversation.input.ConversationInput
import com.obletix.conversation.message.ConversationMessage
import com.obletix.conversation.message.ConversationMessageStorage
import com.obletix.survey.SurveyKey
import com.obletix.survey.SurveyStorage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class DelegateConversationRepository(
    private val api: ConversationApi,
    private val conversations: ConversationStorage,
    private val messages: ConversationMessageStorage,
    private val survey: SurveyStorage
) : ConversationRepository {

    override suspend fun fetch(key: String): Either<ConversationError, Conversation> = api.get(key).let { result ->
        if (result is Either.Right) {
            // Messages are written before the conversation is upserted, and only on success;
            // history entries come before queued ones.
            messages.set(key, result.b.history + result.b.queue)
        }
        when (result) {
            is Either.Right -> Either.Right(Conversation(key = key, status = result.b.status, prompt = result.b.prompt))
            is Either.Left -> result
        }
    }.also { result -> if (result is Either.Right) conversations.upsert(result.b) }

    override suspend fun input(key: String, input: ConversationInput): Either<ConversationError, Conversation> = api.input(
        key = key,
        input = input
    ).let { result ->
        if (result is Either.Right) {
            // Unlike fetch, which calls set, input writes messages through upsert.
            messages.upsert(key, result.b.history + result.b.queue)
        }
        when (result) {
            is Either.Right -> Either.Right(Conversation(key = key, status = result.b.status, prompt = result.b.prompt))
            is Either.Left -> result
        }
    }.also { result -> if (result is Either.Right) conversations.upsert(result.b) }

    /**
     * Reads local storage only and never calls the API.
     */
    override fun get(key: String): Either<ConversationError, Conversation> = conversations.get(key)

    override suspend fun delete(key: String): ConversationError? {
        // A remote error is returned at once and the local copy is kept; null means success.
        api.delete(key)?.let { return it }
        conversations.delete(key)
        return null
    }

    override fun messages(key: String): Flow<ConversationMessage?> = messages.get(key)

    override suspend fun update(key: String, message: ConversationMessage?) = messages.upsert(key, message)

    /**
     * toLong throws NumberFormatException for a key that is not a decimal integer, and null survey
     * values are filtered out.
     */
    override fun survey(key: String) = survey.changes(SurveyKey(key.toLong())).filterNotNull()

}
