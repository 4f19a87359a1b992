package com.obletix.conversation

import kotlinx.serialization.Serializable

/**
 * The id of one message of a conversation: the guid that the back end gives it.
 */
@Serializable
data class ConversationMessageKey(val id: String)
