package com.obletix.conversation

import kotlinx.serialization.Serializable

/**
 * The id of one conversation: the submission's project id that the back end answers it under.
 */
@Serializable
data class ConversationKey(val id: String)
