package com.obletix.conversation.conversation

import com.obletix.conversation.prompt.ConversationPrompt
import com.obletix.conversation.status.ConversationStatus

/**
 * One conversation as it stands: how far it is and what it asks next (none once it is over).
 */
data class Conversation(
    val key: String,
    val status: ConversationStatus,
    val prompt: ConversationPrompt?
)
