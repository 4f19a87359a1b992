package com.obletix.conversation.conversation

import com.obletix.remote.RemoteError
import kotlinx.serialization.Serializable

/**
 * Why a conversation step failed: an upload to the remote storage, or anything else with its message.
 */
@Serializable
sealed class ConversationError {

    @Serializable
    data class Remote(val error: RemoteError) : ConversationError()

    @Serializable
    data class Unknown(val message: String?) : ConversationError()
}
