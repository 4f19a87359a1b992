/*
 * Per-prompt UI state: the prompt, whether its "other" entry is being edited, and its draft text.
 */
package com.obletix.feature.conversation.domain.prompt

import com.obletix.conversation.prompt.ConversationPrompt
import kotlinx.serialization.Serializable

@Serializable
public data class PromptState(
    val prompt: ConversationPrompt,
    val isInOtherEditMode: Boolean = false,
    val otherValue: String? = null
)
