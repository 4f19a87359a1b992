package com.obletix.feature.submission.domain.conversation

/**
 * What the conversation shows: the survey's title, how far it is, the questions and answers so far, and the input of
 * the question asked (none while the next one is on its way).
 */
data class ConversationRender(
    val title: String,
    val progress: ConversationProgress?,
    val entries: List<ConversationEntry>,
    val input: ConversationInput?,
    val value: ConversationInputValue?,
    val isInEdit: Boolean
)
