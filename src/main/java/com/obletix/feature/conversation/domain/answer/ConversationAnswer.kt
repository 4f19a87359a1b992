package com.obletix.feature.conversation.domain.answer

import kotlinx.serialization.Serializable

/**
 * The answer being given to the prompt with this id: where it stands, its value so far and whether the prompt takes it.
 */
@Serializable
data class ConversationAnswer(
    val id: String,
    val state: ConversationAnswerState = ConversationAnswerState.Idle,
    val answer: ConversationAnswerValue = ConversationAnswerValue.None,
    val isValid: Boolean = false
)
