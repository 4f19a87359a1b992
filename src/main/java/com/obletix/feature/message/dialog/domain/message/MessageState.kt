/*
 * Represents a message as either Loading or loaded Message, both serializable; each carries url,
 * type and style, and only Message adds a string-to-string headers map.
 */
package com.obletix.feature.message.dialog.domain.message

import com.obletix.message.MessageStyle
import com.obletix.message.MessageType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MessageState {

  abstract val url: String

  abstract val type: MessageType

  abstract val style: MessageStyle

  /**
   * When serialized, the type property is stored under the key message_type rather than type.
   */
  @Serializable
  data class Loading(
    override val url: String,
    @SerialName("message_type")
    override val type: MessageType,
    override val style: MessageStyle
  ) : MessageState()

  /**
   * Same key mapping as Loading, plus headers.
   */
  @Serializable
  data class Message(
    override val url: String,
    @SerialName("message_type")
    override val type: MessageType,
    override val style: MessageStyle,
    val headers: Map<String, String>
  ) : MessageState()
}
