package com.obletix.feature.conversation.domain.analytics

import com.obletix.analytics.AnalyticsEvent
import com.obletix.conversation.ConversationKey

/**
 * Media events of the "Conversation" screen, with the conversation, the prompt and, where one occurred, the error.
 */
sealed class ConversationMediaAnalyticsEvent(
    private val event: String,
    private val properties: Map<String, Any>
) : AnalyticsEvent {

    override fun getScreen(): String = "Conversation"

    override fun getEvent(): String = event

    override fun getProperties(): Map<String, Any> = properties

    data class StartVideoUpload(val conversation: ConversationKey, val prompt: String, val error: String?) :
        ConversationMediaAnalyticsEvent(
            "Start Video Upload",
            listOfNotNull("conversation" to conversation.id, "prompt" to prompt, error?.let { "error" to it }).toMap()
        )
}
