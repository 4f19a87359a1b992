/*
 * Describes what a conversation view shows as a closed set of three cases, so a when over Render
 * can cover loading, failure and content without an else branch.
 */
package com.obletix.feature.conversation.domain

import com.obletix.conversation.conversation.ConversationError
import com.obletix.conversation.message.ConversationMessage
import com.obletix.conversation.status.ConversationStatus
import com.obletix.feature.conversation.domain.prompt.PromptRender

public sealed class Render {
    public data class Loading(
        val isInProgress: Boolean
    ) : Render()

    public data class Error(
        val isInProgress: Boolean,
        val error: ConversationError
    ) : Render()

    /**
     * Each case carries isInProgress; a Result may still hold a nullable error and prompt next to
     * its messages.
     */
    public data class Result(
        val isInProgress: Boolean,
        val isExitDialogVisible: Boolean,
        val title: String,
        val status: ConversationStatus,
        val messages: List<ConversationMessage>,
        val prompt: PromptRender?,
        val error: ConversationError?
    ) : Render()
}
