/*
 * Holds the whole state of a conversation screen as one immutable, serializable value; only the
 * conversation is required, while the flags default to false, the optional parts to null and
 * messages to an empty list.
 */
package com.obletix.feature.conversation.domain

import com.obletix.conversation.conversation.ConversationError
import com.obletix.conversation.message.ConversationMessage
import com.obletix.feature.conversation.domain.answer.ConversationAnswer
import com.obletix.feature.conversation.domain.conversation.ConversationState
import com.obletix.feature.conversation.domain.prompt.PromptState
import com.obletix.survey.legacy.Survey
import kotlinx.serialization.Serializable

/**
 * Every property is a val, so a change means building a new Model, usually with copy.
 */
@Serializable
internal data class Model(
    val isInNavigation: Boolean = false,
    val isInExit: Boolean = false,
    val conversation: ConversationState,
    val prompt: PromptState? = null,
    val answer: ConversationAnswer? = null,
    val error: ConversationError? = null,
    val messages: List<ConversationMessage> = emptyList(),
    val survey: Survey? = null
)
