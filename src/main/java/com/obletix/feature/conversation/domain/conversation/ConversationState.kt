/*
 * Describes one conversation lookup as loading, not found, or a result holding its status, as a
 * sealed serializable hierarchy that callers can branch on exhaustively.
 */
package com.obletix.feature.conversation.domain.conversation

import com.obletix.conversation.ConversationKey
import com.obletix.conversation.status.ConversationStatus
import kotlinx.serialization.Serializable

@Serializable
internal sealed class ConversationState {

  /**
   * Every case carries this key, so callers can read it without first matching the subtype.
   */
  abstract val id: ConversationKey

  @Serializable
  data class Loading(override val id: ConversationKey) : ConversationState()

  @Serializable
  data class NotFound(override val id: ConversationKey) : ConversationState()

  @Serializable
  data class Result(
    override val id: ConversationKey,
    val status: ConversationStatus
  ) : ConversationState()

}
