package com.obletix.conversation.status

import kotlinx.serialization.Serializable

/**
 * How far a conversation is: still asking, screened out, or complete.
 */
@Serializable
enum class ConversationStatus {
    PROGRESS,
    SCREEN_OUT,
    COMPLETE
}
